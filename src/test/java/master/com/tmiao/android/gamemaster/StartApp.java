/*
 * One end-to-end run, printed step by step. It starts an ApiServer serving files from stubs/server
 * and points the app at it. It then installs two packages, accepts the user agreement and waits
 * until the app has classified the installs. Finally it brings the game forward and opens the
 * plugin panel. Each say line reports what the app shows at that step.
 */
package master.com.tmiao.android.gamemaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.tallarix.woodpecker.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.ui.activity.LaunchActivity;
import master.com.tmiao.android.gamemaster.ui.view.PluginsListLayout;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;
import server.ApiServer;
import wei.mark.standout.StandOutWindow;

/**
 * The start, not a test: runs the app in Robolectric the way a phone's launcher does, against the
 * server stand-in, and prints what it shows. README: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private final AppDriver driver = new AppDriver();

    private static void say(String line) {
        System.out.println("[start] " + line);
    }

    @Test
    public void start() throws Exception {
        // The port comes from the system property port, or 0 when that property is not set.
        ApiServer server = new ApiServer(new File("stubs/server"), new File("target/statistics.log"),
                Integer.getInteger("port", 0));
        say("server stand-in at " + server.getUrl());
        driver.useHost(server.getUrl());
        // Flags 0 means neither package carries ApplicationInfo.FLAG_SYSTEM.
        driver.install("com.example.game1", 1, 0);
        driver.install("com.example.notes", 1, 0);
        // Starting with the launcher in front means the game is brought forward only later, at the
        // watch step.
        driver.bringToFront("com.android.launcher");

        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The agreement is shown as a dialog during the activity's setup, so the latest dialog is
        // that agreement.
        Dialog agreement = ShadowDialog.getLatestDialog();
        say("launcher: user agreement shown: " + agreement.isShowing());
        agreement.findViewById(R.id.agree).performClick();
        say("agreed; launcher finishing: " + launcher.isFinishing());
        // Classification finishes on other threads after the server answers, hence waitUntil
        // rather than a single pump.
        driver.waitUntil(() -> MasterHelper.isGame("com.example.game1"));
        say("installed apps classified: com.example.game1 is a game: " + MasterHelper.isGame("com.example.game1")
                + ", com.example.notes is a game: " + MasterHelper.isGame("com.example.notes"));

        driver.bringToFront("com.example.game1");
        // Same as driver.nextWatch(): one watch interval passes, then service intents are
        // delivered.
        shadowOf(Looper.getMainLooper()).idleFor(MasterConstant.SLEEP_TIME, TimeUnit.MILLISECONDS);
        driver.pump();
        say("game in front; window 1000 (logo) shown: " + StandOutWindow.isWindowShown(1000, LaunchWindow.class));

        driver.openPanel();
        PluginsListLayout home = (PluginsListLayout) driver.service(PluginsWindow.class).getPositionView(0);
        final GridView grid = home.findViewById(R.id.grv_card_plugin_list);
        // More than three cells is taken as the grid having loaded from the server.
        driver.waitUntil(() -> grid.getAdapter().getCount() > 3);
        say("window 1001 (plugin panel) shown: " + StandOutWindow.isWindowShown(1001, PluginsWindow.class));
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            cells.append(' ').append(((PluginInfoDbEntity) grid.getAdapter().getItem(i)).getName());
        }
        say("page 0, plugins:" + cells);
        TextView title = home.getMasterMenuView().findViewById(R.id.app_name);
        say("page 0 title: " + title.getText());
        // shutDown runs before server.stop so that no root check or window outlives the run.
        driver.shutDown();
        server.stop();
    }
}
