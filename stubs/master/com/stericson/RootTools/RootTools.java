/*
 * Stand-in for the root shell library (RootTools): root checks, the shell and logging. The phone's
 * root is not rebuilt: the checks look for the phone's su and ask it, the shell is the own-user sh
 * of execution.Shell.
 */
package master.com.stericson.RootTools;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeoutException;

import master.com.stericson.RootTools.exceptions.RootDeniedException;
import master.com.stericson.RootTools.execution.Command;
import master.com.stericson.RootTools.execution.Shell;

public class RootTools {

    private static final String[] SU_DIRS = { "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/su/bin/" };

    /** Whether the phone's su is there. */
    public static boolean isRootAvailable() {
        return su() != null;
    }

    /** Whether su grants root: it runs `id` and must answer uid=0. */
    public static boolean isAccessGiven() {
        String su = su();
        if (su == null) {
            return false;
        }
        try {
            Process p = new ProcessBuilder(su, "-c", "id").redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return p.waitFor() == 0 && out.contains("uid=0");
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }

    private static String su() {
        for (String dir : SU_DIRS) {
            if (new File(dir + "su").exists()) {
                return dir + "su";
            }
        }
        return null;
    }

    /** The shell; root or not, it is the same own-user sh here. */
    public static Shell getShell(boolean root) throws IOException, TimeoutException, RootDeniedException {
        return Shell.open();
    }

    public static void runShellCommand(Shell shell, Command command) {
        shell.add(command);
    }

    public static void log(String msg) {
        // This stub logs every message and turns null into the text null, while the library's log
        // writes only when RootTools.debugMode is on and drops a null or empty message.
        Log.d("RootTools", msg == null ? "null" : msg);
    }
}
