/*
 * Stand-in for the root shell library (RootTools): a file's mode as `ls -l` gives it, and the
 * link's target.
 */
package master.com.stericson.RootTools.containers;

public class Permissions {

    final String mode;
    String symlink;

    public Permissions(String mode) {
        this.mode = mode;
    }

    public void setSymlink(String symlink) {
        this.symlink = symlink;
    }
}
