/*
 * Serves the single table table_float_info through a ContentProvider whose authority is derived
 * from a package name. The static helpers build the content URI from a package name, read row 1,
 * and write row 1 by updating it and falling back to an insert. The overridden methods run the SQL
 * on the MasterDbHelper database and, after each change, notify observers of the URI.
 */
package master.com.tmiao.android.gamemaster.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import unnamed.MasterDbHelper;

/**
 * 游戏大师数据共享
 *
 */
public class MasterProvider extends ContentProvider {

    public static final String TABLE_NAME = "table_float_info";

    public static final String COLUMN_IS_ENABLE = "COLUMN_IS_ENABLE";
    public static final String COLUMN_VERSION_CODE = "COLUMN_VERSION_CODE";

    private MasterDbHelper dbHelper;
    private ContentResolver contentResolver;

    @Override
    public boolean onCreate() {
        this.dbHelper = new MasterDbHelper(this, getContext());
        this.contentResolver = getContext().getContentResolver();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Reads the whole table and registers the URI, so a cursor observer is told when insert,
        // update or delete notifies the same URI.
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, null);
        cursor.setNotificationUri(contentResolver, uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + TABLE_NAME;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        // The new row id is appended to the URI; SQLiteDatabase.insert returns -1 on failure, so
        // in that case the result ends in /-1.
        Uri _uri = ContentUris.withAppendedId(uri, dbHelper.getWritableDatabase().insert(TABLE_NAME, null, contentValues));
        contentResolver.notifyChange(_uri, null);
        return _uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().delete(TABLE_NAME, selection, selectionArgs);
        contentResolver.notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().update(TABLE_NAME, values, selection, selectionArgs);
        contentResolver.notifyChange(uri, null);
        return count;
    }

    public static Uri getUri(String source) {
        return Uri.parse(String.format("content://%s/"+TABLE_NAME, getAuthorities(source)));
    }

    public static String getAuthorities(String source) {
        return source + ".masterprovider";
    }

    public static Cursor getFloatInfo(Context appContext, String source) {
        return appContext.getContentResolver().query(MasterProvider.getUri(source), null, BaseColumns._ID + " = 1", null, null);
    }

    public static void updateOrInsert(Context appContext, ContentValues values) {
        ContentValues _values = new ContentValues();
        _values.putAll(values);
        try {
            // The values are copied first, so the caller's object is never handed to the resolver.
            // Zero updated rows means row 1 does not exist yet, so it is inserted; an exception
            // during the update also falls back to an insert.
            if(0 == appContext.getContentResolver().update(MasterProvider.getUri(appContext.getPackageName()), _values, BaseColumns._ID + " = 1", null)) {
                appContext.getContentResolver().insert(MasterProvider.getUri(appContext.getPackageName()), _values);
            }
        } catch (Exception e) {
            appContext.getContentResolver().insert(MasterProvider.getUri(appContext.getPackageName()), _values);
        }
    }
}
