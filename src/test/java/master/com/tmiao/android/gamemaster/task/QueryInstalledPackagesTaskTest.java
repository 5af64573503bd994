package master.com.tmiao.android.gamemaster.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;

import java.io.File;
import java.util.List;

import master.com.tmiao.android.gamemaster.AppDriver;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class QueryInstalledPackagesTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final AppDriver driver = new AppDriver();
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(new File("stubs/server"), tmp.newFile(), 0);
        driver.useHost(server.getUrl());
        DbHelper.getDb().clearTable(AppInfoDbEntity.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static List<AppInfoDbEntity> rows(String pkg) {
        return DbHelper.getDb().findAllByWhere(AppInfoDbEntity.class, "packageName='" + pkg + "'");
    }

    @Test
    public void installedAppsAreKeptAsTheServerClassifiesThem() throws Exception {
        for (String pkg : new String[]{"com.example.game1", "com.example.game2", "com.example.game3", "com.example.notes"}) {
            driver.install(pkg, 1, 0);
        }
        driver.install("com.example.systemgame", 1, ApplicationInfo.FLAG_SYSTEM);
        // a row kept from before is updated, not added again
        DbHelper.getDb().save(new AppInfoDbEntity.Builder().setPackageName("com.example.game2")
                .setIsInstall(1).getAppInfoDbEntity());

        MasterHelper.queryInstalledPackages();
        driver.waitUntil(() -> MasterHelper.isGame("com.example.game1"));

        assertTrue(MasterHelper.isNetworkGame("com.example.game1"));
        assertEquals(101, rows("com.example.game1").get(0).getGId());
        assertTrue(MasterHelper.isGame("com.example.game2"));
        assertFalse(MasterHelper.isNetworkGame("com.example.game2"));
        assertEquals(1, rows("com.example.game2").size());
        assertFalse(MasterHelper.isGame("com.example.game3"));
        assertTrue(MasterHelper.isIgnored("com.example.game3"));
        assertFalse(MasterHelper.isGame("com.example.notes"));
        assertEquals(1, rows("com.example.notes").size());
        assertTrue(rows("com.example.systemgame").isEmpty());
    }
}
