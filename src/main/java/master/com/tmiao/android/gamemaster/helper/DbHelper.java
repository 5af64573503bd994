/*
 * Lazily creates one FinalDb for the whole app on first call, using the application instance, the
 * default DaoConfig database name, version DB_VERSION and a DbUpgradeListener, and returns that
 * same cached instance on every later call.
 */
package master.com.tmiao.android.gamemaster.helper;

import com.tandy.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.app.MasterApplication;
import master.net.tsz.afinal.FinalDb;
import master.net.tsz.afinal.FinalDb.DaoConfig;

import unnamed.DbUpgradeListener;

/**
 * Db Helper
 */
public class DbHelper {

    public static final int DB_VERSION = 10;
    private static FinalDb db;

    /**
     * 	获取一个默认的FinalDb
     *
     * @return 返回一个默认的FinalDb
     */
    public static FinalDb getDb() {
        if (Helper.isNull(db)) {
            db = FinalDb.create(MasterApplication.getInstance(), new FinalDb.DaoConfig().getDbName(), true, DB_VERSION, new DbUpgradeListener());
        }
        return db;
    }

}
