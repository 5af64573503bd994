/*
 * Collects output lines of the command with id 3 into a list the caller supplies, skipping blank
 * lines and any line mentioning "not found".
 */
package unnamed;

import java.util.List;

import master.com.stericson.RootTools.execution.CommandCapture;
import master.com.stericson.RootTools.internal.RootToolsInternalMethods;

public class CommandLineCollector extends CommandCapture {
    final RootToolsInternalMethods methods;
    /**
     * Caller-owned list that receives matching lines untrimmed, so "  foo " is stored with its
     * spaces.
     */
    final List lines;

    public CommandLineCollector(RootToolsInternalMethods methods, int id, boolean multi, String[] command,
            List lines) {
        super(id, multi, command);
        this.methods = methods;
        this.lines = lines;
    }

    @Override
    public void output(int id, String line) {
        if (id == 3) {
            if (!line.trim().equals("")) {
                if (!line.trim().contains("not found")) {
                    lines.add(line);
                }
            }
        }
    }
}
