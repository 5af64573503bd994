package master.com.tmiao.android.gamemaster.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallarix.woodpecker.R;

import java.io.File;

import master.com.tmiao.android.gamemaster.AppDriver;
import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.helper.GalleryBrowseHelper;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/**
 * The gallery page (plugin GALLERY, card master_view_pageitem_gallery): screenshots by day, a tap
 * opens the preview, a delete there refreshes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCropListViewTest {

    private final AppDriver driver = new AppDriver();
    private ApiServer server;

    @After
    public void shutDown() {
        GalleryBrowseHelper.dismissPictureBrowser();
        driver.shutDown();
        server.stop();
    }

    @Test
    public void browsesScreenShotsByDay() throws Exception {
        // The panel's home page asks the server (its stand-in here) for the game's plugins.
        server = new ApiServer(new File("stubs/server"), File.createTempFile("statistics", ".log"), 0);
        File root = new File(MasterHelper.getSavePath(), "ScreenShot");
        File[] older = shots(new File(root, "20240301"), 1);
        File[] newer = shots(new File(root, "20240315"), 4);

        driver.useHost(server.getUrl());
        driver.startWithGameInFront("com.example.game1");
        driver.openPanel();
        // the server allocates the gallery (card master_view_pageitem_gallery) to this game
        driver.waitUntil(() -> !DbHelper.getDb().findAllByWhere(PluginInfoDbEntity.class, "pluginId='GALLERY'").isEmpty());
        PluginsWindow panel = driver.service(PluginsWindow.class);
        panel.onPluginClicked("GALLERY");

        driver.waitUntil(() -> panel.getWindow(1001).findViewById(R.id.lin_my_crop_container) != null
                && ((ViewGroup) panel.getWindow(1001).findViewById(R.id.lin_my_crop_container)).getChildCount() > 0);
        ViewGroup rows = (ViewGroup) panel.getWindow(1001).findViewById(R.id.lin_my_crop_container);
        MyCropListView page = (MyCropListView) panel.getPositionView(1);
        // 15 March: a row of three and a row of one; 1 March: one row. Newest first.
        assertEquals(3, rows.getChildCount());
        assertEquals("15", text(rows.getChildAt(0), R.id.txv_my_crop_date_day));
        assertEquals("03月", text(rows.getChildAt(0), R.id.txv_my_crop_date_month));
        assertEquals("", text(rows.getChildAt(1), R.id.txv_my_crop_date_day));
        assertEquals("01", text(rows.getChildAt(2), R.id.txv_my_crop_date_day));
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.imv_my_crop_item_2).getVisibility());

        // The thumbnails on screen replace their placeholders.
        ImageView first = (ImageView) rows.getChildAt(0).findViewById(R.id.imv_my_crop_item_1);
        driver.waitUntil(() -> ((BitmapDrawable) first.getDrawable()).getBitmap() != MyCropListView.getPlaceholderBitmap(page));
        assertTrue(MyCropListView.getThumbSize(page) > 0);

        // A tap on the newest opens the preview with its own close button.
        first.performClick();
        PopupWindow preview = shadowOf(driver.app()).getLatestPopupWindow();
        assertTrue(preview.isShowing());
        assertEquals(View.VISIBLE, preview.getContentView().findViewById(R.id.id_screenshot_abs).getVisibility());

        preview.getContentView().findViewById(R.id.id_ib_delete_photo).performClick();

        // The newest of 15 March was the one shown.
        assertFalse(newer[3].exists());
        assertFalse(preview.isShowing());
        driver.waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("15", text(rows.getChildAt(0), R.id.txv_my_crop_date_day));
        assertTrue(older[0].exists());
    }

    /** n screenshots of one day, written by the phone's screencap (the stand-in). */
    private static File[] shots(File day, int n) throws Exception {
        day.mkdirs();
        File[] files = new File[n];
        for (int i = 0; i < n; i++) {
            files[i] = new File(day, (1700000000000L + i) + ".png");
            Process p = new ProcessBuilder("sh", "stubs/device/bin/screencap", "-p", files[i].getPath()).start();
            assertEquals(0, p.waitFor());
        }
        return files;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
