/*
 * Process helpers that run commands through RootTools root shells. killProcess takes process ids
 * from text listing processes after the word root, such as ps output, and sends kill for each.
 * getTopActivityPid maps the foreground task's package to a pid. killScanmemProcess closes the
 * root shell when a preference marks a scanmem session as open, then marks it closed. Shell errors
 * are swallowed or only printed.
 */
package master.com.tmiao.android.gamemaster.helper;

import android.app.ActivityManager;
import android.content.Context;

import com.tandy.android.fw2.utils.PreferencesHelper;

import java.io.IOException;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import master.com.stericson.RootTools.RootTools;
import master.com.stericson.RootTools.exceptions.RootDeniedException;
import master.com.stericson.RootTools.execution.CommandCapture;

public class ShellHelper {
    /**
     * 杀死进程
     * 
     * @param message
     */
    public static void killProcess(String message) {
        try {
            // "root" followed lazily up to the first run of digits; in "root 1234 1 ..." the match
            // is "root 1234", giving "1234". In "root x 99" the match gives "x 99", which the
            // digit check rejects.
            Matcher m = Pattern.compile("root(.*?[0-9]+)").matcher(message);
            while (m.find()) {
                String pid = m.group().replaceAll("root", "").trim();
                // 只允许纯数字的进程号进入 shell 命令
                if (!pid.matches("[0-9]+")) {
                    continue;
                }
                // Any shell error leaves the loop, so the remaining pids are not killed.
                CommandCapture command = new CommandCapture(0, String.format("kill %s", pid));
                RootTools.runShellCommand(RootTools.getShell(true), command);
            }
        } catch (IOException e) {
        } catch (TimeoutException e) {
        } catch (RootDeniedException e) {
        }
    }

    /**
     * 获取当前顶层ACTIVITY Pid
     * 
     * @param context
     * @return
     */
    public static int getTopActivityPid(Context context) {
        int PID = -1;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches a process whose name equals the foreground package exactly; -1 is returned when
        // none does.
        for (ActivityManager.RunningAppProcessInfo appProcess : manager.getRunningAppProcesses()) {
            if (appProcess.processName.equals(MasterHelper.getCurrentApplication().getPackageName())) {
                PID = appProcess.pid;
                break;
            }
        }
        return PID;
    }

    /**
     * 杀死SCANMEM进程
     */
    public static void killScanmemProcess() {
        // A missing preference counts as closed, so the shell is closed only when the flag is
        // stored as false.
        boolean isScanmemClosed = PreferencesHelper.getInstance().getBoolean("IS_SCANMEM_CLOSED", true);
        if (!isScanmemClosed) {
            try {
                // Closes the root shell that getShell(true) returns. The flag is set only after
                // the close succeeds, so a failure leaves it false and a later call tries again.
                RootTools.getShell(true).close();
                PreferencesHelper.getInstance().putBoolean("IS_SCANMEM_CLOSED", true);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (RootDeniedException e) {
                e.printStackTrace();
            }
        }
    }

}
