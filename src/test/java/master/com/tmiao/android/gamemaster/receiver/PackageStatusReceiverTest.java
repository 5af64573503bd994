package master.com.tmiao.android.gamemaster.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.File;
import java.util.List;

import master.com.tmiao.android.gamemaster.AppDriver;
import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.helper.UserAgreementHelper;
import master.com.tmiao.android.gamemaster.service.WhoAreYouServiceWood;
import master.com.tmiao.android.gamemaster.ui.activity.LaunchActivity;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;
import wei.mark.standout.StandOutWindow;

@RunWith(RobolectricTestRunner.class)
public class PackageStatusReceiverTest {

    private static final String GAME = "com.example.game1";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final AppDriver driver = new AppDriver();
    private ApiServer server;

    /** The watcher runs with the game in front, not yet installed. */
    @Before
    public void startWatcher() throws Exception {
        server = new ApiServer(new File("stubs/server"), tmp.newFile(), 0);
        driver.useHost(server.getUrl());
        DbHelper.getDb().clearTable(AppInfoDbEntity.class);
        UserAgreementHelper.setUserAgreementShowed();
        driver.bringToFront(GAME);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        driver.pump();
    }

    @After
    public void tearDown() {
        driver.shutDown();
        server.stop();
    }

    /**
     * The system's broadcast to the receiver the manifest names for it, then the intent the
     * receiver's task gives the watcher (handed on).
     */
    private Intent broadcast(String action) {
        Intent intent = new Intent(action, Uri.parse("package:" + GAME));
        List<ResolveInfo> receivers = driver.app().getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(PackageStatusReceiver.class.getName(), receivers.get(0).activityInfo.name);
        new PackageStatusReceiver().onReceive(driver.app(), intent);
        driver.await(() -> shadowOf(driver.app()).peekNextStartedService() != null);
        Intent told = shadowOf(driver.app()).peekNextStartedService();
        assertEquals(WhoAreYouServiceWood.class.getName(), told.getComponent().getClassName());
        driver.pump();
        return told;
    }

    private int rows(String where) {
        return DbHelper.getDb().findAllByWhere(AppInfoDbEntity.class, "packageName='" + GAME + "'" + where).size();
    }

    @Test
    public void installUpdateAndRemovalKeepTheRowAndTellTheWatcher() {
        assertFalse(StandOutWindow.isWindowExist(1000, LaunchWindow.class));

        driver.install(GAME, 1, 0);
        Intent installed = broadcast(Intent.ACTION_PACKAGE_ADDED);
        assertEquals(MasterConstant.Action.INSTALL_PACKAGE, installed.getAction());
        assertEquals(GAME, ((AppInfoDbEntity) installed.getParcelableExtra("INSTALLED_PACKAGE")).getPackageName());
        assertTrue(MasterHelper.isGame(GAME));
        // the watcher looked again at the game in front
        assertTrue(StandOutWindow.isWindowShown(1000, LaunchWindow.class));

        driver.install(GAME, 2, 0);
        assertEquals(Intent.ACTION_PACKAGE_REPLACED, broadcast(Intent.ACTION_PACKAGE_REPLACED).getAction());
        assertEquals(1, rows(" AND versionCode=2 AND versionName='2.0' AND isGame=1"));

        shadowOf(driver.app().getPackageManager()).removePackage(GAME);
        Intent removed = broadcast(Intent.ACTION_PACKAGE_REMOVED);
        assertEquals(MasterConstant.Action.REMOVE_PACKAGE, removed.getAction());
        assertEquals(GAME, ((AppInfoDbEntity) removed.getParcelableExtra("REMOVED_PACKAGE")).getPackageName());
        assertEquals(0, rows(""));
        assertFalse(StandOutWindow.isWindowExist(1000, LaunchWindow.class));
    }
}
