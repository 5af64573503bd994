/*
 * Adds every non-blank output line of the command with id 7 to a list the caller supplies, keeping
 * each line untrimmed. Lines from other ids are ignored.
 */
package unnamed;

import java.util.List;

import master.com.stericson.RootTools.execution.CommandCapture;
import master.com.stericson.RootTools.internal.RootToolsInternalMethods;

public class LineCollectorCapture extends CommandCapture {
    final RootToolsInternalMethods methods;
    final List lines;

    public LineCollectorCapture(RootToolsInternalMethods methods, int id, boolean multi, String[] command, List lines) {
        super(id, multi, command);
        this.methods = methods;
        this.lines = lines;
    }

    @Override
    public void output(int id, String line) {
        if (id == 7) {
            // Whitespace-only lines count as blank.
            if (!line.trim().equals("")) {
                lines.add(line);
            }
        }
    }
}
