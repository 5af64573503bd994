/*
 * Checks that PackageStatusReceiver keeps the app table and the floating logo in step as the front
 * game is installed, replaced and removed. Setup starts the watcher through LaunchActivity with
 * the game in front but not yet installed. broadcast first checks that the manifest sends the
 * intent to PackageStatusReceiver, then calls onReceive directly. The logo window, id 1000 of
 * LaunchWindow, only appears after the watcher checks the front game again, so its state shows
 * whether the receiver prompted that check.
 */
package master.com.tmiao.android.gamemaster.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.File;
import java.util.List;

import master.com.tmiao.android.gamemaster.AppDriver;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.helper.UserAgreementHelper;
import master.com.tmiao.android.gamemaster.ui.activity.LaunchActivity;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;
import unnamed.PackageRemovedTask;
import wei.mark.standout.StandOutWindow;

@RunWith(RobolectricTestRunner.class)
public class PackageStatusReceiverTest {

    private static final String GAME = "com.example.game1";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final AppDriver driver = new AppDriver();
    private ApiServer server;

    /** The watcher runs with the game in front, not yet installed. */
    @Before
    public void startWatcher() throws Exception {
        server = new ApiServer(new File("stubs/server"), tmp.newFile(), 0);
        driver.useHost(server.getUrl());
        // Starts with no app rows, so rows() counts only what the receiver wrote.
        DbHelper.getDb().clearTable(AppInfoDbEntity.class);
        // Marks the user agreement as already shown before LaunchActivity starts.
        UserAgreementHelper.setUserAgreementShowed();
        driver.bringToFront(GAME);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        driver.pump();
    }

    @After
    public void tearDown() {
        driver.shutDown();
        server.stop();
    }

    /** The system's broadcast, to the receiver the manifest names for it. */
    private void broadcast(String action) {
        broadcast(new Intent(action, Uri.parse("package:" + GAME)));
    }

    private void broadcast(Intent intent) {
        List<ResolveInfo> receivers = driver.app().getPackageManager().queryBroadcastReceivers(intent, 0);
        // Fails the test if the manifest does not send this package broadcast to
        // PackageStatusReceiver first.
        assertEquals(PackageStatusReceiver.class.getName(), receivers.get(0).activityInfo.name);
        new PackageStatusReceiver().onReceive(driver.app(), intent);
    }

    private int rows(String where) {
        // The where text is appended after the package match, so it has to begin with " AND" or be
        // empty.
        return DbHelper.getDb().findAllByWhere(AppInfoDbEntity.class, "packageName='" + GAME + "'" + where).size();
    }

    private boolean logoShown() {
        return StandOutWindow.isWindowShown(1000, LaunchWindow.class);
    }

    /** The watcher looks at the game in front again only when told, so the logo tells it was. */
    @Test
    public void installUpdateAndRemovalKeepTheRowAndTellTheWatcher() throws Exception {
        // Nothing is shown before the game is installed.
        assertFalse(logoShown());

        driver.install(GAME, 1, 0);
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        driver.waitUntil(this::logoShown);
        assertTrue(MasterHelper.isGame(GAME));

        // Closes the logo so that its reappearance proves the replace broadcast prompted a new
        // check.
        StandOutWindow.closeAll(driver.app(), LaunchWindow.class);
        driver.pump();
        driver.install(GAME, 2, 0);
        broadcast(Intent.ACTION_PACKAGE_REPLACED);
        driver.waitUntil(this::logoShown);
        // The reinstall at version 2 updated the same row, and the version name is stored as 2.0.
        assertEquals(1, rows(" AND versionCode=2 AND versionName='2.0' AND isGame=1"));

        shadowOf(driver.app().getPackageManager()).removePackage(GAME);
        broadcast(Intent.ACTION_PACKAGE_REMOVED);
        // Removal closes the window entirely, not just hides it, and deletes the game's row.
        driver.waitUntil(() -> !StandOutWindow.isWindowExist(1000, LaunchWindow.class));
        assertEquals(0, rows(""));
    }

    /** An update first brings the removal, flagged as replacing: the game stays as it is. */
    @Test
    public void theRemovalThatStartsAnUpdateKeepsTheGame() throws Exception {
        driver.install(GAME, 1, 0);
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        driver.waitUntil(this::logoShown);

        broadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + GAME))
                .putExtra(Intent.EXTRA_REPLACING, true));
        // Waits for every PackageRemovedTask thread, so whatever the replacing removal does is
        // finished before the checks.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof PackageRemovedTask) {
                thread.join();
            }
        }
        driver.pump();
        assertEquals(1, rows(" AND isGame=1"));
        // The row, with isGame 1, and the shown logo both survive the removal that is marked as
        // part of a replace.
        assertTrue(logoShown());
    }
}
