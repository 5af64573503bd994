/*
 * Extracts an inode number from output of the command with id 5 into the shared
 * InternalVariables.inode field.
 */
package unnamed;

import master.com.stericson.RootTools.execution.CommandCapture;
import master.com.stericson.RootTools.internal.InternalVariables;
import master.com.stericson.RootTools.internal.RootToolsInternalMethods;

public class InodeCapture extends CommandCapture {
    final RootToolsInternalMethods methods;

    public InodeCapture(RootToolsInternalMethods methods, int id, boolean multi, String... command) {
        super(id, multi, command);
        this.methods = methods;
    }

    @Override
    public void output(int id, String line) {
        if (id == 5) {
            if (!line.trim().equals("")) {
                // Only lines whose first non-space character is a digit count, and the first token
                // is kept. For example, "  812 file" gives "812". A later matching line overwrites
                // the field.
                if (Character.isDigit(line.trim().substring(0, 1).toCharArray()[0])) {
                    InternalVariables.inode = line.trim().split(" ")[0];
                }
            }
        }
    }
}
