/*
 * Stand-in for the afinal ORM: marks the field that is an entity's key when it has no "id" field.
 */
package master.net.tsz.afinal.db.table;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
}
