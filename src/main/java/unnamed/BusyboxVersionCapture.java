/*
 * Captures the BusyBox version from output lines of the command with id 4 into the shared
 * InternalVariables.busyboxVersion field.
 */
package unnamed;

import master.com.stericson.RootTools.execution.CommandCapture;
import master.com.stericson.RootTools.internal.InternalVariables;
import master.com.stericson.RootTools.internal.RootToolsInternalMethods;

public class BusyboxVersionCapture extends CommandCapture {
    final RootToolsInternalMethods methods;

    public BusyboxVersionCapture(RootToolsInternalMethods methods, int id, boolean multi, String... command) {
        super(id, multi, command);
        this.methods = methods;
    }

    @Override
    public void output(int id, String line) {
        if (id == 4) {
            if (line.startsWith("BusyBox")) {
                // Only the first matching line is kept, because once the field is non-empty later
                // BusyBox lines are ignored.
                if (InternalVariables.busyboxVersion.equals("")) {
                    // Takes the second space-separated token, so "BusyBox vN (build)" gives "vN".
                    InternalVariables.busyboxVersion = line.split(" ")[1];
                }
            }
        }
    }
}
