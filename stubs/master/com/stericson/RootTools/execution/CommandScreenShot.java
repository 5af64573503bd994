/*
 * Stand-in for the root shell library (RootTools): the screenshot command (screencap), reported
 * through a ResultListener like CommandCallBack.
 */
package master.com.stericson.RootTools.execution;

import master.com.tmiao.android.gamemaster.service.TakeScreenShotService;

public class CommandScreenShot extends CommandCallBack {

    public CommandScreenShot(int id, TakeScreenShotService.ResultListener listener, String... command) {
        super(id, listener, command);
    }
}
