/*
 * Parses permission lines of the command with id 1 into the shared InternalVariables.permissions.
 * Each result is tagged with a symlink target when the line shows one.
 */
package unnamed;

import master.com.stericson.RootTools.RootTools;
import master.com.stericson.RootTools.execution.CommandCapture;
import master.com.stericson.RootTools.internal.InternalVariables;
import master.com.stericson.RootTools.internal.RootToolsInternalMethods;

public class PermissionsCapture extends CommandCapture {
    final RootToolsInternalMethods methods;

    public PermissionsCapture(RootToolsInternalMethods methods, int id, boolean multi, String... command) {
        super(id, multi, command);
        this.methods = methods;
    }

    @Override
    public void output(int id, String line) {
        if (id == 1) { // ID for permissions.
            String symlink = "";
            if (line.split(" ")[0].length() == 10) { // check if the line begins with permissions
                RootTools.log("Line " + line);

                try {
                    String[] fileParts = line.split(" ");
                    // For "lrwxrwxrwx root root a -> b" the next-to-last token is "->", so symlink
                    // becomes "b". A one-token line makes the index -1, and the exception is
                    // swallowed so symlink stays empty.
                    if (fileParts[fileParts.length - 2].equals("->")) {
                        RootTools.log("Symlink found.");
                        symlink = fileParts[fileParts.length - 1];
                    }
                } catch (Exception e) {
                }

                try {
                    // Every matching line overwrites the shared field, so the last one wins. Parse
                    // failures are logged, not thrown.
                    InternalVariables.permissions = methods.getPermissions(line);
                    if (InternalVariables.permissions != null)
                        InternalVariables.permissions.setSymlink(symlink);

                } catch (Exception e) {
                    RootTools.log(e.getMessage());
                }
            }
        }
    }
}
