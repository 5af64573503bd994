/*
 * Stand-in for the root shell library (RootTools): a command that streams each output line to a
 * ResultListener and ends with resultSuccess(exit code 0) or resultFail(its output or the reason).
 */
package master.com.stericson.RootTools.execution;

import master.com.tmiao.android.gamemaster.service.TakeScreenShotService;

public class CommandCallBack extends CommandCapture {

    private final TakeScreenShotService.ResultListener listener;

    public CommandCallBack(int id, TakeScreenShotService.ResultListener listener, String... command) {
        this(id, 0, listener, command);
    }

    public CommandCallBack(int id, int timeout, TakeScreenShotService.ResultListener listener, String... command) {
        super(id, timeout, command);
        this.listener = listener;
    }

    @Override
    public void output(int id, String line) {
        listener.resultOutPut(line);
    }

    @Override
    public void commandTerminated(int id, String reason) {
        listener.resultFail(reason);
    }

    @Override
    public void commandCompleted(int id, int exitCode) {
        if (exitCode == 0) {
            listener.resultSuccess(exitCode);
        } else {
            listener.resultFail(toString().trim() + " (exit " + exitCode + ")");
        }
    }
}
