/*
 * Schema migration run when the database is upgraded. Each block adds the columns of one schema
 * version to the app-info or plugin-info table, and the last block deletes a plugin row. The
 * blocks are cumulative and run in version order, so an old database passes through every later
 * block.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;
import master.net.tsz.afinal.FinalDb.DbUpdateListener;
import master.net.tsz.afinal.db.table.TableInfo;

public class DbUpgradeListener implements DbUpdateListener{

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An equal or lower new version does nothing.
		if(oldVersion < newVersion){
			// The blocks are separate ifs, not else-ifs, so an upgrade from 5 to 10 runs the <6,
			// <8, <9 and <10 blocks in that order.
			if(oldVersion<4){
				// A failing statement, such as adding a column that already exists, ends its block
				// silently. That block's remaining statements are skipped, but the following
				// blocks still run.
				try {
					// Version 4 增加字段
					final String tableName = TableInfo.get(AppInfoDbEntity.class).getTableName();
					db.execSQL(String.format("ALTER TABLE %s ADD %s INTERGER DEFAULT 0",tableName,"giftDayCount"));
					db.execSQL(String.format("ALTER TABLE %s ADD %s INTERGER DEFAULT 0",tableName,"strategyDayCount"));
					db.execSQL(String.format("ALTER TABLE %s ADD %s TEXT",tableName,"strategyClickTime"));
				} catch (SQLiteException e) {
				}
			}

			if(oldVersion<5){
				try {
					// Plugin增加字段
					final String tableName = TableInfo.get(PluginInfoDbEntity.class).getTableName();
					// The TEXT columns here have no default, so existing rows read null for them.
					db.execSQL(String.format("ALTER TABLE %s ADD %s TEXT", tableName, "iconUrl"));
					db.execSQL(String.format("ALTER TABLE %s ADD %s TEXT", tableName, "detailUrl"));
					db.execSQL(String.format("ALTER TABLE %s ADD %s INTERGER DEFAULT 0",tableName,"isAllocation"));
					db.execSQL(String.format("ALTER TABLE %s ADD %s INTERGER DEFAULT 0",tableName,"sortId"));
					db.execSQL(String.format("ALTER TABLE %s ADD %s INTERGER DEFAULT 0",tableName,"rank"));
					db.execSQL(String.format("ALTER TABLE %s ADD %s INTERGER DEFAULT 0",tableName,"starttime"));
					db.execSQL(String.format("ALTER TABLE %s ADD %s INTERGER DEFAULT 0",tableName,"endtime"));
				} catch (SQLiteException e) {
				}
			}

			if(oldVersion<6){
				try {
					// 增加字段
					final String tableName = TableInfo.get(AppInfoDbEntity.class).getTableName();
					db.execSQL(String.format("ALTER TABLE %s ADD %s NUMBER DEFAULT 0",tableName,"launchDuration"));
				} catch (SQLiteException e) {
				}
			}

			if(oldVersion<8){
				try {
					final String tableName = TableInfo.get(AppInfoDbEntity.class).getTableName();
					db.execSQL(String.format("ALTER TABLE %s ADD %s INTERGER DEFAULT 0",tableName,"noticeCount"));
					db.execSQL(String.format("ALTER TABLE %s ADD %s INTERGER DEFAULT 0",tableName,"noticeDayCount"));
					db.execSQL(String.format("ALTER TABLE %s ADD %s TEXT",tableName,"noticeClickTime"));
				} catch (SQLiteException e) {
				}
			}

			if(oldVersion<9){
				try {
					final String tableName = TableInfo.get(PluginInfoDbEntity.class).getTableName();
					db.execSQL(String.format("ALTER TABLE %s ADD %s INTERGER DEFAULT 0",tableName,"version"));
				} catch (SQLiteException e) {
				}
			}

			if(oldVersion<10){
				try {
					final String tableName = TableInfo.get(PluginInfoDbEntity.class).getTableName();
					// Expands to DELETE FROM <table> WHERE pluginId='TOOL_BOX', which removes
					// every plugin row with that id.
					db.execSQL(String.format("DELETE FROM %s WHERE %s='%s'", tableName, "pluginId", "TOOL_BOX"));
				} catch (SQLiteException e) {
				}
			}
		}
	}

}
