/*
 * Tests the settings page and its skin sub-page inside the floating panel, with a stub API server
 * built from stubs/server answering the app's requests. Setup installs two packages, marks game1
 * as a game, brings it to the front, opens the panel and taps the settings item on the home page.
 * Afterwards pages holds the pager's views: index 0 is home, 1 is settings, and 2 is whatever
 * sub-page a row opens. The tests read the database, the preferences and the latest popup through
 * Robolectric shadows. Teardown resets the static skin before it stops the driver and the server.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.tallarix.woodpecker.R;
import com.tandy.android.fw2.utils.AppHelper;
import com.tandy.android.fw2.utils.PreferencesHelper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import master.com.handmark.pulltorefresh.library.PullToRefreshGridView;
import master.com.mozillaonline.providers.DownloadManager;
import master.com.tmiao.android.gamemaster.AppDriver;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.resp.SkinItemRespEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.helper.UserAgreementHelper;
import master.com.tmiao.android.gamemaster.service.WhoAreYouServiceWood;
import master.com.tmiao.android.gamemaster.skin.MasterSkinUtils;
import master.com.tmiao.android.gamemaster.ui.activity.LaunchActivity;
import master.com.tmiao.android.gamemaster.ui.view.base.MasterMenuView;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;
import server.ApiServer;
import unnamed.PluginPagerAdapter;
import wei.mark.standout.StandOutWindow;

@RunWith(RobolectricTestRunner.class)
public class SettingLayoutTest {

    private final AppDriver driver = new AppDriver();
    private ApiServer server;
    private List<?> pages;
    private SettingLayout settings;

    @Before
    public void openTheSettingsFromTheHomeMenu() throws Exception {
        // Statistics are logged to a new temp file; the driver sends the app's requests to this
        // server's URL.
        server = new ApiServer(new File("stubs/server"), File.createTempFile("statistics", ".log"), 0);
        driver.useHost(server.getUrl());
        driver.install("com.example.game1", 1, 0);
        // game2 is installed but never saved here, so its row and gId can only come from the app's
        // own classification.
        driver.install("com.example.game2", 1, 0);
        UserAgreementHelper.setUserAgreementShowed();
        DbHelper.getDb().save(app("com.example.game1").setIsGame(1).getAppInfoDbEntity());
        driver.bringToFront("com.example.game1");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        driver.pump();
        driver.openPanel();
        PluginsWindow panel = driver.service(PluginsWindow.class);
        pages = PluginPagerAdapter.getPageViews(PluginsWindow.getPluginAdapter(panel));
        ((PluginsListLayout) pages.get(0)).onOptionsMenuItemClick(R.id.imb_menu_setting);
        driver.pump();
        settings = (SettingLayout) pages.get(1);
    }

    @After
    public void tearDown() {
        // the skin is kept in static fields: the next test starts with the default one
        MasterSkinUtils.initDefaultSkin(driver.app().getResources());
        driver.shutDown();
        server.stop();
    }

    /**
     * A builder preset to installed; callers add the game flag or leave it out.
     */
    private static AppInfoDbEntity.Builder app(String packageName) {
        return new AppInfoDbEntity.Builder().setPackageName(packageName).setIsInstall(1);
    }

    /**
     * Returns every row for the package rather than one, so tests can check that it appears
     * exactly once.
     */
    private static List<AppInfoDbEntity> rows(String packageName) {
        List<AppInfoDbEntity> rows = new ArrayList<>();
        for (AppInfoDbEntity row : DbHelper.getDb().findAll(AppInfoDbEntity.class)) {
            if (packageName.equals(row.getPackageName())) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Toasts show up as popup windows, so the last toast text is read from the latest popup's
     * content view.
     */
    private String lastToast() {
        return ((TextView) shadowOf(driver.app()).getLatestPopupWindow().getContentView()).getText().toString();
    }

    @Test
    public void settingsPageShowsItsRowsAndVersion() {
        assertTrue(settings.isAttachedToWindow());
        assertTrue(settings.getChildAt(0) instanceof MasterMenuView);
        // this machine is no MIUI V5 phone
        assertEquals(View.GONE, settings.findViewById(R.id.master_go_miui_setting).getVisibility());
        assertEquals("当前版本：1.0.0", ((TextView) settings.findViewById(R.id.master_version)).getText().toString());

        // This row opens the skin page at index 2.
        settings.findViewById(R.id.master_crash_report_enable).performClick();
        driver.pump();
        assertTrue(pages.get(2) instanceof SkinSettingView);
    }

    private static Button button(GridView grid, int position) {
        // The grid makes no child views until it is measured and laid out; laying it out at
        // 800x800 on every call makes getChildAt reflect the adapter's current data.
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 800, 800);
        return grid.getChildAt(position).findViewById(R.id.master_skin_download_btn);
    }

    @Test
    public void skinIsDownloadedKeptAppliedAndSwitchedBack() throws Exception {
        settings.findViewById(R.id.master_game_skin_setting).performClick();
        driver.pump();
        final SkinSettingView skins = (SkinSettingView) pages.get(2);
        final GridView grid = ((PullToRefreshGridView) skins.findViewById(R.id.gridview)).getRefreshableView();
        // The server lists three skins; row 0 is the default one and is in use.
        driver.waitUntil(() -> grid.getAdapter().getCount() == 3);
        assertEquals("正在使用", button(grid, 0).getText().toString());
        assertEquals("蓝色", ((TextView) grid.getChildAt(1).findViewById(R.id.master_wall_txt_title)).getText().toString());
        assertEquals("下载", button(grid, 1).getText().toString());

        // download (20002, DownloadManager), unpack and keep it; the row follows the download
        button(grid, 1).performClick();
        driver.waitUntil(() -> "应用皮肤".equals(button(grid, 1).getText().toString()));
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.master_skin_download_pb).getVisibility());
        // each bind closes the cursor it read the download from: only the page's own one watches
        assertEquals(1, shadowOf(skins.getContext().getContentResolver()).getContentObservers(DownloadManager.CONTENT_URI).size());
        // Only the downloaded skin is stored: one row, code blue, with its zip unpacked under the
        // cache path skin/1/blue/sdk.
        List<SkinItemRespEntity> kept = DbHelper.getDb().findAll(SkinItemRespEntity.class);
        assertEquals(1, kept.size());
        assertEquals("blue", kept.get(0).getCode());
        assertTrue(new File(AppHelper.getBaseCachePath() + "skin/1/blue/sdk/GameMasterSdkSkin.zip").isFile());

        // apply: every registered page redraws with the skin
        button(grid, 1).performClick();
        driver.pump();
        TextView exit = settings.findViewById(R.id.master_exit_apk);
        // Applying sets both the skin's text color and a bitmap background on a page that was
        // already open, and stores the code in preferences.
        assertEquals(0xFF1E5AA8, exit.getCurrentTextColor());
        assertTrue(exit.getBackground() instanceof BitmapDrawable);
        assertEquals("blue", PreferencesHelper.getInstance().getString("SELECTED_SKIN_CODE"));
        assertEquals("正在使用", button(grid, 1).getText().toString());
        assertEquals("应用皮肤", button(grid, 0).getText().toString());

        // Tapping the default row switches back: the color resource returns, the code becomes
        // default and the stored pack is cleared.
        button(grid, 0).performClick();
        driver.pump();
        assertEquals(skins.getResources().getColor(R.color.master_gray_dark), exit.getCurrentTextColor());
        assertEquals("default", PreferencesHelper.getInstance().getString("SELECTED_SKIN_CODE"));
        assertEquals("", PreferencesHelper.getInstance().getString("SELECTED_SKIN_PACK"));

        // a reload lists each skin once
        skins.reload();
        // Advances the looper by 100 ms, then waits for the progress view to be removed; the blue
        // skin, which is both listed and kept, must still show only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        driver.waitUntil(() -> skins.findViewById(R.id.globle_progress) == null);
        assertEquals(3, grid.getAdapter().getCount());

        // a kept skin on a fresh page is applied at once
        ((SkinSettingView) pages.get(2)).onOptionsMenuItemClick(R.id.home_menu);
        settings.findViewById(R.id.master_crash_report_enable).performClick();
        driver.pump();
        final GridView fresh = ((PullToRefreshGridView) ((View) pages.get(2)).findViewById(R.id.gridview)).getRefreshableView();
        driver.waitUntil(() -> fresh.getAdapter().getCount() == 3);
        // The skin is already kept, so one tap applies it with no download.
        button(fresh, 1).performClick();
        driver.pump();
        assertEquals(0xFF1E5AA8, exit.getCurrentTextColor());
    }

    @Test
    public void appliedSkinComesBackWhenTheAppStartsAgain() throws Exception {
        settings.findViewById(R.id.master_game_skin_setting).performClick();
        driver.pump();
        final GridView skins = ((PullToRefreshGridView) ((View) pages.get(2)).findViewById(R.id.gridview)).getRefreshableView();
        driver.waitUntil(() -> skins.getAdapter().getCount() == 3);
        // The first tap downloads, the wait covers the download, and the second tap applies.
        button(skins, 1).performClick();
        driver.waitUntil(() -> "应用皮肤".equals(button(skins, 1).getText().toString()));
        button(skins, 1).performClick();
        driver.pump();

        // a restart: the windows and the skin held in static fields are gone, the preferences stay
        driver.shutDown();
        MasterSkinUtils.initDefaultSkin(driver.app().getResources());
        driver.app().onCreate();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        driver.pump();
        // The panel's position-0 view is the home list of plugin cards.
        PluginsListLayout home = (PluginsListLayout) driver.openPanel().getPositionView(0);
        final GridView cells = home.findViewById(R.id.grv_card_plugin_list);
        driver.waitUntil(() -> cells.getAdapter().getCount() > 0);
        cells.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        cells.layout(0, 0, 800, 800);
        // The first card's text color can only come from the skin restored from preferences, since
        // the static skin was reset to the default.
        assertEquals(0xFF0B2A55, ((TextView) cells.getChildAt(0).findViewById(R.id.master_plugin_list_item_text)).getCurrentTextColor());
    }

    @Test
    public void miuiRowOpensTheAppDetailsScreen() {
        // The row is hidden, but a click still runs its handler, which opens the system
        // app-details screen for this package.
        settings.findViewById(R.id.master_go_miui_setting).performClick();
        Intent intent = shadowOf(driver.app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + driver.app().getPackageName(), intent.getDataString());
    }

    @Test
    public void cleanDataEmptiesTheAppsAndClassifiesThemAgain() throws Exception {
        // the watcher's own classification at start is done first
        driver.waitUntil(() -> rows("com.example.game2").size() == 1);
        // This package is not installed, so classification must not bring it back.
        DbHelper.getDb().save(app("com.example.gone").getAppInfoDbEntity());
        View clean = settings.findViewById(R.id.master_clean_data_item);
        clean.performClick();
        // The clean empties the table at once and reports it with a toast.
        assertTrue(DbHelper.getDb().findAll(AppInfoDbEntity.class).isEmpty());
        assertEquals("本地数据已清除", lastToast());

        // a second tap within 2.5 s does nothing
        DbHelper.getDb().save(app("com.example.kept").getAppInfoDbEntity());
        clean.performClick();
        // The ignored tap leaves the newly saved row in place.
        assertEquals(1, rows("com.example.kept").size());

        // Classification runs again and refills only installed packages, with gIds taken from the
        // stub server's answers.
        driver.waitUntil(() -> rows("com.example.game2").size() == 1);
        assertEquals(102, rows("com.example.game2").get(0).getGId());
        assertEquals(101, rows("com.example.game1").get(0).getGId());
        assertTrue(rows("com.example.gone").isEmpty());
    }

    @Test
    public void exitStopsTheWatcherAndClosesBothWindows() {
        WhoAreYouServiceWood watcher = driver.service(WhoAreYouServiceWood.class);
        settings.findViewById(R.id.master_exit_apk).performClick();
        driver.pump();
        // Exit makes the watcher service stop itself and closes both the logo window 1000 and the
        // panel 1001.
        assertTrue(shadowOf(watcher).isStoppedBySelf());
        assertFalse(StandOutWindow.isWindowShown(1000, LaunchWindow.class));
        assertFalse(StandOutWindow.isWindowShown(1001, PluginsWindow.class));
    }
}
