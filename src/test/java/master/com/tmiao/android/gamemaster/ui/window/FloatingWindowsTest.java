/*
 * Tests the floating logo (LaunchWindow, window 1000) and the plugin panel (PluginsWindow, window
 * 1001) that appear while a game is in front. AppDriver does the setup with startWithGameInFront;
 * bringToFront followed by nextWatch makes the watcher notice a new front app, and pump runs the
 * posted work. Touches are built as MotionEvents and sent straight to the window, and drawables
 * are identified by the resource id they were created from. State such as the help flag and the
 * logo position outlives closing and showing the logo again.
 */
package master.com.tmiao.android.gamemaster.ui.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallarix.woodpecker.R;
import com.tandy.android.fw2.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import master.com.tmiao.android.gamemaster.AppDriver;
import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.service.WhoAreYouServiceWood;
import master.com.tmiao.android.gamemaster.ui.activity.LaunchActivity;
import unnamed.PluginPagerAdapter;
import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

@RunWith(RobolectricTestRunner.class)
public class FloatingWindowsTest {

    private static final String GAME = "com.example.game1";

    private final AppDriver driver = new AppDriver();

    @Before
    public void startWithGameInFront() {
        driver.startWithGameInFront(GAME);
    }

    @After
    public void tearDown() {
        driver.shutDown();
    }

    private LaunchWindow logo() {
        return driver.service(LaunchWindow.class);
    }

    private void touch(Window window, int action, float x, float y) {
        // Down time equals event time and meta state is 0; pumping after each event lets the
        // window's handlers run before the next one.
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        driver.pump();
    }

    /**
     * A down and an up at the same spot with no move counts as a tap.
     */
    private void tapLogo() {
        Window window = logo().getWindow(1000);
        touch(window, MotionEvent.ACTION_DOWN, 10, 10);
        touch(window, MotionEvent.ACTION_UP, 10, 10);
    }

    private int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void logoShowsWhileAGameIsInFront() {
        assertTrue(StandOutWindow.isWindowShown(1000, LaunchWindow.class));
        View logoView = logo().getWindow(1000).findViewById(R.id.master_launch_view_logo);
        // When idle, the logo uses the small size and the transparent background.
        int small = (int) logo().getResources().getDimension(R.dimen.master_launch_window_logo_size_small);
        assertEquals(small, logoView.getLayoutParams().width);
        assertEquals(R.drawable.master_ic_window_logo_small_transparent, backgroundOf(logoView));

        // The logo service runs in the foreground; its notification carries the app name and
        // message and opens LaunchActivity.
        Notification notification = shadowOf(logo()).getLastForegroundNotification();
        assertEquals(logo().getString(R.string.master_app_name),
                notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(logo().getString(R.string.master_app_name_message),
                notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), opens.getComponent().getClassName());

        // the built-in plugins were registered from res/xml
        assertEquals(1, DbHelper.getDb().findAllByWhere(PluginInfoDbEntity.class, "pluginId='SCAN_MEMORY'").size());
        // Three plugins are registered in all, and SCAN_MEMORY appears only once.
        assertEquals(3, DbHelper.getDb().findAll(PluginInfoDbEntity.class).size());

        driver.bringToFront("com.android.launcher");
        driver.nextWatch();
        // With the launcher in front, the next watch removes the logo window entirely, not just
        // hides it.
        assertFalse(StandOutWindow.isWindowExist(1000, LaunchWindow.class));
    }

    @Test
    public void helpOverlayCoversTheScreenOnceUntilTapped() {
        PopupWindow help = shadowOf(driver.app()).getLatestPopupWindow();
        assertTrue(help.isShowing());
        // The help overlay shows on first start and the flag is set at once.
        assertTrue(PreferencesHelper.getInstance().getBoolean("IS_LAUNCH_HELP_SHOWED"));
        help.getContentView().performClick();
        assertFalse(help.isShowing());

        StandOutWindow.closeAll(driver.app(), LaunchWindow.class);
        driver.pump();
        StandOutWindow.show(driver.app(), LaunchWindow.class, 1000);
        driver.pump();
        // After the logo is closed and shown again, no new popup is made: the latest one is still
        // the dismissed overlay.
        assertTrue(shadowOf(driver.app()).getLatestPopupWindow() == help);
    }

    @Test
    public void dragMovesTheLogoAndItsPlaceIsKept() {
        Window window = logo().getWindow(1000);
        View logoView = window.findViewById(R.id.master_launch_view_logo);
        touch(window, MotionEvent.ACTION_DOWN, 10, 10);
        // Pressing shows the opaque background, and lifting restores the transparent one; a drag
        // does not open the panel.
        assertEquals(R.drawable.master_ic_window_logo_small, backgroundOf(logoView));
        touch(window, MotionEvent.ACTION_MOVE, 110, 210);
        touch(window, MotionEvent.ACTION_UP, 110, 210);
        assertEquals(R.drawable.master_ic_window_logo_small_transparent, backgroundOf(logoView));
        assertFalse(StandOutWindow.isWindowExist(1001, PluginsWindow.class));
        int x = window.getLayoutParams().x;
        int y = window.getLayoutParams().y;
        // The drag moved the window to a positive place, and showing it again after a close
        // restores that same place.
        assertTrue(x > 0 && y > 0);

        StandOutWindow.closeAll(driver.app(), LaunchWindow.class);
        driver.pump();
        StandOutWindow.show(driver.app(), LaunchWindow.class, 1000);
        driver.pump();
        assertEquals(x, logo().getWindow(1000).getLayoutParams().x);
        assertEquals(y, logo().getWindow(1000).getLayoutParams().y);
    }

    @Test
    public void tappingTheLogoOpensThePanel() {
        tapLogo();
        assertTrue(StandOutWindow.isWindowShown(1001, PluginsWindow.class));
        PluginsWindow panel = driver.service(PluginsWindow.class);
        Window panelWindow = panel.getWindow(1001);
        int shortSide = Math.min(panel.getResources().getDisplayMetrics().widthPixels,
                panel.getResources().getDisplayMetrics().heightPixels);
        // The panel is 90% of the shorter screen side: on 480x800 it is (int) 432.0 = 432 px wide.
        assertEquals((int) (shortSide * 0.9), panelWindow.getLayoutParams().width);

        // losing focus hides it; the next tap shows it again (8001)
        panel.onFocusChange(1001, panelWindow, false);
        assertFalse(StandOutWindow.isWindowShown(1001, PluginsWindow.class));
        tapLogo();
        assertTrue(StandOutWindow.isWindowShown(1001, PluginsWindow.class));

        // hiding the logo closes the panel
        StandOutWindow.hide(driver.app(), LaunchWindow.class, 1000);
        driver.pump();
        assertFalse(StandOutWindow.isWindowExist(1001, PluginsWindow.class));
    }

    @Test
    public void anotherAppInFrontIsAnnouncedAndThePanelStartsOver() {
        final List<String> announced = new ArrayList<>();
        // Records the package name that each local front-app broadcast carries.
        LocalBroadcastManager.getInstance(driver.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent.getStringExtra("CURRENT_PACKAGE_NAME"));
            }
        }, new IntentFilter(MasterConstant.Action.CHANGED_CURRENT_APPLICATION));
        tapLogo();
        driver.nextWatch();
        PluginsWindow panel = driver.service(PluginsWindow.class);
        // Pushes a second page, so the later reset to one page can be seen.
        panel.switchToNextPage(new View(panel));
        assertEquals(2, PluginPagerAdapter.getPageViews(PluginsWindow.getPluginAdapter(panel)).size());

        driver.bringToFront("com.example.game2");
        driver.nextWatch();

        // Bringing game2 to the front broadcasts it, drops the panel back to its first page and
        // hides the panel.
        assertEquals("com.example.game2", announced.get(announced.size() - 1));
        assertEquals(1, PluginPagerAdapter.getPageViews(PluginsWindow.getPluginAdapter(panel)).size());
        assertFalse(StandOutWindow.isWindowShown(1001, PluginsWindow.class));
    }

    @Test
    public void noRootRequestShowsItsToastInTheWindow() {
        // A message sent from the panel to the logo with this request code and no data makes the
        // logo show the no-support toast.
        StandOutWindow.sendData(driver.app(), LaunchWindow.class, 1000, 120002, null, PluginsWindow.class, 1001);
        driver.pump();
        PopupWindow toast = shadowOf(driver.app()).getLatestPopupWindow();
        assertEquals(logo().getString(R.string.master_error_no_support),
                ((TextView) toast.getContentView()).getText().toString());
    }

    @Test
    public void closeFloatStopsTheWatcher() {
        // A CLOSE_FLOAT start makes the watcher stop itself.
        Intent close = new Intent(driver.app(), WhoAreYouServiceWood.class).setAction(MasterConstant.CLOSE_FLOAT);
        driver.app().startService(close);
        StandOutWindow.closeAll(driver.app(), LaunchWindow.class);
        driver.pump();
        assertTrue(shadowOf(driver.service(WhoAreYouServiceWood.class)).isStoppedBySelf());
        // The logo service may no longer exist, so a missing service and a missing window both
        // count as closed.
        assertNull(logo() == null ? null : logo().getWindow(1000));
    }
}
