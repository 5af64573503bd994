package master.com.tmiao.android.gamemaster.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallarix.woodpecker.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import master.com.stericson.RootTools.RootTools;
import master.com.stericson.RootTools.execution.CommandScreenShot;
import master.com.tmiao.android.gamemaster.AppDriver;
import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.helper.GalleryBrowseHelper;
import master.com.tmiao.android.gamemaster.helper.ScreenShotHelper;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;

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
        driver.startWithGameInFront("com.example.game1");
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
        StandOutWindow.sendData(driver.app(), LaunchWindow.class, 1000, 110001, null, PluginsWindow.class, 1001);
    }

    /**
     * The logo takes 110001 and starts the service. The phone's root is not rebuilt and its check
     * answers false here, so the service's work is run from past that check: the screencap
     * command through the root shell into the save path, reporting to the service's listener.
     */
    private File takeScreenShotPastRootCheck() throws Exception {
        return takeScreenShotPastRootCheck("/system/bin/screencap -p %s");
    }

    /** The same with another shell command in place of screencap (%s: the file). */
    private File takeScreenShotPastRootCheck(String command) throws Exception {
        askForScreenShot();
        Intent toLogo = shadowOf(driver.app()).getNextStartedService();
        driver.service(LaunchWindow.class).onStartCommand(toLogo, 0, 100);
        Intent started = shadowOf(driver.app()).getNextStartedService();
        assertEquals(TakeScreenShotService.class.getName(), started.getComponent().getClassName());
        TakeScreenShotService service = Robolectric.buildService(TakeScreenShotService.class, started).create().get();

        File file = new File(ScreenShotHelper.getScreenShotSavePath() + System.currentTimeMillis() + ".png");
        RootTools.runShellCommand(RootTools.getShell(true), new CommandScreenShot(0,
                new TakeScreenShotService.ShotResultListener(service, file.getPath()),
                String.format(command, file.getPath())));
        driver.waitUntil(() -> previewShown());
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
        PopupWindow preview = latestPopup();
        assertEquals(View.GONE, preview.getContentView().findViewById(R.id.id_screenshot_abs).getVisibility());
        preview.getContentView().findViewById(R.id.id_view_screenshot_pop_menu).findViewById(R.id.menu_imv_close).performClick();
        assertFalse(preview.isShowing());
    }

    /** In landscape the preview turns the picture; a shot left empty still opens it, with no picture. */
    @Test
    @Config(qualifiers = "land")
    public void landscapePreviewOfAnEmptyShot() throws Exception {
        // as on the phone, a file that is no image decodes to null
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        takeScreenShotPastRootCheck(": > %s");
        ImageView photo = (ImageView) latestPopup().getContentView().findViewById(R.id.id_iv_screenshot);
        assertNull(((BitmapDrawable) photo.getDrawable()).getBitmap());
    }

    @Test
    public void withoutRootTellsWhy() throws Exception {
        askForScreenShot();

        // The service's own broadcast, then the toast the logo shows for it.
        driver.waitUntil(() -> photoResult() != null);
        assertEquals(1, photoResult().getIntExtra("TAKE_PHOTO_RESULT", -9));
        String reason = driver.app().getString(R.string.master_error_no_support);
        driver.waitUntil(() -> toastShown(reason));
    }

    @Test
    public void sharesFromPreview() throws Exception {
        File file = takeScreenShotPastRootCheck();

        // The bottom button, then the menu item of the same id.
        View content = latestPopup().getContentView();
        View menuShare = content.findViewById(R.id.id_view_screenshot_pop_menu).findViewById(R.id.id_ib_share_photo);
        assertTrue(menuShare != content.findViewById(R.id.id_ib_share_photo));
        for (View share : new View[] { content.findViewById(R.id.id_ib_share_photo), menuShare }) {
            share.performClick();

            Intent chooser = shadowOf(driver.app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void deletesFromPreview() throws Exception {
        File file = takeScreenShotPastRootCheck();
        PopupWindow preview = latestPopup();

        preview.getContentView().findViewById(R.id.id_ib_delete_photo).performClick();

        assertFalse(file.exists());
        assertTrue(toastShown("删除成功"));
        assertFalse(preview.isShowing());
    }

    private Intent lastBroadcast() {
        Intent last = photoResult();
        assertNotNull(last);
        return last;
    }

    /** The service's last TAKE_PHOTO_RESULT broadcast, or null. */
    private Intent photoResult() {
        Intent last = null;
        for (Intent intent : shadowOf(driver.app()).getBroadcastIntents()) {
            if (MasterConstant.Action.TAKE_PHOTO_RESULT.equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    /** The popup shown last (the preview, or a toast after it). */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static boolean previewShown() {
        return latestPopup() != null && latestPopup().isShowing()
                && latestPopup().getContentView().findViewById(R.id.id_iv_screenshot) != null;
    }

    private static boolean toastShown(String text) {
        return latestPopup() != null && latestPopup().isShowing() && latestPopup().getContentView() instanceof TextView
                && text.equals(((TextView) latestPopup().getContentView()).getText().toString());
    }
}
