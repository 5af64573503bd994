/*
 * Tests the save page's Local tab: backing up the game's data directory, restoring a backup from a
 * row, deleting checked backups, and what happens without root. Setup installs game1 at
 * versionCode 7 with a single file, shared_prefs/save.xml holding level=3, in a temporary data
 * directory, then opens the panel. openSavePage must run before the helpers, which read page and
 * local; backUp drives the view's handler with message 3, as a tap does once root is confirmed.
 * The local waitUntil moves the main looper's clock forward in 20 ms steps, so delayed messages
 * fire while the test waits.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallarix.woodpecker.R;
import com.tandy.android.fw2.utils.PreferencesHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import master.com.tmiao.android.gamemaster.AppDriver;
import master.com.tmiao.android.gamemaster.backup.BackupUtils;
import master.com.tmiao.android.gamemaster.backup.LogFile;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;
import master.com.tmiao.android.gamemaster.widget.UnScrollViewPager;
import wei.mark.standout.StandOutWindow;

@RunWith(RobolectricTestRunner.class)
public class SaveViewTest {

    private static final String GAME = "com.example.game1";
    /**
     * Restored files must carry this uid as both owner and group.
     */
    private static final int GAME_UID = 10123;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final AppDriver driver = new AppDriver();
    private File save;
    private PluginsWindow panel;
    private SaveView page;
    private LocalSaveListView local;

    /** The game (version 7) is installed with its data directory in a temporary folder, and the panel is up. */
    @Before
    public void openPanelWithGameInFront() throws Exception {
        // This is tmp/data/com.example.game1; one test removes it so the shell has nothing to
        // copy.
        File dataDir = tmp.newFolder("data", GAME);
        save = new File(dataDir, "shared_prefs/save.xml");
        save.getParentFile().mkdirs();
        Files.write(save.toPath(), "level=3".getBytes(StandardCharsets.UTF_8));
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        // The versionCode 7 names the folder under which backups and their logs are kept, and
        // versionName and the label show up in each LogFile.
        game.versionCode = 7;
        game.versionName = "1.7";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = GAME;
        game.applicationInfo.dataDir = dataDir.getPath();
        game.applicationInfo.uid = GAME_UID;
        game.applicationInfo.nonLocalizedLabel = "Game One";
        shadowOf(driver.app().getPackageManager()).installPackage(game);

        driver.startWithGameInFront(GAME);
        driver.openPanel();
        panel = driver.service(PluginsWindow.class);
    }

    @After
    public void tearDown() {
        driver.shutDown();
    }

    /** Idles the main looper, with the clock moving, until cond holds. */
    private void waitUntil(BooleanSupplier cond) throws InterruptedException {
        // The 20 second deadline is wall-clock time; each round sleeps 5 ms so background work can
        // move on, advances the looper 20 ms, and pumps the driver.
        long deadline = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            driver.pump();
        }
    }

    /** The save plugin's card: the save page with its Local tab loaded. */
    private void openSavePage() throws InterruptedException {
        // The page count before the click is the index the new save page gets.
        final int pages = panel.getAdapterSize();
        panel.onPluginClicked("SAVE");
        waitUntil(() -> panel.getAdapterSize() > pages);
        page = (SaveView) panel.getPositionView(pages);
        local = AppDriver.find(page, LocalSaveListView.class);
        // The list view exists only after the Local tab has been built.
        waitUntil(() -> LocalSaveListView.getListView(local) != null);
    }

    /** The text of the result overlay on the Local tab, or null while none is shown. */
    private String result() {
        // The overlay lives in the progress container, and output_msg is absent while no result is
        // shown.
        TextView msg = (TextView) LocalSaveListView.getProgressContainer(local).findViewById(R.id.output_msg);
        return msg == null ? null : msg.getText().toString();
    }

    private String string(int id) {
        return local.getResources().getString(id);
    }

    private void waitForResult(int id) throws InterruptedException {
        waitUntil(() -> string(id).equals(result()));
    }

    private View row(int position) {
        // Each call builds a fresh view with a null convertView and local as the parent, so no
        // layout is needed.
        return LocalSaveListView.getListView(local).getRefreshAdapter().getView(position, null, local);
    }

    private int rows() {
        return LocalSaveListView.getListView(local).getRefreshAdapter().getCount();
    }

    /** Backs the game up as a tap does once the root check has passed (message 3). */
    private LogFile backUp() throws InterruptedException {
        PreferencesHelper.getInstance().putBoolean("IS_ROOT", true);
        // The row count before the backup lets the wait detect the new row, and the extra idle
        // lets the result text be set after the row appears.
        final int before = rows();
        LocalSaveListView.getHandler(local).sendEmptyMessage(3);
        waitUntil(() -> rows() > before);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(string(R.string.master_backup_succ), result());
        // The newest backup is item 0.
        return (LogFile) LocalSaveListView.getListView(local).getRefreshAdapter().getItem(0);
    }

    @Test
    public void savePageOpensWithTwoTabs() throws Exception {
        openSavePage();
        UnScrollViewPager pager = (UnScrollViewPager) page.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertNull(LocalSaveListView.getProgressContainer(local).findViewById(R.id.globle_progress));

        page.findViewById(R.id.tab_2text).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(local.getResources().getColor(R.color.master_blue_shallow_light),
                ((TextView) page.findViewById(R.id.tab_2text)).getCurrentTextColor());

        page.findViewById(R.id.tab_1text).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(local.getResources().getColor(R.color.master_green_dark),
                ((TextView) page.findViewById(R.id.tab_2text)).getCurrentTextColor());
    }

    @Test
    public void backupCopiesTheDataDirectoryAndHeadsTheList() throws Exception {
        openSavePage();
        LogFile log = backUp();

        // Backups sit under the backup root at package and versionCode, one folder per backup
        // named by its file name.
        String versionDir = BackupUtils.getExtBackupDataDir() + "/" + GAME + "/7";
        assertEquals(new File(versionDir, log.getFileName()).getPath(), log.getBaseBackupDataDir());
        assertEquals("level=3", new String(Files.readAllBytes(
                new File(log.getBaseBackupDataDir(), "shared_prefs/save.xml").toPath()), StandardCharsets.UTF_8));
        // Each backup also writes a .log file under log/package/versionCode, named after the
        // backup.
        assertTrue(new File(BackupUtils.getExtBackupDataDir() + "/log/" + GAME + "/7", log.getFileName() + ".log").isFile());
        assertEquals("Game One", log.getLabel());
        assertEquals("1.7", log.getVersionName());
        // the "ongoing" overlay is gone once the result shows
        assertNull(local.findViewById(R.id.globle_operate));

        // a second backup heads the list, which a reopened page reads from the logs newest first
        LogFile second = backUp();
        // Going back and reopening builds a new page that reads its list from the log files.
        panel.switchToBack();
        openSavePage();
        assertEquals(2, rows());
        assertEquals(second.getFileName(), ((LogFile) LocalSaveListView.getListView(local).getRefreshAdapter().getItem(0)).getFileName());

        // a data directory the shell cannot copy gives the failure text and no row
        BackupUtils.deleteFile(save.getParentFile().getParentFile());
        LocalSaveListView.getHandler(local).sendEmptyMessage(3);
        waitForResult(R.string.master_backup_failed);
        assertEquals(2, rows());
        assertNull(local.findViewById(R.id.globle_operate));
    }

    @Test
    public void restoreFromARowPutsTheFilesBackOwnedByTheGame() throws Exception {
        openSavePage();
        backUp();
        // Changing the live file first means the restore is visible as level=3 returning.
        Files.write(save.toPath(), "level=9".getBytes(StandardCharsets.UTF_8));

        // Tapping a row's master_text_mark starts the restore of that backup.
        row(0).findViewById(R.id.master_text_mark).performClick();
        waitForResult(R.string.master_restore_success);

        assertEquals("level=3", new String(Files.readAllBytes(save.toPath()), StandardCharsets.UTF_8));
        assertEquals(GAME_UID, Files.getAttribute(save.toPath(), "unix:uid"));
        assertEquals(GAME_UID, Files.getAttribute(save.toPath(), "unix:gid"));
        assertNull(local.findViewById(R.id.globle_operate));
    }

    @Test
    public void deleteRemovesCheckedBackupsAndTheirLogs() throws Exception {
        openSavePage();
        LogFile log = backUp();
        View button = LocalSaveListView.getSaveButton(local);

        // Checking a row turns the save button into the delete button, and a tap on it deletes the
        // checked backups.
        row(0).findViewById(R.id.master_checkbox_log_file).performClick();
        assertEquals(string(R.string.master_delete_logs), ((TextView) button).getText().toString());
        button.performClick();
        waitForResult(R.string.master_delete_success);

        assertFalse(new File(log.getBaseBackupDataDir()).exists());
        assertFalse(new File(BackupUtils.getExtBackupDataDir() + "/log/" + GAME + "/7", log.getFileName() + ".log").exists());
        assertEquals(0, rows());
        // The view's list of log files is emptied too, and the button goes back to the backup
        // text.
        assertTrue(LocalSaveListView.getLogFiles(local).isEmpty());
        assertEquals(string(R.string.master_backup), ((TextView) button).getText().toString());
        assertNull(local.findViewById(R.id.globle_operate));
        // Deleting a backup leaves the game's own data alone.
        assertTrue(save.isFile());
    }

    @Test
    public void withoutRootThePageSaysSoAndTheRootWaitRuns() throws Exception {
        openSavePage();
        // Before IS_ROOT is ever set, the save button ends with the not-root result.
        LocalSaveListView.getSaveButton(local).performClick();
        waitForResult(R.string.master_not_root);

        // a restore tap before IS_ROOT is set hides the panel and waits for root, which is not there
        backUp();
        // backUp set IS_ROOT to true, so it is reset here for the restore tap.
        PreferencesHelper.getInstance().putBoolean("IS_ROOT", false);
        // The current popup is kept so the wait can tell when a new one replaces it.
        final PopupWindow help = shadowOf(driver.app()).getLatestPopupWindow();
        row(0).findViewById(R.id.master_text_mark).performClick();
        assertFalse(StandOutWindow.isWindowShown(1001, PluginsWindow.class));
        waitUntil(() -> shadowOf(driver.app()).getLatestPopupWindow() != help);
        PopupWindow toast = shadowOf(driver.app()).getLatestPopupWindow();
        // The root wait finds no root and ends with the no-support toast.
        assertEquals(string(R.string.master_error_no_support), ((TextView) toast.getContentView()).getText().toString());
    }
}
