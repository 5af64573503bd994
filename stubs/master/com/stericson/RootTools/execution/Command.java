/*
 * Stand-in for the root shell library (RootTools): one shell command and its callbacks. Callbacks
 * arrive on the creating thread's Looper when it has one (the views of the callers live there),
 * else on the shell's reader thread.
 */
package master.com.stericson.RootTools.execution;

import android.os.Handler;
import android.os.Looper;

public abstract class Command {

    final int id;
    final int timeout;
    final String[] command;
    private final Handler handler = Looper.myLooper() == null ? null : new Handler(Looper.myLooper());

    /** timeout in milliseconds, 0 for none. */
    public Command(int id, int timeout, String... command) {
        this.id = id;
        this.timeout = timeout;
        this.command = command;
    }

    public abstract void commandOutput(int id, String line);

    public abstract void commandTerminated(int id, String reason);

    public abstract void commandCompleted(int id, int exitCode);

    void post(Runnable r) {
        if (handler == null) {
            r.run();
        } else {
            handler.post(r);
        }
    }
}
