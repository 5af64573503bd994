/*
 * Checks that strategy id lists saved with cacheStrategysIds are loaded back into StrategyHelper's
 * static lists by init. The in-memory lists are nulled first, so only init can fill them. Lists
 * with nothing saved come back empty instead of null. The step list is polled for up to 5 seconds
 * before the assertions run.
 */
package master.com.tmiao.android.gamemaster.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StrategyHelperTest {

    @Test
    public void cachedStrategyIdsComeBackThroughInit() throws Exception {
        // Saves the read and step lists. Nothing is saved for the praise list.
        StrategyHelper.cacheStrategysIds(Arrays.asList("12", "15"), StrategyHelper.sReadXml);
        StrategyHelper.cacheStrategysIds(Arrays.asList("7"), StrategyHelper.sStepxml);
        StrategyHelper.sReadListStrategyId = null;
        StrategyHelper.sPraiseListStrategyId = null;
        StrategyHelper.sStepListStrategyId = null;

        StrategyHelper.init();
        long deadline = System.currentTimeMillis() + 5000;
        // Polls until the step list is back, then asserts on the other lists.
        while (!Arrays.asList("7").equals(StrategyHelper.sStepListStrategyId)
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }

        assertEquals(Arrays.asList("12", "15"), StrategyHelper.sReadListStrategyId);
        assertEquals(Arrays.asList("7"), StrategyHelper.sStepListStrategyId);
        assertTrue(StrategyHelper.sPraiseListStrategyId.isEmpty());
        // The int 15 is found in the list of String ids.
        assertTrue(StrategyHelper.isHasStrategyId(15, StrategyHelper.sReadListStrategyId));
    }
}
