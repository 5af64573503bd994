/*
 * Scans command output for a line that reports the target file, and on a match records the current
 * search location in a list the caller supplies. Every output line is also logged.
 */
package unnamed;

import java.util.List;

import master.com.stericson.RootTools.RootTools;
import master.com.stericson.RootTools.execution.CommandCapture;
import master.com.stericson.RootTools.internal.RootToolsInternalMethods;

public class FileFoundCapture extends CommandCapture {
    final RootToolsInternalMethods methods;
    final String target;
    final List found;
    final String path;

    public FileFoundCapture(RootToolsInternalMethods methods, int id, boolean multi, String[] command, String path,
            List found, String current) {
        super(id, multi, command);
        this.methods = methods;
        // The constructor's path argument becomes target, the text to look for, while current
        // becomes path, the location that is recorded.
        this.target = path;
        this.found = found;
        this.path = current;
    }

    @Override
    public void commandOutput(int id, String line) {
        // Each matching line adds path again, so several matches add duplicates.
        if (line.contains("File: ") && line.contains(target)) {
            found.add(path);
            RootTools.log(target + " was found here: " + path);
        }
        RootTools.log(line);
    }

}
