/*
 * SQLiteOpenHelper for master_provider.db at schema version 1; onCreate runs only when the
 * database does not exist yet, and it builds the table named by MasterProvider.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import master.com.tmiao.android.gamemaster.provider.MasterProvider;

/**
 * MasterProvider的数据库：一张表记录悬浮窗是否开启及版本号
 */
public class MasterDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "master_provider.db";
	private static final int DB_VERSION = 1;

	public MasterDbHelper(MasterProvider provider, Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Table and column names come from MasterProvider constants, so the provider's queries
		// match this schema; _ID autoincrements.
		db.execSQL("CREATE TABLE " + MasterProvider.TABLE_NAME + " ("
				+ BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ MasterProvider.COLUMN_IS_ENABLE + " INTEGER, "
				+ MasterProvider.COLUMN_VERSION_CODE + " INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
