package master.com.tmiao.android.gamemaster.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.tallarix.woodpecker.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import master.com.stericson.RootTools.RootTools;
import master.com.stericson.RootTools.execution.CommandScreenShot;
import master.com.tmiao.android.gamemaster.AppDriver;
import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.helper.GalleryBrowseHelper;
import master.com.tmiao.android.gamemaster.helper.ScreenShotHelper;
import master.com.tmiao.android.gamemaster.helper.UserAgreementHelper;
import master.com.tmiao.android.gamemaster.ui.activity.LaunchActivity;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import wei.mark.standout.StandOutWindow;

/**
 * The screenshot the home page's cell asks for (flag set, 110001 to the logo), its preview popup,
 * and share and delete from the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeScreenShotServiceTest {

    private final AppDriver driver = new AppDriver();

    @Before
    public void showLogo() throws Exception {
        UserAgreementHelper.setUserAgreementShowed();
        DbHelper.getDb().save(new AppInfoDbEntity.Builder().setPackageName("com.example.game1")
                .setIsGame(1).setIsInstall(1).getAppInfoDbEntity());
        driver.bringToFront("com.example.game1");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        driver.pump();
        assertTrue(StandOutWindow.isWindowShown(1000, LaunchWindow.class));
    }

    @After
    public void shutDown() {
        GalleryBrowseHelper.dismissPictureBrowser();
        driver.shutDown();
    }

    /** What the screenshot cell does: click-to-shot on, 110001 to the logo. */
    private void askForScreenShot() {
        LaunchWindow.isCLickToShot = true;
        StandOutWindow.sendData(driver.app(), LaunchWindow.class, 1000, 110001, new Bundle(),
                PluginsWindow.class, 1001);
    }

    /**
     * The logo takes 110001 and starts the service. The phone's root is not rebuilt and its check
     * answers false here, so the service's work is run from past that check: the screencap
     * command through the root shell into the save path, reporting to the service's listener.
     */
    private File takeScreenShotPastRootCheck() throws Exception {
        askForScreenShot();
        Intent toLogo = shadowOf(driver.app()).getNextStartedService();
        driver.service(LaunchWindow.class).onStartCommand(toLogo, 0, 100);
        Intent started = shadowOf(driver.app()).getNextStartedService();
        assertEquals(TakeScreenShotService.class.getName(), started.getComponent().getClassName());
        TakeScreenShotService service = Robolectric.buildService(TakeScreenShotService.class, started).create().get();

        File file = new File(ScreenShotHelper.getScreenShotSavePath() + System.currentTimeMillis() + ".png");
        RootTools.runShellCommand(RootTools.getShell(true), new CommandScreenShot(0,
                new TakeScreenShotService.ShotResultListener(service, file.getPath()),
                String.format("/system/bin/screencap -p %s", file.getPath())));
        waitFor(() -> shown(R.id.id_iv_screenshot));
        return file;
    }

    @Test
    public void takesScreenShotIntoPreview() throws Exception {
        File file = takeScreenShotPastRootCheck();

        byte[] png = Files.readAllBytes(file.toPath());
        assertTrue(png.length > 8);
        assertEquals("PNG", new String(Arrays.copyOfRange(png, 1, 4), "US-ASCII"));
        assertEquals(new File(ScreenShotHelper.getScreenShotSavePath()), file.getParentFile());
        Intent result = lastBroadcast();
        assertEquals(0, result.getIntExtra("TAKE_PHOTO_RESULT", -9));
        assertEquals(file.getPath(), result.getStringExtra("TAKESCREEN_FILENAME"));
        // From the logo the preview has no close button of its own; its menu's close shuts it.
        assertEquals(View.GONE, shownView(R.id.id_screenshot_abs).getVisibility());
        shownView(R.id.id_view_screenshot_pop_menu).findViewById(R.id.menu_imv_close).performClick();
        assertFalse(shown(R.id.id_iv_screenshot));
    }

    @Test
    public void withoutRootTellsWhy() {
        askForScreenShot();
        driver.pump();

        String reason = driver.app().getString(R.string.master_error_no_support);
        waitFor(() -> shownText(reason));
        Intent result = lastBroadcast();
        assertEquals(1, result.getIntExtra("TAKE_PHOTO_RESULT", -9));
        assertFalse(shown(R.id.id_iv_screenshot));
    }

    @Test
    public void sharesFromPreview() throws Exception {
        File file = takeScreenShotPastRootCheck();

        // The bottom button, then the menu item of the same id.
        View menu = shownView(R.id.id_view_screenshot_pop_menu);
        for (View share : new View[] { shownView(R.id.id_ib_share_photo), menu.findViewById(R.id.id_ib_share_photo) }) {
            share.performClick();

            Intent chooser = shadowOf(driver.app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        assertTrue(menu.findViewById(R.id.id_ib_share_photo) != shownView(R.id.id_ib_share_photo));
    }

    @Test
    public void deletesFromPreview() throws Exception {
        File file = takeScreenShotPastRootCheck();

        shownView(R.id.id_ib_delete_photo).performClick();

        assertFalse(file.exists());
        waitFor(() -> shownText("删除成功"));
        assertFalse(shown(R.id.id_iv_screenshot));
    }

    private Intent lastBroadcast() {
        Intent last = null;
        for (Intent intent : shadowOf(driver.app()).getBroadcastIntents()) {
            if (MasterConstant.Action.TAKE_PHOTO_RESULT.equals(intent.getAction())) {
                last = intent;
            }
        }
        assertNotNull(last);
        return last;
    }

    public static List<View> windowViews() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** The first view of that id in a window on screen (the windows, popups among them). */
    public static View shownView(int id) {
        for (View root : windowViews()) {
            View view = root.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static boolean shown(int id) {
        return shownView(id) != null;
    }

    public static boolean shownText(String text) {
        ArrayList<View> found = new ArrayList<>();
        for (View root : windowViews()) {
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
    }

    /** Idles the main looper in small steps until cond holds, for at most 10 seconds. */
    public static void waitFor(Supplier<Boolean> cond) {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.get()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
