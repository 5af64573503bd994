/*
 * Checks that StatisticsHelper stores events in the StatisticsInfoDbEntity table and uploads them
 * to the ApiServer. The server appends each accepted upload to the uploads file, as a JSON array.
 * uploaded reads that file back and kept counts the rows still stored. A tap on the launch logo,
 * or a direct event call, should add a row, send every row that is stored, and empty the table
 * once the server accepts them. If the upload fails, the rows are kept and go up with the next
 * event.
 */
package master.com.tmiao.android.gamemaster.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.tandy.android.fw2.utils.JsonHelper;

import java.io.File;
import java.nio.file.Files;

import master.com.tmiao.android.gamemaster.AppDriver;
import master.com.tmiao.android.gamemaster.entity.db.StatisticsInfoDbEntity;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;
import wei.mark.standout.ui.Window;

@RunWith(RobolectricTestRunner.class)
public class StatisticsHelperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final AppDriver driver = new AppDriver();
    private ApiServer server;
    private File uploads;

    @Before
    public void startServer() throws Exception {
        // The file where the server records accepted statistics uploads. It starts empty.
        uploads = tmp.newFile();
        server = new ApiServer(new File("stubs/server"), uploads, 0);
        driver.useHost(server.getUrl());
        // Starts each test with no rows left over, so kept() counts only this test's events.
        DbHelper.getDb().clearTable(StatisticsInfoDbEntity.class);
    }

    @After
    public void tearDown() {
        driver.shutDown();
        server.stop();
    }

    private int kept() {
        return DbHelper.getDb().findAll(StatisticsInfoDbEntity.class).size();
    }

    private String uploaded() {
        try {
            return new String(Files.readAllBytes(uploads.toPath()), "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void logoTapUploadsItsEventAndEmptiesTheTable() throws Exception {
        driver.startWithGameInFront("com.example.game1");
        // The launch logo window, with id 1000, that LaunchWindow shows once the game is in front.
        Window logo = driver.service(LaunchWindow.class).getWindow(1000);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            // A down and then an up at the same point make one tap. pump runs the resulting work
            // after each event.
            logo.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
            driver.pump();
        }

        // Both conditions are needed: the upload landed on the server and the table was emptied
        // after it.
        driver.waitUntil(() -> !uploaded().isEmpty() && kept() == 0);
        StatisticsInfoDbEntity[] events = JsonHelper.fromJson(uploaded().trim(), StatisticsInfoDbEntity[].class);
        assertEquals(1, events.length);
        // A single event with qt 40001 is what the logo tap records.
        assertEquals(40001, events[0].getQt());
    }

    @Test
    public void rowsTheServerDidNotTakeGoUpWithTheNextEvent() throws Exception {
        // Requests to this prefix get a 404 from the server, so the upload fails.
        driver.useHost(server.getUrl() + "gone/");
        StatisticsHelper.event(40001);
        // the 404 reaches ClearStatisticsListener on the main looper
        long end = System.currentTimeMillis() + 20000;
        // Waits until the error response is queued on the main looper, then idles to let
        // ClearStatisticsListener handle it.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The failed upload leaves its row in place, and nothing reached the server file.
        assertEquals(1, kept());
        assertTrue(uploaded().isEmpty());

        driver.useHost(server.getUrl());
        StatisticsHelper.event(40001);
        driver.waitUntil(() -> kept() == 0);
        // The second upload carries the kept row together with the new one, so the server sees 2
        // events.
        assertEquals(2, JsonHelper.fromJson(uploaded().trim(), StatisticsInfoDbEntity[].class).length);
    }
}
