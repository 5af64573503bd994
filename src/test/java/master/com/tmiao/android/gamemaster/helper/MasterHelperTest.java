/*
 * Checks three MasterHelper utilities: the click throttle, which keeps its last click time and id
 * in static fields; thumbnail decoding with power-of-two sampling; and filterString.
 */
package master.com.tmiao.android.gamemaster.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MasterHelperTest {

    @Test
    public void aRepeatedClickIsThrottledForTheIntervalAnotherForAThird() throws Exception {
        // Resets the static throttle state, so the first click is not treated as a repeat of a
        // click from another test.
        ReflectionHelpers.setStaticField(MasterHelper.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(MasterHelper.class, "lastClickId", -1);
        android.content.Context context = RuntimeEnvironment.getApplication();

        // The first click of id 1 passes. A second click of id 1 right away is throttled, and so
        // is a click of id 2 made within the same moment.
        assertFalse(MasterHelper.isFastDoubleClick_NoToast(1, 600, context));
        assertTrue(MasterHelper.isFastDoubleClick_NoToast(1, 600, context));
        assertTrue(MasterHelper.isFastDoubleClick_NoToast(2, 600, context));
        Thread.sleep(300);
        // past a third of the interval another id goes through, the same id does not
        assertTrue(MasterHelper.isFastDoubleClick_NoToast(1, 600, context));
        Thread.sleep(300);
        // About 600 ms after the first click, id 2 is accepted again.
        assertFalse(MasterHelper.isFastDoubleClick_NoToast(2, 600, context));
    }

    /** A 4000x3000 photo for a 500x500 thumb: halved three times, and the file is not left open. */
    @Test
    public void aThumbIsSampledByPowersOfTwoAndClosesItsFile() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        // A one-bit image keeps the 4000x3000 PNG small on disk.
        ImageIO.write(new BufferedImage(4000, 3000, BufferedImage.TYPE_BYTE_BINARY), "png", photo);

        Bitmap thumb = MasterHelper.obtainFileThumb(photo, 500, 500);

        assertEquals(500, thumb.getWidth());
        // Halving three times gives 4000/8 = 500 and 3000/8 = 375, so the aspect ratio is kept.
        assertEquals(375, thumb.getHeight());
        int open = 0;
        // On Linux, /proc/self/fd lists the process's open descriptors. Any entry that resolves to
        // the photo means the stream was not closed.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            open += fd.getCanonicalPath().equals(photo.getCanonicalPath()) ? 1 : 0;
        }
        assertEquals(0, open);
    }

    @Test
    public void filterStringKeepsWhatAFileNameMayNotHold() {
        // A path made only of ASCII letters, digits, slashes, dots and spaces filters to an empty
        // string.
        assertEquals("", MasterHelper.filterString(" /sdcard/WoodPecker/InjectEvents/com.example.game1/100.event "));
        // The CJK characters and the hyphen are kept. The directory, the digit, the dot and the
        // extension are dropped.
        assertEquals("录制-", MasterHelper.filterString("/sdcard/录制-1.event"));
    }
}
