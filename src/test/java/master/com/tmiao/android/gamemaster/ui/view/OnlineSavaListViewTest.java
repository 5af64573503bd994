/*
 * Drives the Online tab of the save page against the stub ApiServer: a game's saves listed with
 * paging, an empty list for a game whose gId is 0, and the tap, confirm, download and restore
 * flow. Setup installs com.example.game1 in the shadow package manager with its data directory in
 * a temporary folder and uid 10123, so a restore can be checked by file contents and file owner.
 * Each test calls openOnlineTab first, because it fills online, which container, list, rows, row
 * and tapSave all read. Results are seen through the latest PopupWindow taken as a toast, through
 * the dialogs, and through overlay views in the container.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallarix.woodpecker.R;
import com.tandy.android.fw2.utils.PreferencesHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import master.com.mozillaonline.providers.DownloadManager;
import master.com.tmiao.android.gamemaster.AppDriver;
import master.com.tmiao.android.gamemaster.backup.BackupUtils;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameSaveItemRespEntity;
import master.com.tmiao.android.gamemaster.helper.DownLoadHelper;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineSavaListViewTest {

    private static final String GAME = "com.example.game1";
    /**
     * Restored files must end up owned by this uid.
     */
    private static final int GAME_UID = 10123;
    /**
     * The stub saves the server hands out; here 1.zip is a folder, whose files the restored data
     * must match.
     */
    private static final File SAVES = new File("stubs/server/files/save");

    /**
     * The data folder and the statistics log live under this rule's folder, which is removed after
     * each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final AppDriver driver = new AppDriver();
    private ApiServer server;
    private File dataDir;
    private PluginsWindow panel;
    private OnlineSavaListView online;

    @Before
    public void startServerAndInstallTheGame() throws Exception {
        server = new ApiServer(new File("stubs/server"), tmp.newFile("statistics.log"), 0);
        driver.useHost(server.getUrl());
        // This gives tmp/data/com.example.game1; the failure test removes its parent so the
        // restore has no target.
        dataDir = tmp.newFolder("data", GAME);
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = GAME;
        game.applicationInfo.dataDir = dataDir.getPath();
        game.applicationInfo.uid = GAME_UID;
        // Installing the package is how the app finds the game's dataDir and uid for a restore.
        shadowOf(driver.app().getPackageManager()).installPackage(game);
    }

    @After
    public void tearDown() {
        driver.shutDown();
        server.stop();
    }

    /** The game in front has the server's gId in the app list; the save page is opened on its Online tab. */
    private void openOnlineTab(String packageName, int gId) throws Exception {
        driver.startWithGameInFront(new AppInfoDbEntity.Builder().setPackageName(packageName).setGId(gId));
        panel = driver.openPanel();
        // The page count before the click is the index the new save page gets once the adapter
        // grows.
        final int pages = panel.getAdapterSize();
        panel.onPluginClicked("SAVE");
        driver.waitUntil(() -> panel.getAdapterSize() > pages);
        View page = panel.getPositionView(pages);
        // The second tab is the Online tab.
        page.findViewById(R.id.tab_2text).performClick();
        online = AppDriver.find(page, OnlineSavaListView.class);
        // The list is loaded once the globle_progress view has left the container.
        driver.waitUntil(() -> container().findViewById(R.id.globle_progress) == null);
    }

    private ViewGroup container() {
        return OnlineSavaListView.getContainerView(online);
    }

    private ListView list() {
        return OnlineSavaListView.getListView(online).getRefreshableView();
    }

    /**
     * This counts only the refresh adapter's items; the footer is counted by the ListView's own
     * adapter, so 20 rows with one footer give that adapter 21 items.
     */
    private int rows() {
        return OnlineSavaListView.getListView(online).getRefreshAdapter().getCount();
    }

    private View row(int position) {
        // Each call builds a fresh row view with a null convertView, so no layout pass is needed
        // to read a row.
        return OnlineSavaListView.getListView(online).getRefreshAdapter().getView(position, null, list());
    }

    /** Taps a save: the progress view and the confirm dialog with the save's name and note. */
    private Dialog tapSave(int position) {
        // The item id passed is the position, matching how a real tap reports it.
        list().performItemClick(row(position), position, position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A tap must both show the confirm dialog and put the loading view into the container
        // until the dialog is answered.
        assertTrue(dialog.isShowing());
        GameSaveItemRespEntity save = (GameSaveItemRespEntity) list().getItemAtPosition(position);
        assertEquals(save.getName(), ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals(save.getTake(), ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        assertNotNull(container().findViewById(R.id.globle_progress));
        return dialog;
    }

    private String lastToast() {
        PopupWindow toast = shadowOf(driver.app()).getLatestPopupWindow();
        // Returns null before any popup has been shown, so the equals checks in the waits can
        // compare safely against a constant.
        return toast == null ? null : ((TextView) toast.getContentView()).getText().toString();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void listsTheGamesSavesAndTheFooterLoadsTheNextPage() throws Exception {
        openOnlineTab("com.example.game2", 102);
        // The first page fills 20 rows and adds one footer to load more.
        assertEquals(20, rows());
        assertEquals("全部关卡", ((TextView) row(0).findViewById(R.id.txv_game_save_name)).getText().toString());
        assertEquals("三星通关全部关卡", ((TextView) row(0).findViewById(R.id.txv_game_save_description)).getText().toString());
        assertEquals(1, list().getFooterViewsCount());

        // The footer is the last item of the ListView's own adapter, after the 20 rows.
        View footer = list().getAdapter().getView(list().getAdapter().getCount() - 1, null, list());
        footer.performClick();
        // The second page adds one row, giving 21, and the new row is at index 20.
        driver.waitUntil(() -> rows() == 21);
        assertEquals("第21关通关", ((TextView) row(20).findViewById(R.id.txv_game_save_name)).getText().toString());
        // the short second page was the last one
        assertEquals(0, list().getFooterViewsCount());
    }

    @Test
    public void aGameWithoutGIdShowsNoSaves() throws Exception {
        // A gId of 0 leads to the empty view and no rows.
        openOnlineTab("com.example.tool", 0);
        assertNotNull(container().findViewById(R.id.globle_empty));
        assertEquals(0, rows());
    }

    @Test
    public void okDownloadsTheSaveAndRestoresItIntoTheGamesData() throws Exception {
        openOnlineTab(GAME, 101);
        assertEquals(2, rows());
        // With IS_ROOT already true, OK skips the root check and goes straight to the download.
        PreferencesHelper.getInstance().putBoolean("IS_ROOT", true);
        Dialog confirm = tapSave(0);

        confirm.findViewById(R.id.dialog_positive_btn).performClick();
        assertFalse(confirm.isShowing());
        // After OK, the view holds a wait dialog that shows until the restore ends and is then
        // cleared to null.
        Dialog wait = OnlineSavaListView.getDialog(online);
        assertTrue(wait.isShowing());
        driver.waitUntil(() -> "存档恢复成功，请重启游戏使存档生效".equals(lastToast()));

        File prefs = new File(dataDir, "shared_prefs/game.xml");
        // The restored prefs must equal the stub file byte for byte, and progress.dat shows that
        // the other files in the save are restored too.
        assertEquals(read(new File(SAVES, "1.zip/shared_prefs/game.xml")), read(prefs));
        assertEquals("stage=2\n", read(new File(dataDir, "files/progress.dat")));
        // The unix:uid attribute needs a Unix file system, and it must be the game's uid, not the
        // test process's.
        assertEquals(GAME_UID, Files.getAttribute(prefs.toPath(), "unix:uid"));
        assertFalse(wait.isShowing());
        assertNull(OnlineSavaListView.getDialog(online));
        // Both overlays are gone once the restore succeeds.
        assertNull(container().findViewById(R.id.globle_operate));
        assertNull(container().findViewById(R.id.globle_progress));

        // the save's download is hidden from the downloads list
        Cursor visible = DownLoadHelper.getDownloadManager()
                .query(new DownloadManager.Query().setOnlyIncludeVisibleInDownloadsUi(true));
        while (visible.moveToNext()) {
            assertFalse("第一章通关".equals(visible.getString(visible.getColumnIndex("title"))));
        }
        visible.close();
        // The downloaded save stays in the download folder under its file name.
        assertTrue(Files.isRegularFile(Paths.get(DownLoadHelper.getDownloadPath(), "1.zip")));
    }

    @Test
    public void aRestoreTheShellCannotDoSaysItFailed() throws Exception {
        openOnlineTab(GAME, 101);
        PreferencesHelper.getInstance().putBoolean("IS_ROOT", true);
        // the game's data directory is gone, so the shell has nowhere to copy to
        BackupUtils.deleteFile(dataDir.getParentFile());

        // The positive button of save 1's dialog starts a restore that cannot complete.
        tapSave(1).findViewById(R.id.dialog_positive_btn).performClick();
        driver.waitUntil(() -> "存档恢复失败".equals(lastToast()));
        TextView result = (TextView) container().findViewById(R.id.output_msg);
        // Besides the toast, the container shows the failure text in its output_msg overlay.
        assertEquals("操作失败,存档暂不支持该机型！", result.getText().toString());
        // The wait dialog may be cleared or only hidden, and either one passes.
        assertFalse(OnlineSavaListView.getDialog(online) != null && OnlineSavaListView.getDialog(online).isShowing());
    }

    @Test
    public void cancelClosesTheDialogAndWithoutRootOkOnlyChecksForRoot() throws Exception {
        openOnlineTab(GAME, 101);
        // The count of all downloads lets the end of the test prove that no download started
        // without root.
        int downloads = DownLoadHelper.getDownloadManager().query(new DownloadManager.Query()).getCount();
        // a second tap before the first dialog is answered: the first one goes
        Dialog first = tapSave(1);
        Dialog confirm = tapSave(0);
        assertFalse(first.isShowing());
        confirm.findViewById(R.id.dialog_negtive_btn).performClick();
        assertFalse(confirm.isShowing());
        // Cancel takes the loading view out of the container as well as closing the dialog.
        assertNull(container().findViewById(R.id.globle_progress));

        // IS_ROOT is not set: the root check runs again, finds none, and says so
        tapSave(0).findViewById(R.id.dialog_positive_btn).performClick();
        driver.waitUntil(() -> online.getResources().getString(R.string.no_root_phone).equals(lastToast()));
        // Without root no wait dialog is created and the download count stays as it was.
        assertNull(OnlineSavaListView.getDialog(online));
        assertEquals(downloads, DownLoadHelper.getDownloadManager().query(new DownloadManager.Query()).getCount());
    }
}
