/*
 * Tests the panel's home page, a grid of plugin cards: which cards a game gets, their labels,
 * badges and icons, and what tapping certain cards does. Setup starts com.example.game1, opens the
 * panel, waits for seven cards and a loaded GameMaster config, then lays the grid out at 800 by
 * 800 so getChildAt returns the card for an adapter position. Cards are looked up by plugin id
 * through positionOf, and click routes a performItemClick through the grid and then pumps the
 * driver. Anything that changes the adapter needs layOutGrid again before child views are read.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallarix.woodpecker.R;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import master.com.tmiao.android.gamemaster.AppDriver;
import master.com.tmiao.android.gamemaster.GameMaster;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.service.TakeScreenShotService;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;
import server.ApiServer;
import unnamed.PluginPagerAdapter;
import wei.mark.standout.StandOutWindow;

@RunWith(RobolectricTestRunner.class)
public class PluginsListLayoutTest {

    private final AppDriver driver = new AppDriver();
    private ApiServer server;
    private PluginsWindow panel;
    private PluginsListLayout home;
    private GridView grid;

    @Before
    public void openThePanelOverTheGame() throws Exception {
        server = new ApiServer(new File("stubs/server"), File.createTempFile("statistics", ".log"), 0);
        driver.useHost(server.getUrl());
        driver.startWithGameInFront("com.example.game1");
        driver.openPanel();
        panel = driver.service(PluginsWindow.class);
        home = (PluginsListLayout) panel.getPositionView(0);
        grid = home.findViewById(R.id.grv_card_plugin_list);
        // the three built-in plugins and the four the server allocates to this game
        driver.waitUntil(() -> grid.getAdapter().getCount() == 7 && GameMaster.getConfig() != null);
        // Only after layout does the grid have child views to inspect.
        layOutGrid();
    }

    private void layOutGrid() {
        // At 800 by 800 all cards fit, so the child index is the same as the adapter position.
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 800, 800);
    }

    @After
    public void tearDown() {
        driver.shutDown();
        server.stop();
    }

    private int positionOf(String pluginId) {
        // A linear scan over the adapter's items; an unknown id fails the test with that id as the
        // message.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (pluginId.equals(((PluginInfoDbEntity) grid.getAdapter().getItem(i)).getPluginId())) {
                return i;
            }
        }
        throw new AssertionError(pluginId);
    }

    private void click(String pluginId) {
        int position = positionOf(pluginId);
        // The child at the position is passed as the clicked view, and the pump runs whatever the
        // click posts.
        grid.performItemClick(grid.getChildAt(position), position, position);
        driver.pump();
    }

    private String lastToast() {
        // This throws if no popup has been shown yet, which is why the unknown-card test checks
        // for null first.
        return ((TextView) shadowOf(driver.app()).getLatestPopupWindow().getContentView()).getText().toString();
    }

    @Test
    public void gridShowsTheGamesPluginsWithTheirBadgesAndRemoteIcons() throws Exception {
        View scanmem = grid.getChildAt(positionOf("SCAN_MEMORY"));
        // SCAN_MEMORY's label starts with the plugin's name and may carry more text after it.
        assertTrue(((TextView) scanmem.findViewById(R.id.master_plugin_list_item_text)).getText().toString()
                .startsWith("内存修改"));
        assertEquals(View.VISIBLE, findBadge(scanmem).getVisibility());
        final ImageView galleryIcon = grid.getChildAt(positionOf("GALLERY")).findViewById(R.id.master_plugin_list_item_image);
        // The GALLERY icon loads from the server, so it shows up only after a wait.
        driver.waitUntil(() -> galleryIcon.getDrawable() != null);

        // allocated plugins are kept, so their cards can be opened
        assertEquals(1, DbHelper.getDb().findAllByWhere(PluginInfoDbEntity.class, "pluginId='GALLERY'").size());
        // The config loaded in setup holds "1" under the float key.
        assertEquals("1", GameMaster.getConfig().get("float"));
    }

    @Test
    public void countsAndDayBadgesComeWithTheGamesInfoAndATappedNoticeCellLosesItsBadge() throws Exception {
        // the server's info on game2 carries its counts; then it comes to the front
        driver.install("com.example.game2", 1, 0);
        // Querying the installed packages again brings in the server's info on game2, and isGame
        // turns true only when that info has arrived.
        MasterHelper.queryInstalledPackages();
        driver.waitUntil(() -> MasterHelper.isGame("com.example.game2"));
        driver.nextWatch();
        driver.bringToFront("com.example.game2");
        driver.nextWatch();
        driver.openPanel();
        // the three built-in plugins and the five the server allocates to game2
        driver.waitUntil(() -> grid.getAdapter().getCount() == 8);
        // The adapter changed to eight cards, so the grid must be laid out again before its
        // children are read.
        layOutGrid();

        View gift = grid.getChildAt(positionOf("GIFT"));
        // The gift count 5 is appended to the label on a second line, and the badge shows 2.
        assertEquals("礼包\n5个", ((TextView) gift.findViewById(R.id.master_plugin_list_item_text)).getText().toString());
        assertEquals("2", ((TextView) findBadge(gift)).getText().toString());
        assertEquals(View.VISIBLE, findBadge(gift).getVisibility());
        assertEquals(View.VISIBLE, findBadge(grid.getChildAt(positionOf("NOTICE"))).getVisibility());

        // Tapping NOTICE records a click time, so after the next layout its badge is GONE while
        // STRATEGY's stays visible.
        click("NOTICE");
        layOutGrid();
        assertEquals(View.GONE, findBadge(grid.getChildAt(positionOf("NOTICE"))).getVisibility());
        assertEquals(View.VISIBLE, findBadge(grid.getChildAt(positionOf("STRATEGY"))).getVisibility());

        // the game's info from the server again, as at the next start: the click time stays
        DbHelper.getDb().update(new AppInfoDbEntity.Builder(game2()).setGiftCount(0).getAppInfoDbEntity());
        MasterHelper.queryInstalledPackages();
        // The gift count was zeroed first, so a return to 5 proves the server's info was written
        // again, and the notice click time must survive that write.
        driver.waitUntil(() -> game2().getGiftCount() == 5);
        assertNotNull(game2().getNoticeClickTime());
    }

    private static AppInfoDbEntity game2() {
        return DbHelper.getDb().findById("com.example.game2", AppInfoDbEntity.class);
    }

    /**
     * The badge is the second child of the frame that holds the card image.
     */
    private static View findBadge(View cell) {
        android.view.ViewGroup frame = (android.view.ViewGroup) cell.findViewById(R.id.master_plugin_list_item_image).getParent();
        return frame.getChildAt(1);
    }

    @Test
    public void clearMemoryToastsTheMegabytesFreed() throws Exception {
        click("CLEAN_MEMORY");
        // The pattern accepts a minus sign, so a negative amount of freed memory still passes.
        assertTrue(lastToast().matches("已为您释放-?\\d+MB内存"));
    }

    @Test
    public void logoSizeCellSwitchesTheLogoAndKeepsTheChoice() {
        click("CHANGE_LOGO_SIZE");
        LaunchWindow logo = driver.service(LaunchWindow.class);
        int big = (int) logo.getResources().getDimension(R.dimen.master_launch_window_logo_size_big);
        // Window 1000 is the logo window, and after the tap its logo width is the big size.
        assertEquals(big, logo.getWindow(1000).findViewById(R.id.master_launch_view_logo).getLayoutParams().width);

        // Closing and showing the logo window again proves the big size was kept and not only
        // applied to the open view.
        StandOutWindow.closeAll(driver.app(), LaunchWindow.class);
        driver.pump();
        StandOutWindow.show(driver.app(), LaunchWindow.class, 1000);
        driver.pump();
        logo = driver.service(LaunchWindow.class);
        assertEquals(big, logo.getWindow(1000).findViewById(R.id.master_launch_view_logo).getLayoutParams().width);
    }

    @Test
    public void pageOpensGoesBackAndClosesThePanel() throws Exception {
        // A NoticeDetailView with an empty Bundle is pushed directly, without any notice being
        // tapped.
        panel.onPluginClicked(new NoticeDetailView(panel, new android.os.Bundle()));
        driver.pump();
        List<?> pages = PluginPagerAdapter.getPageViews(PluginsWindow.getPluginAdapter(panel));
        assertEquals(2, pages.size());
        NoticeDetailView page = (NoticeDetailView) pages.get(1);
        // one frame lets the pager settle on the page; the window then takes the pages' height
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        View window = panel.getWindow(1001);
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        // After the frame and the settle time, the window's height equals the plugins window
        // height dimension.
        assertEquals(panel.getResources().getDimensionPixelSize(R.dimen.master_plugins_window_height),
                panel.getWindow(1001).getLayoutParams().height);

        // The home menu item pops the detail page, and the close item on the home page closes
        // window 1001.
        page.onOptionsMenuItemClick(R.id.home_menu);
        assertEquals(1, pages.size());
        home.onOptionsMenuItemClick(R.id.menu_imv_close);
        assertFalse(StandOutWindow.isWindowShown(1001, PluginsWindow.class));
    }

    @Test
    public void screenShotCellHidesThePanelAndHasTheLogoTakeIt() {
        click("SCREEN_SHOT");
        assertFalse(StandOutWindow.isWindowShown(1001, PluginsWindow.class));
        // The tap hides the panel, sets LaunchWindow's static flag, and starts
        // TakeScreenShotService.
        assertTrue(LaunchWindow.isCLickToShot);
        assertNotNull(driver.service(TakeScreenShotService.class));
    }

    @Test
    public void unknownCardShowsTheErrorToast() throws Exception {
        // An unknown plugin id leads to an error toast and no page.
        panel.onPluginClicked("NO_SUCH_PLUGIN");
        driver.waitUntil(() -> shadowOf(driver.app()).getLatestPopupWindow() != null
                && lastToast().equals("内部错误，找不到页面"));
    }
}
