/*
 * Exercises the notice ticker on the panel's home page and the notice detail page that tapping it
 * opens, against an ApiServer that serves the stubs/server directory. Setup starts the app with
 * com.example.game1 in front, opens the panel, waits for the ticker pager to become visible and
 * lays it out at 600 by 100 so its children get real positions. The tests read the notice whose
 * top is 0, tap it, and then follow the pager adapter's page list: index 1 is the detail page and
 * index 2 a page opened from a link. Each test shuts the driver down before it stops the server.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tallarix.woodpecker.R;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import master.com.tmiao.android.gamemaster.AppDriver;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;
import master.com.tmiao.android.gamemaster.widget.VerticalViewPager;
import server.ApiServer;
import unnamed.PluginPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class NoticeDetailViewTest {

    private final AppDriver driver = new AppDriver();
    private ApiServer server;
    private PluginsWindow panel;
    private VerticalViewPager ticker;
    /**
     * The tests read this list again after taps without fetching it anew, so they rely on it
     * showing pages added after setup.
     */
    private List<?> pages;

    @Before
    public void openTheHomePageOfAGameWithNotices() throws Exception {
        // The statistics log goes to a fresh temporary file, and the tests reach the server only
        // through getUrl.
        server = new ApiServer(new File("stubs/server"), File.createTempFile("statistics", ".log"), 0);
        driver.useHost(server.getUrl());
        driver.startWithGameInFront("com.example.game1");
        driver.openPanel();
        panel = driver.service(PluginsWindow.class);
        pages = PluginPagerAdapter.getPageViews(PluginsWindow.getPluginAdapter(panel));
        ticker = panel.getPositionView(0).findViewById(R.id.master_page_container_pager);
        // Measuring before the ticker is visible would lay out a pager that has no notices yet.
        driver.waitUntil(() -> ticker.getVisibility() == View.VISIBLE);
        // Exact specs of 600 by 100 fix where the children land, and currentNotice depends on the
        // notice on screen having top 0 after this layout.
        ticker.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        ticker.layout(0, 0, 600, 100);
    }

    @After
    public void tearDown() {
        driver.shutDown();
        server.stop();
    }

    /**
     * In the vertical pager the child laid out at top 0 is the one on screen, while other children
     * sit at other offsets; if none is at 0, the test fails here instead of getting null.
     */
    private TextView currentNotice() {
        for (int i = 0; i < ticker.getChildCount(); i++) {
            TextView child = (TextView) ticker.getChildAt(i);
            if (child.getTop() == 0) {
                return child;
            }
        }
        throw new AssertionError("no notice in view");
    }

    /**
     * The pump lets the click's page push run, and the size check proves exactly the home page and
     * the detail page are open before index 1 is cast.
     */
    private NoticeDetailView openNotice() throws Exception {
        currentNotice().performClick();
        driver.pump();
        assertEquals(2, pages.size());
        return (NoticeDetailView) pages.get(1);
    }

    @Test
    public void noticesOfTheGameRollInTheHomePage() throws Exception {
        assertEquals("例游一：新版本今日上线", currentNotice().getText().toString());
        // The wait passes only once the ticker has moved on to item 1 by itself.
        driver.waitUntil(() -> ticker.getCurrentItem() == 1);
    }

    @Test
    public void aGameWithoutNoticesThenShowsNoNoticeLine() throws Exception {
        // game3 is recorded as an installed game, so the panel treats it as one; with no notices
        // for it, the ticker must go GONE and keep no children.
        DbHelper.getDb().save(new AppInfoDbEntity.Builder().setPackageName("com.example.game3")
                .setIsGame(1).setIsInstall(1).getAppInfoDbEntity());
        driver.nextWatch();
        driver.bringToFront("com.example.game3");
        driver.nextWatch();
        driver.openPanel();
        driver.waitUntil(() -> ticker.getVisibility() == View.GONE);
        assertEquals(0, ticker.getChildCount());
    }

    @Test
    public void tappingANoticeShowsItsDetailAndItsLinksOpenInThePanel() throws Exception {
        NoticeDetailView detail = openNotice();
        // Child 1 of the detail page is its WebView, and the wait covers content that arrives
        // after the page opens.
        final WebView web = (WebView) detail.getChildAt(1);
        driver.waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("新关卡"));
        assertEquals("例游一：新版本今日上线",
                ((TextView) detail.getMasterMenuView().findViewById(R.id.app_name)).getText().toString());

        String link = server.getUrl() + "files/notice/12.html";
        // Calling the client's shouldOverrideUrlLoading directly stands for a link tap; after the
        // pump a third page, a CommonWebLayout, must load exactly that URL in its own WebView at
        // child 1.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        driver.pump();
        CommonWebLayout linkPage = (CommonWebLayout) pages.get(2);
        assertEquals(link, shadowOf((WebView) linkPage.getChildAt(1)).getLastLoadedUrl());
    }

    @Test
    public void offlineDetailShowsTheErrorViewThatReloadsOnTap() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) driver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be put back, and the null set next makes the app
        // see no connection when the detail opens.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        NoticeDetailView detail = openNotice();
        // With no network the detail shows the globle_error view instead of loading its content.
        View error = detail.findViewById(R.id.globle_error);
        assertNotNull(error);

        // Restoring the network before the tap makes the tap on the error view reload, so the same
        // content check as the online test passes.
        shadowOf(cm).setActiveNetworkInfo(online);
        error.performClick();
        final WebView web = (WebView) detail.getChildAt(1);
        driver.waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("新关卡"));
    }
}
