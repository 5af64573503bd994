/*
 * Stores the output line of the command with id 6 that mentions InternalVariables.getSpaceFor into
 * InternalVariables.space, split on single spaces.
 */
package unnamed;

import master.com.stericson.RootTools.execution.CommandCapture;
import master.com.stericson.RootTools.internal.InternalVariables;
import master.com.stericson.RootTools.internal.RootToolsInternalMethods;

public class SpaceInfoCapture extends CommandCapture {
    final RootToolsInternalMethods methods;

    public SpaceInfoCapture(RootToolsInternalMethods methods, int id, boolean multi, String... command) {
        super(id, multi, command);
        this.methods = methods;
    }

    @Override
    public void output(int id, String line) {
        if (id == 6) {
            if (line.contains(InternalVariables.getSpaceFor.trim())) {
                // Runs of spaces leave empty tokens, so "a  b" splits into "a", "", "b". A later
                // matching line replaces the array.
                InternalVariables.space = line.split(" ");
            }
        }
    }
}
