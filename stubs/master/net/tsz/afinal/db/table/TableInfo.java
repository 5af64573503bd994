/*
 * Stand-in for the afinal ORM: the table of an entity class. The table is named after the class
 * (dots as underscores), its columns after the fields of simple types (numbers, String).
 * The key is the field marked @Id, else the field named "id" or "_id"; a numeric key counts up.
 */
package master.net.tsz.afinal.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableInfo {

    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<>();

    private final Class<?> clazz;
    private final String tableName;
    private final List<Field> columns = new ArrayList<>();
    private Field key;

    private TableInfo(Class<?> clazz) {
        this.clazz = clazz;
        this.tableName = clazz.getName().replace('.', '_');
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f) == null) {
                    continue;
                }
                f.setAccessible(true);
                columns.add(f);
                if (f.isAnnotationPresent(Id.class)
                        || (key == null && ("id".equals(f.getName()) || "_id".equals(f.getName())))) {
                    key = f;
                }
            }
        }
    }

    public static synchronized TableInfo get(Class<?> clazz) {
        TableInfo info = TABLES.get(clazz);
        if (info == null) {
            info = new TableInfo(clazz);
            TABLES.put(clazz, info);
        }
        return info;
    }

    public String getTableName() {
        return tableName;
    }

    public String getKeyName() {
        return key == null ? null : key.getName();
    }

    private static String sqlType(Field f) {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return t == String.class ? "TEXT" : null;
    }

    private boolean isCountingKey() {
        return key != null && "INTEGER".equals(sqlType(key));
    }

    public String getCreateTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            Field f = columns.get(i);
            sql.append(i > 0 ? ", " : "").append(f.getName()).append(' ');
            if (f != key) {
                sql.append(sqlType(f));
            } else if (isCountingKey()) {
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(sqlType(f)).append(" PRIMARY KEY");
            }
        }
        return sql.append(')').toString();
    }

    /** The entity's values; a counting key that is still 0 is left out so the table gives one. */
    public ContentValues toValues(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns) {
                Object v = f.get(entity);
                if (f == key && isCountingKey() && v != null && ((Number) v).longValue() == 0) {
                    continue;
                }
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Double || v instanceof Float) {
                    values.put(f.getName(), ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(f.getName(), ((Number) v).longValue());
                } else {
                    values.put(f.getName(), (String) v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    public String getKeyValue(Object entity) {
        try {
            return String.valueOf(key.get(entity));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the key the table gave to a newly saved entity. */
    public void setGeneratedKey(Object entity, long rowId) {
        if (isCountingKey() && rowId != -1) {
            try {
                if (((Number) key.get(entity)).longValue() == 0) {
                    setNumber(key, entity, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Builds an entity from the cursor's current row; fields without a column keep their default. */
    @SuppressWarnings("unchecked")
    public <T> T fromCursor(Cursor cursor) {
        try {
            Constructor<?> ctor = clazz.getDeclaredConstructor();
            ctor.setAccessible(true);
            T entity = (T) ctor.newInstance();
            for (Field f : columns) {
                int i = cursor.getColumnIndex(f.getName());
                if (i < 0 || cursor.isNull(i)) {
                    continue;
                }
                Class<?> t = f.getType();
                if (t == String.class) {
                    f.set(entity, cursor.getString(i));
                } else if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                    setNumber(f, entity, cursor.getDouble(i));
                } else {
                    setNumber(f, entity, cursor.getLong(i));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setNumber(Field f, Object entity, Number n) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) {
            f.set(entity, n.intValue());
        } else if (t == long.class || t == Long.class) {
            f.set(entity, n.longValue());
        } else if (t == float.class || t == Float.class) {
            f.set(entity, n.floatValue());
        } else {
            f.set(entity, n.doubleValue());
        }
    }
}
