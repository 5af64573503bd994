package master.com.tmiao.android.gamemaster.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tallarix.woodpecker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import master.com.tmiao.android.gamemaster.helper.UserAgreementHelper;
import master.com.tmiao.android.gamemaster.service.WhoAreYouServiceWood;
import master.com.tmiao.android.gamemaster.ui.view.UserAgreementView;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartAsksForTheAgreementUntilAccepted() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // the link opens the agreement page from the assets; back brings the dialog again
        click(dialog, R.id.agreement_tv);
        ViewGroup content = activity.findViewById(android.R.id.content);
        UserAgreementView page = (UserAgreementView) content.getChildAt(0);
        WebView web = (WebView) page.getChildAt(1);
        assertEquals("file:///android_asset/html/agreement.html", shadowOf(web).getLastLoadedUrl());
        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        click(dialog, R.id.agree);
        assertTrue(UserAgreementHelper.isUserAgreementShowed());
        assertEquals(WhoAreYouServiceWood.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // the next start goes straight on
        ActivityController<LaunchActivity> again = Robolectric.buildActivity(LaunchActivity.class).setup();
        assertTrue(again.get().isFinishing());
        assertEquals(WhoAreYouServiceWood.class.getName(),
                shadowOf(again.get()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void refusingEndsTheStart() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        click(ShadowDialog.getLatestDialog(), R.id.refuse);

        assertTrue(activity.isFinishing());
        assertFalse(UserAgreementHelper.isUserAgreementShowed());
        assertNull(shadowOf(activity).getNextStartedService());
    }

    /** Shown again from a context that is no activity (a service's), the dialog replaces the one showing. */
    @Test
    public void aDialogShownAgainOutsideAnActivityReplacesTheFirst() {
        UserAgreementHelper.showUserAgreementDialog(RuntimeEnvironment.getApplication(), null, null, null);
        Dialog first = ShadowDialog.getLatestDialog();
        UserAgreementHelper.showUserAgreementDialog(RuntimeEnvironment.getApplication(), null, null, null);

        assertFalse(first.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
