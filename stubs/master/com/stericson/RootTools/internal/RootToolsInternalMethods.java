/*
 * Stand-in for the root shell library (RootTools): its internal helpers.
 */
package master.com.stericson.RootTools.internal;

import master.com.stericson.RootTools.containers.Permissions;

public class RootToolsInternalMethods {

    /** The mode word of an `ls -l` line, e.g. "lrwxrwxrwx". */
    public Permissions getPermissions(String line) {
        return new Permissions(line.split(" ")[0]);
    }
}
