/*
 * Shows a single confirmation dialog at a time and tracks it in the static currentDialog field.
 * Two public entry points build the dialog from the same layout: a save-load confirmation with the
 * caller's two button listeners, and a no-Wi-Fi warning with one button and a don't-remind
 * checkbox. Both pass true for the system-dialog flag, so the window uses TYPE_SYSTEM_ALERT, which
 * needs the overlay permission. Neither dialog can be cancelled by back or outside touches; it
 * closes through its buttons or dismiss(). release() only drops the reference, so callers dismiss
 * first and then release.
 */
package master.com.tmiao.android.gamemaster.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tandy.android.fw2.utils.Helper;

import com.tallarix.woodpecker.R;
import master.com.tmiao.android.gamemaster.app.MasterApplication;
import master.com.tmiao.android.gamemaster.entity.resp.GameSaveItemRespEntity;

import unnamed.DontRemindClickListener;

public class LoadSaveDialogHelper {
    /**
     * Static, so the last shown dialog and its context stay referenced until a new dialog replaces
     * it or release() is called.
     */
    private static Dialog currentDialog = null;

    public static void showSaveConfirmDialog(Context context, View.OnClickListener positiveOnclickListener, View.OnClickListener negativeOnclickListener, GameSaveItemRespEntity data) {
        // The caller's listeners must close the dialog themselves, since it cannot be cancelled.
        showSaveDialog(context, positiveOnclickListener, negativeOnclickListener, data, true);
    }

    private static void showSaveDialog(Context context, View.OnClickListener positiveOnclickListener, View.OnClickListener negativeOnclickListener, GameSaveItemRespEntity data, boolean isSystemDialog) {
        if (Helper.isNull(context)) {
            return;
        }

        // Nothing is shown for a finishing Activity, and the earlier dialog is then left as it
        // was.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            if (activity.isFinishing()) {
                return;
            }
        }

        if (Helper.isNull(data)) {
            return;
        }

        // The old dialog is dismissed, then its reference dropped; with an Activity context only
        // while that Activity is live.
        if (Helper.isNotNull(currentDialog) && currentDialog.isShowing()) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;

                if (!activity.isFinishing()) {
                    currentDialog.dismiss();
                }
            } else {
                currentDialog.dismiss();
            }
            currentDialog = null;
        }

        // The buttons are found by id. A missing listener leaves that button without click
        // handling, and the dialog then stays until dismiss().
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_load_save_warning, null);
        TextView titleView = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView messageView = (TextView) dialogView.findViewById(R.id.dialog_message);
        TextView okView = (TextView) dialogView.findViewById(R.id.dialog_positive_btn);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.dialog_negtive_btn);

        // The title and message come from the entry's name and take values.
        titleView.setText(data.getName());
        messageView.setText(data.getTake());

        if (Helper.isNotNull(positiveOnclickListener)) {
            okView.setOnClickListener(positiveOnclickListener);
        }
        if (Helper.isNotNull(negativeOnclickListener)) {
            cancelView.setOnClickListener(negativeOnclickListener);
        }

        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        DisplayMetrics outMetrics = new DisplayMetrics();
        // The display width sets the dialog width. For example, 1080 px in portrait gives 972 px
        // (90%), and 1920 px in landscape gives 960 px (50%).
        dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        // The orientation is read from the application's resources, not from the context that was
        // passed in.
        if (Configuration.ORIENTATION_PORTRAIT == MasterApplication.getInstance().getResources().getConfiguration().orientation) {
            params.width = (int) (outMetrics.widthPixels * 0.9F);
        } else {
            params.width = (int) (outMetrics.widthPixels * 0.5F);
        }

        if (isSystemDialog) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // These calls override the cancelable settings made just after the dialog was created, so
        // the dialog ends up non-cancelable.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The dialog is recorded only after show(), so an early return leaves the previous
        // reference in place.
        currentDialog = dialog;
    }

    /**
     * The reference is kept; a later show sees isShowing() false and simply replaces it.
     */
    public static void dismiss() {
        if (Helper.isNotNull(currentDialog)) {
            currentDialog.dismiss();
        }
    }

    /**
     * The dialog is not dismissed here, so a showing dialog stays on screen but is no longer
     * tracked.
     */
    public static void release() {
        currentDialog = null;
    }

    public static void showNoWifiConfirmDialog(Context context) {
        // This also always uses the system-alert window type.
        showNoWifiDialog(context, true);
    }

    private static void showNoWifiDialog(Context context, boolean isSystemDialog) {
        if (Helper.isNull(context)) {
            return;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            if (activity.isFinishing()) {
                return;
            }
        }

        if (Helper.isNotNull(currentDialog) && currentDialog.isShowing()) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;

                if (!activity.isFinishing()) {
                    currentDialog.dismiss();
                }
            } else {
                currentDialog.dismiss();
            }
            currentDialog = null;
        }

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_load_save_warning, null);
        TextView titleView = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView messageView = (TextView) dialogView.findViewById(R.id.dialog_message);
        TextView okView = (TextView) dialogView.findViewById(R.id.dialog_positive_btn);
        // The OK label is a fixed string, and hiding the cancel button leaves this single button
        // as the only way to close the dialog.
        okView.setText("确定");
        CheckBox dontRemindView = (CheckBox) dialogView.findViewById(R.id.dialog_dont_remind);
        dontRemindView.setVisibility(View.VISIBLE);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.dialog_negtive_btn);
        cancelView.setVisibility(View.GONE);

        titleView.setText(R.string.dialog_warning_title_str);
        messageView.setText(R.string.dialog_warning_nowifi_msg_str);

        // The OK click goes to DontRemindClickListener, built with the checkbox that is shown only
        // in this dialog.
        okView.setOnClickListener(new DontRemindClickListener(dontRemindView));

        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        DisplayMetrics outMetrics = new DisplayMetrics();
        dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        // The same sizing rule is used as in the save dialog: 90% of the display width in portrait
        // and 50% in landscape.
        if (Configuration.ORIENTATION_PORTRAIT == MasterApplication.getInstance().getResources().getConfiguration().orientation) {
            params.width = (int) (outMetrics.widthPixels * 0.9F);
        } else {
            params.width = (int) (outMetrics.widthPixels * 0.5F);
        }

        if (isSystemDialog) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        currentDialog = dialog;
    }

}
