/*
 * Stand-in for the afinal ORM (FinalDb) over Android's SQLite: entities are kept in one table per
 * class (see TableInfo), made on first use; where clauses run as given; upgrades go to the
 * DbUpdateListener.
 */
package master.net.tsz.afinal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import master.net.tsz.afinal.db.table.TableInfo;

public class FinalDb {

    private static final String TAG = "FinalDb";

    private final SQLiteDatabase db;
    private final boolean debug;
    private final Set<Class<?>> checkedTables = new HashSet<>();

    private FinalDb(Context context, String dbName, boolean debug, int version, final DbUpdateListener listener) {
        this.debug = debug;
        this.db = new SQLiteOpenHelper(context, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, newVersion);
                }
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onUpgrade(db, oldVersion, newVersion);
            }
        }.getWritableDatabase();
    }

    public static FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion,
                                 DbUpdateListener dbUpdateListener) {
        return new FinalDb(context.getApplicationContext(), dbName, isDebug, dbVersion, dbUpdateListener);
    }

    private synchronized TableInfo table(Class<?> clazz) {
        TableInfo info = TableInfo.get(clazz);
        if (checkedTables.add(clazz)) {
            exec(info.getCreateTableSql());
        }
        return info;
    }

    private void exec(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
        db.execSQL(sql);
    }

    public void save(Object entity) {
        TableInfo info = table(entity.getClass());
        info.setGeneratedKey(entity, db.insert(info.getTableName(), null, info.toValues(entity)));
    }

    /** Updates the row with the entity's key. */
    public void update(Object entity) {
        TableInfo info = table(entity.getClass());
        db.update(info.getTableName(), info.toValues(entity), info.getKeyName() + "=?",
                new String[]{info.getKeyValue(entity)});
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return findAllByWhere(clazz, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        return query(clazz, strWhere, null);
    }

    /** The row whose key is id, or null. */
    public <T> T findById(Object id, Class<T> clazz) {
        List<T> rows = query(clazz, table(clazz).getKeyName() + "=?", new String[]{String.valueOf(id)});
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T> List<T> query(Class<T> clazz, String strWhere, String[] args) {
        TableInfo info = table(clazz);
        String sql = "SELECT * FROM " + info.getTableName() + (strWhere == null ? "" : " WHERE " + strWhere);
        if (debug) {
            Log.d(TAG, sql);
        }
        List<T> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                list.add(info.<T>fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Deletes the row with this key. */
    public void deleteById(Class<?> clazz, Object id) {
        TableInfo info = table(clazz);
        db.delete(info.getTableName(), info.getKeyName() + "=?", new String[]{String.valueOf(id)});
    }

    public void clearTable(Class<?> clazz) {
        exec("DELETE FROM " + table(clazz).getTableName());
    }

    /** Schema upgrade, called with the database's old and the asked version. */
    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    public static class DaoConfig {

        public String getDbName() {
            return "afinal.db";
        }
    }
}
