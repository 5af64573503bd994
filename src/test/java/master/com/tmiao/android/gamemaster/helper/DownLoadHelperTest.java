/*
 * Drives DownLoadHelper against a local ApiServer that serves an APK, with Robolectric's
 * ConnectivityManager shadow set to Wi-Fi or mobile data. One test follows a download through the
 * download provider until its status column reads 8. It then checks where the file was saved and
 * the install intent that openDownload starts. The other test checks that starting a download over
 * mobile data shows a warning dialog once, and that ticking its don't-remind box stops the warning
 * from showing again.
 */
package master.com.tmiao.android.gamemaster.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tallarix.woodpecker.R;
import com.tandy.android.fw2.utils.PreferencesHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import master.com.mozillaonline.providers.DownloadManager;
import master.com.tmiao.android.gamemaster.AppDriver;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DownLoadHelperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final AppDriver driver = new AppDriver();
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // The server writes to this temporary file. It is named statistics.log, but no test in
        // this file reads it.
        server = new ApiServer(new File("stubs/server"), tmp.newFile("statistics.log"), 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Fakes a connected active network of the given type. DownLoadHelper decides whether to warn
     * from this network.
     */
    private void useNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) driver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private long downloadApk() {
        // Downloads the stub APK under the title shown in the download list.
        return DownLoadHelper.startDownload(driver.app(), null, "游戏二",
                server.getUrl() + "files/apk/com.example.game2.apk");
    }

    @Test
    public void anApkDownloadIsListedAndHandedToTheInstaller() throws Exception {
        useNetwork(ConnectivityManager.TYPE_WIFI);
        long id = downloadApk();
        // Limits the query to this download and to entries visible in the downloads UI, so a
        // listed row also proves the download is visible.
        Cursor listed = DownLoadHelper.getDownloadManager()
                .query(new DownloadManager.Query().setOnlyIncludeVisibleInDownloadsUi(true).setFilterById(id));
        // requery reloads the cursor on each poll, and waitUntil repeats the check until the
        // status column reads 8.
        driver.waitUntil(() -> listed.requery() && listed.moveToFirst()
                && listed.getInt(listed.getColumnIndex("status")) == 8);
        assertEquals("游戏二", listed.getString(listed.getColumnIndex("title")));
        Uri apk = Uri.parse(listed.getString(listed.getColumnIndex("local_uri")));
        listed.close();
        // The file is saved in DownLoadHelper's download folder under the last segment of the URL.
        assertEquals(new File(DownLoadHelper.getDownloadPath(), "com.example.game2.apk"), new File(apk.getPath()));
        assertTrue(Files.readAllBytes(new File(apk.getPath()).toPath()).length > 0);

        DownLoadHelper.openDownload(apk);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk, install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries FLAG_ACTIVITY_NEW_TASK, which Android requires when starting
        // an activity from a non-activity context.
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // a file that is gone opens nothing
        DownLoadHelper.openDownload(Uri.fromFile(tmp.newFolder().toPath().resolve("gone.apk").toFile()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void overMobileDataTheFirstDownloadWarnsOnce() throws Exception {
        useNetwork(ConnectivityManager.TYPE_WIFI);
        downloadApk();
        // Downloading over Wi-Fi shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        useNetwork(ConnectivityManager.TYPE_MOBILE);
        downloadApk();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals(driver.app().getString(R.string.dialog_warning_nowifi_msg_str),
                ((TextView) warning.findViewById(R.id.dialog_message)).getText().toString());
        // The warning only offers a positive button. The negative button is hidden.
        assertEquals(View.GONE, warning.findViewById(R.id.dialog_negtive_btn).getVisibility());
        CheckBox dontRemind = (CheckBox) warning.findViewById(R.id.dialog_dont_remind);
        assertEquals(View.VISIBLE, dontRemind.getVisibility());
        // Ticking the box before confirming is what stores IS_NOT_MENTION_AGAIN.
        dontRemind.setChecked(true);
        warning.findViewById(R.id.dialog_positive_btn).performClick();
        assertFalse(warning.isShowing());
        assertTrue(PreferencesHelper.getInstance().getBoolean("IS_NOT_MENTION_AGAIN"));

        downloadApk();
        // Still only the one dialog from before, because the stored flag stops a second warning.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
