/*
 * Stand-in for the root shell library (RootTools): what its capture commands found.
 */
package master.com.stericson.RootTools.internal;

import master.com.stericson.RootTools.containers.Permissions;

public class InternalVariables {

    public static String busyboxVersion = "";
    public static String getSpaceFor;
    public static String inode;
    public static String[] space;
    public static Permissions permissions;
}
