/*
 * Tests CurrentUser's keep-and-restore cycle. born(json) parses and keeps a user, born() with no
 * argument restores the kept user into a fresh instance, and loginOut forgets it. Each test starts
 * by dropping the singleton so that getInstance builds a new object.
 */
package master.com.tmiao.android.gamemaster.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurrentUserTest {

    private static final String USER_JSON = "{\"UserID\":\"1001\",\"UserName\":\"tester\",\"Stars\":3}";

    /**
     * Reflection writes null into the private static instance field, so the next getInstance
     * cannot reuse fields held in memory from before.
     */
    private static void dropSingleton() throws Exception {
        Field instance = CurrentUser.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void bornFromJsonIsKeptAndBroughtBackAfterTheSingletonIsDropped() throws Exception {
        dropSingleton();
        assertTrue(CurrentUser.getInstance().born(USER_JSON));

        dropSingleton();
        // After the drop, only what born(String) kept can supply these values.
        assertTrue(CurrentUser.getInstance().born());
        assertEquals("1001", CurrentUser.getInstance().getUserID());
        assertEquals("tester", CurrentUser.getInstance().getUserName());
        assertEquals(3, CurrentUser.getInstance().getStars());
    }

    @Test
    public void jsonWithoutUserIdIsRefusedAndNotKept() throws Exception {
        dropSingleton();
        assertFalse(CurrentUser.getInstance().born("{\"UserName\":\"nobody\"}"));
        assertFalse(CurrentUser.getInstance().born("not json"));

        dropSingleton();
        // Neither refused input was kept, so restoring finds nothing.
        assertFalse(CurrentUser.getInstance().born());
    }

    @Test
    public void loginOutClearsTheKeptUser() throws Exception {
        dropSingleton();
        assertTrue(CurrentUser.getInstance().born(USER_JSON));
        CurrentUser.getInstance().loginOut();

        // loginOut clears the live instance too, not only what was kept.
        assertNull(CurrentUser.getInstance().getUserID());
        dropSingleton();
        assertFalse(CurrentUser.getInstance().born());
    }
}
