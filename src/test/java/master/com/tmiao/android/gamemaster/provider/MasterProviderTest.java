/*
 * Checks that MasterProvider keeps a single float-state row. updateOrInsert adds the row the first
 * time and updates it afterwards, and getFloatInfo reads it back for the app's package name.
 */
package master.com.tmiao.android.gamemaster.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MasterProviderTest {

    @Test
    public void floatStateIsSharedThroughTheProvider() {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        values.put(MasterProvider.COLUMN_IS_ENABLE, 1);
        values.put(MasterProvider.COLUMN_VERSION_CODE, 100);
        MasterProvider.updateOrInsert(app, values);
        // The second call finds row 1 and updates it instead of adding a row.
        values.put(MasterProvider.COLUMN_IS_ENABLE, 0);
        MasterProvider.updateOrInsert(app, values);

        Cursor cursor = MasterProvider.getFloatInfo(app, app.getPackageName());
        // Two calls still leave one row, so the second call did not insert.
        assertEquals(1, cursor.getCount());
        assertTrue(cursor.moveToFirst());
        // The second call's isEnable of 0 replaced the 1, and the version code of 100 stayed.
        assertEquals(0, cursor.getInt(cursor.getColumnIndexOrThrow(MasterProvider.COLUMN_IS_ENABLE)));
        assertEquals(100, cursor.getInt(cursor.getColumnIndexOrThrow(MasterProvider.COLUMN_VERSION_CODE)));
        cursor.close();
    }
}
