/*
 * Stand-in for the root shell library (RootTools): a command that collects its output; toString()
 * gives it, output(id, line) sees each line.
 */
package master.com.stericson.RootTools.execution;

public class CommandCapture extends Command {

    private final StringBuilder sb = new StringBuilder();

    public CommandCapture(int id, String... command) {
        // These commands have no timeout in this stub, unlike the library, whose commands made
        // without one use RootTools.default_Command_Timeout.
        super(id, 0, command);
    }

    /** multi: every command here may hold several lines, so it changes nothing. */
    public CommandCapture(int id, boolean multi, String... command) {
        super(id, 0, command);
    }

    public CommandCapture(int id, int timeout, String... command) {
        super(id, timeout, command);
    }

    @Override
    public void commandOutput(int id, String line) {
        sb.append(line).append('\n');
        output(id, line);
    }

    public void output(int id, String line) {
    }

    @Override
    public void commandTerminated(int id, String reason) {
    }

    @Override
    public void commandCompleted(int id, int exitCode) {
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
