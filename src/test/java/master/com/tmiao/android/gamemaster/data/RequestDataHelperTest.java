/*
 * Runs RequestDataHelper and the RequsetTestDataHelper harness against a local ApiServer that is
 * built from stubs/server for each test. useHost points the helpers at that server and sets the
 * encryption flag through preferences. A Recorder listener stores every success and error callback
 * in arrival order. await keeps idling the Robolectric main looper, which is where Volley
 * delivers, until the expected callback count is reached or 20 seconds pass. The order matters:
 * preferences first, then refreshSettingHost, then requests. The helper only rereads the host when
 * it is refreshed, and the last test depends on exactly that.
 */
package master.com.tmiao.android.gamemaster.data;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.tandy.android.fw2.helper.ResponseListener;
import com.tandy.android.fw2.utils.JsonHelper;
import com.tandy.android.fw2.utils.PreferencesHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.entity.resp.AppInfoListRespEntity;
import master.com.tmiao.android.gamemaster.entity.resp.AppInfoRespEntity;
import master.com.tmiao.android.gamemaster.entity.resp.ConfigRespEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameSaveListRespEntity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RequestDataHelperTest {

    /**
     * Gives each test a fresh file to pass as ApiServer's second argument, and deletes it after
     * the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ApiServer server;
    /**
     * Shared by every request in a test, so callback counts build up over the test.
     */
    private final Recorder recorder = new Recorder();

    /** One call a listener got: code, body, error, extra objects. */
    private static final class Call {
        /**
         * The request code that the helper passed back, such as 1001 for harness request 0.
         */
        final int code;
        final String result;
        final VolleyError error;
        /**
         * The varargs the helper passed through. The harness info request puts "[0]" in the first
         * slot.
         */
        final Object[] params;

        Call(int code, String result, VolleyError error, Object[] params) {
            this.code = code;
            this.result = result;
            this.error = error;
            this.params = params;
        }
    }

    /**
     * Records errors as well as successes, so a test can look at the error path without a second
     * listener.
     */
    private static final class Recorder implements ResponseListener {
        final List<Call> calls = new ArrayList<>();

        @Override
        public boolean onResponseSuccess(int requestCode, String result, Object... params) {
            calls.add(new Call(requestCode, result, null, params));
            return true;
        }

        @Override
        public boolean onResponseError(int requestCode, String result, VolleyError error, Object... params) {
            calls.add(new Call(requestCode, result, error, params));
            return true;
        }

        /**
         * Blocks until at least count callbacks have arrived and returns the count-th one,
         * counting from 1. await(2) therefore gives the second callback of the test.
         */
        Call await(int count) {
            RequestDataHelperTest.await(() -> calls.size() >= count);
            return calls.get(count - 1);
        }
    }

    @Before
    public void startServer() throws Exception {
        // A new server per test, so no stub state carries from one test into the next.
        server = new ApiServer(new File("stubs/server"), tmp.newFile(), 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper, where Volley delivers, until done. */
    private static void await(BooleanSupplier done) {
        // A 20-second budget in total. Once it runs out, the assertion below fails the test
        // instead of letting it hang.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            // Volley posts its responses to the main looper. Robolectric does not run that looper
            // by itself, so without this idle no callback would ever reach the Recorder.
            shadowOf(getMainLooper()).idle();
            try {
                // Gives Volley's network threads time to finish before the next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Writes the host and encryption preferences and then refreshes the helper. Without the
     * refresh, the helper would keep the host it read earlier.
     */
    private static void useHost(String host, boolean encrypt) {
        PreferencesHelper.getInstance().putBoolean(RequsetTestDataHelper.IS_HOST_DEFAULT, false);
        PreferencesHelper.getInstance().putString(RequsetTestDataHelper.SETTING_HOST, host);
        PreferencesHelper.getInstance().putBoolean(RequsetTestDataHelper.SETTING_ENCRPYT, encrypt);
        RequestDataHelper.refreshSettingHost();
    }

    /**
     * Collects the String that each message carries. The harness reports the text of its request
     * parameters through this Handler, on the main looper.
     */
    private static Handler textHandler(List<String> texts) {
        return new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                texts.add((String) msg.obj);
            }
        };
    }

    @Test
    public void harnessPostsItsParameterTextAndEachAnswerReachesTheListenerDecrypted() throws Exception {
        useHost(server.getUrl(), true);
        List<String> texts = new ArrayList<>();
        Handler handler = textHandler(texts);

        // Harness request 0 should come back as code 1001 with data.id 403765 in the decrypted
        // body.
        RequsetTestDataHelper.requesetData(0, handler, recorder);
        Call detail = recorder.await(1);
        assertEquals(1001, detail.code);
        assertEquals(403765, new JSONObject(detail.result).getJSONObject("data").getInt("id"));

        RequsetTestDataHelper.requesetData(3, handler, recorder);
        Call type = recorder.await(2);
        assertEquals(1004, type.code);
        AppInfoRespEntity app = JsonHelper.fromJson(type.result, AppInfoListRespEntity.class).getData().get(0);
        assertEquals("com.gao7.android.minixiyou", app.getPackageName());
        assertEquals(0, app.getIsGame());

        RequsetTestDataHelper.requesetData(13, handler, recorder);
        Call info = recorder.await(3);
        assertEquals(1016, info.code);
        assertEquals(5, JsonHelper.fromJson(info.result, AppInfoListRespEntity.class).getData().size());
        // The extra parameter from the info request travels through the listener unchanged.
        assertEquals("[0]", info.params[0]);

        // One text per request, in the order the requests were made.
        assertEquals(3, texts.size());
        assertEquals("游戏id:403765", texts.get(0));
        assertTrue(texts.get(1).contains("com.gao7.android.minixiyou"));
        assertTrue(texts.get(2).endsWith("新安装类型：0"));
    }

    @Test
    public void harnessUserCentreLoginEndsOnTheErrorPathWhole() {
        useHost(server.getUrl(), true);
        List<String> texts = new ArrayList<>();

        // Request 4 posts its parameter text first and then tries a sign-in.
        RequsetTestDataHelper.requesetData(4, textHandler(texts), recorder);
        // Delivers the text message that is already queued, so texts.get(0) exists.
        shadowOf(getMainLooper()).idle();
        assertEquals("礼包id:3839", texts.get(0));
        // The sign-in service is not there: Volley delivers its error to UserCentreResponseListener.
        await(() -> !shadowOf(getMainLooper()).isIdle());
        // Waits until the failed sign-in posts something to the main looper, then runs it.
        shadowOf(getMainLooper()).idle();

        // The error goes to a different listener, so the Recorder stays empty and the stored user
        // info is not changed.
        assertTrue(recorder.calls.isEmpty());
        assertEquals("", PreferencesHelper.getInstance().getString(MasterConstant.PreferenceKey.CURRENT_USER_INFO));
    }

    @Test
    public void requestsAndAnswersAreEncryptedOnlyWhileTheSettingSaysSo() throws Exception {
        // The same requests and assertions run once with encryption on and once with it off. Both
        // modes must give the same decoded bodies.
        for (boolean encrypt : new boolean[]{true, false}) {
            useHost(server.getUrl(), encrypt);
            // Clears the Recorder so that await counts start again at 1 in each pass.
            recorder.calls.clear();

            RequestDataHelper.requestGameOnLineSaveList("101", 1, recorder);
            Call saves = recorder.await(1);
            assertEquals(1300, saves.code);
            GameSaveListRespEntity list = JsonHelper.fromJson(saves.result, GameSaveListRespEntity.class);
            assertEquals(2, list.getData().size());
            assertEquals("第一章通关", list.getData().get(0).getName());

            // The download address the server gave is signed with this request's own header.
            RequestDataHelper.requestDownloadGameSaveUrl(list.getData().get(0).getDownloadArea(), recorder);
            Call download = recorder.await(2);
            assertNull(download.error);
            assertEquals(server.getUrl() + "files/save/1.zip",
                    new JSONObject(download.result).getJSONObject("data").getString("downurl"));

            // The body is a JSON array of package names. The stub answers with gId 101 and sets
            // both isGame and isclouddata to 1.
            RequestDataHelper.requestPackageNameType("[{\"packagename\":\"com.example.game1\"}]", recorder);
            AppInfoRespEntity game = JsonHelper.fromJson(recorder.await(3).result, AppInfoListRespEntity.class)
                    .getData().get(0);
            assertEquals(101, game.getGId());
            assertEquals(1, game.getIsGame());
            assertEquals(1, game.getIsclouddata());
        }
    }

    @Test
    public void aChangedHostIsUsedOnlyAfterRefreshSettingHost() throws Exception {
        useHost(server.getUrl(), true);
        // Starts and stops a second server only to get a host address that nothing listens on.
        ApiServer gone = new ApiServer(new File("stubs/server"), tmp.newFile(), 0);
        String goneHost = gone.getUrl();
        gone.stop();
        // Changes the stored host without calling refreshSettingHost.
        PreferencesHelper.getInstance().putString(RequsetTestDataHelper.SETTING_HOST, goneHost);

        // Still reaches the live server, because the helper keeps the host it read at the last
        // refresh.
        RequestDataHelper.requestMasterConfig("com.example.game1", recorder);
        Call cached = recorder.await(1);
        assertNull(cached.error);
        assertEquals("1", JsonHelper.fromJson(cached.result, ConfigRespEntity.class).getData().get("onlineSave"));

        RequestDataHelper.refreshSettingHost();
        RequestDataHelper.requestMasterConfig("com.example.game1", recorder);
        Call refreshed = recorder.await(2);
        // After the refresh the dead host is used, and the helper reports an error with code
        // 21000.
        assertEquals(21000, refreshed.code);
        assertNotNull(refreshed.error);
    }
}
