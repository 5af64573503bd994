/*
 * Exercises DbHelper's shared FinalDb. It saves, updates and queries plugin rows read from a
 * resource XML, saves and clears statistics rows, and upgrades a database built at schema version
 * 3. Before every test, reflection sets the static db field back to null. getDb then opens the
 * database again for this test's application instead of returning an instance made in an earlier
 * test.
 */
package master.com.tmiao.android.gamemaster.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tallarix.woodpecker.R;
import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.JsonHelper;

import java.lang.reflect.Field;
import java.util.List;

import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.db.StatisticsInfoDbEntity;
import master.net.tsz.afinal.FinalDb;
import master.net.tsz.afinal.db.table.TableInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    @Before
    public void forgetDbOfEarlierTest() throws Exception {
        // The static cache that getDb fills. Nulling it makes the next getDb call build and, where
        // needed, upgrade the database.
        Field db = DbHelper.class.getDeclaredField("db");
        db.setAccessible(true);
        db.set(null, null);
    }

    @Test
    public void keepsAndFindsRows() throws Exception {
        // The built-in scanner plugin as LaunchWindow reads it: first attribute of <plugin>.
        XmlResourceParser xrp = RuntimeEnvironment.getApplication().getResources()
                .getXml(R.xml.master_plugin_info_scanmem);
        // Moves forward to the first <plugin> start tag. Its first attribute holds the plugin as
        // Base64-encoded JSON.
        while (xrp.getEventType() != XmlResourceParser.START_TAG || !"plugin".equals(xrp.getName())) {
            xrp.next();
        }
        String json = Helper.decodeToStringByBase64(xrp.getAttributeValue(0));
        FinalDb db = DbHelper.getDb();
        db.save(JsonHelper.fromJson(json, PluginInfoDbEntity.class));
        // A newer version from the xml updates the row kept under the same pluginId.
        db.update(JsonHelper.fromJson(json.replace("\"version\":1", "\"version\":2"), PluginInfoDbEntity.class));

        List<PluginInfoDbEntity> plugins = db.findAllByWhere(PluginInfoDbEntity.class,
                String.format("pluginId='%s'", "SCAN_MEMORY"));
        // A single row with version 2 under SCAN_MEMORY proves that update matched the saved row.
        assertEquals(1, plugins.size());
        assertEquals(2, plugins.get(0).getVersion());
        assertEquals("master_view_pageitem_scanmem", plugins.get(0).getCardResName());

        db.save(new StatisticsInfoDbEntity.Builder().setQt(1001).setTime(5L).getStatisticsInfoDbEntity());
        db.save(new StatisticsInfoDbEntity.Builder().setQt(1002).setTime(6L).getStatisticsInfoDbEntity());
        List<StatisticsInfoDbEntity> events = DbHelper.getDb().findAll(StatisticsInfoDbEntity.class);
        assertEquals(2, events.size());
        assertEquals(1002, events.get(1).getQt());
        // The ids are generated on save, so two saves produce two different ids.
        assertTrue(events.get(0).getId() != events.get(1).getId());
        db.clearTable(StatisticsInfoDbEntity.class);
        // clearTable leaves the table empty, as StatisticsHelperTest also relies on before each of
        // its tests.
        assertTrue(db.findAll(StatisticsInfoDbEntity.class).isEmpty());
    }

    @Test
    public void bringsVersion3DatabaseToVersion10() {
        // Table names come from TableInfo, so this hand-written SQL creates exactly the tables
        // that FinalDb will open.
        final String app = TableInfo.get(AppInfoDbEntity.class).getTableName();
        final String plugin = TableInfo.get(PluginInfoDbEntity.class).getTableName();
        // The tables as they were at version 3: without the columns DbUpgradeListener adds.
        SQLiteDatabase old = new SQLiteOpenHelper(RuntimeEnvironment.getApplication(),
                new FinalDb.DaoConfig().getDbName(), null, 3) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + app + " (packageName TEXT PRIMARY KEY, name TEXT,"
                        + " versionCode INTEGER, versionName TEXT, isInstall INTEGER, isGame INTEGER,"
                        + " isIgnored INTEGER, isclouddata INTEGER, gId INTEGER, giftCount INTEGER,"
                        + " strategyCount INTEGER)");
                db.execSQL("CREATE TABLE " + plugin + " (pluginId TEXT PRIMARY KEY, name TEXT,"
                        + " iconResName TEXT, cardResName TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        old.execSQL("INSERT INTO " + app + " (packageName, gId, giftCount) VALUES ('com.a.game', 7, 3)");
        old.execSQL("INSERT INTO " + plugin + " (pluginId, name) VALUES ('TOOL_BOX', 'tools')");
        old.execSQL("INSERT INTO " + plugin + " (pluginId, name) VALUES ('SAVE', 'save')");
        // Closes the database so that DbHelper can open it at its own, higher version.
        old.close();

        // Opening at the current version starts the upgrade from 3, which adds the missing columns
        // and keeps the existing rows.
        FinalDb db = DbHelper.getDb();

        List<AppInfoDbEntity> apps = db.findAllByWhere(AppInfoDbEntity.class, "packageName='com.a.game'");
        assertEquals(7, apps.get(0).getGId());
        assertEquals(3, apps.get(0).getGiftCount());
        // A column added by the upgrade reads as 0 for the old row, and noticeClickTime reads as
        // null.
        assertEquals(0, apps.get(0).getNoticeDayCount());
        assertNull(apps.get(0).getNoticeClickTime());
        // New rows need every column of the current schema.
        db.save(new AppInfoDbEntity.Builder().setPackageName("com.b.game").setName("b").getAppInfoDbEntity());
        assertEquals(1, db.findAllByWhere(AppInfoDbEntity.class, "packageName='com.b.game'").size());

        // Only SAVE matches, so the upgrade must have given TOOL_BOX a different version or
        // isAllocation.
        List<PluginInfoDbEntity> plugins = db.findAllByWhere(PluginInfoDbEntity.class, "version=0 AND isAllocation=0");
        assertEquals(1, plugins.size());
        assertEquals("SAVE", plugins.get(0).getPluginId());
        db.save(JsonHelper.fromJson("{\"pluginId\":\"GIFT\",\"iconUrl\":\"u\",\"isAllocation\":1,\"version\":3}",
                PluginInfoDbEntity.class));
        // iconUrl is one of the added columns, and it can be written and read back.
        assertEquals("u", db.findAllByWhere(PluginInfoDbEntity.class, "pluginId='GIFT'").get(0).getIconUrl());
    }
}
