/*
 * Shows the user agreement dialog and records whether it has been shown through the presence of an
 * agreement.dat marker file in the save path. Only one dialog is tracked, in a static field, and
 * showing a new one drops the previous one. dismiss hides the tracked dialog but keeps the
 * reference, while release forgets it without hiding it, so call dismiss before release if the
 * dialog must disappear. The dialog ends up non-cancelable, so back presses and outside touches do
 * not close it; code such as dismiss has to.
 */
package master.com.tmiao.android.gamemaster.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tandy.android.fw2.utils.Helper;

import java.io.File;
import java.io.IOException;

import com.tallarix.woodpecker.R;

/**
 * 用户协议帮助类
 * 在创建dialog的时候，针对Activity判断非销毁
 */
public class UserAgreementHelper {

    private static Dialog agreementDialog;

    /**
     * 判断是否已经显示
     *
     * @return true if showed last time else false
     */
    public static boolean isUserAgreementShowed() {

        return Helper.isNotNull(getAgreementFile()) && getAgreementFile().exists();
    }

    /**
     * 设置已经显示标志
     */
    public static boolean setUserAgreementShowed() {

        // Returns true only when this call created the marker file; if the file already existed,
        // or creation failed, the result is false.
        boolean result = false;
        File agreementFile = getAgreementFile();
        try {
            if (Helper.isNotNull(agreementFile)) {

                if (!agreementFile.exists()) {

                    result = agreementFile.createNewFile();
                }
            }
        } catch (IOException e) {
            result = false;
        }

        return result;
    }

    /**
     * create or ignore if the context is not supports create window
     */
    public static void showUserAgreementDialog(Context context, final View.OnClickListener agree, final View.OnClickListener refuse, final View.OnClickListener detail) {

        showUserAgreementDialog(context, agree, refuse, detail, true);
    }

    /**
     * create or ignore if the context is not supports create window
     *
     * @param context     current context where the dialog show in
     * @param agree       listener for click agree
     * @param refuse      listener for click cancel
     * @param detail      listener for click agreement detail
     * @param overlayable false if not need dialog in top of others
     */
    public static void showUserAgreementDialog(Context context, final View.OnClickListener agree, final View.OnClickListener refuse, final View.OnClickListener detail, boolean overlayable) {

        // A null context or a finishing Activity gets no dialog; the call just returns.
        if (Helper.isNull(context) || (context instanceof Activity && ((Activity) context).isFinishing())) {

            return;
        }

        if (Helper.isNotNull(agreementDialog) && agreementDialog.isShowing()) {

            // The previous dialog is dismissed only when its owner Activity is unknown or still
            // alive; either way the reference is cleared so the new dialog replaces it.
            if (Helper.isNull(agreementDialog.getOwnerActivity()) || !agreementDialog.getOwnerActivity().isFinishing()) {

                agreementDialog.dismiss();
            }

            agreementDialog = null;
        }

        View contentView = LayoutInflater.from(context).inflate(R.layout.xml_user_agreement_dialog_view, null);
        TextView agree_tv = (TextView) contentView.findViewById(R.id.agree);
        TextView refuse_tv = (TextView) contentView.findViewById(R.id.refuse);
        TextView detail_txv = (TextView) contentView.findViewById(R.id.agreement_tv);

        // A null listener leaves that view without a click handler, so tapping it does nothing.
        if (Helper.isNotNull(agree)) {

            agree_tv.setOnClickListener(agree);
        }

        if (Helper.isNotNull(refuse)) {

            refuse_tv.setOnClickListener(refuse);
        }

        if (Helper.isNotNull(detail)) {

            detail_txv.setOnClickListener(detail);
        }

        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(contentView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        DisplayMetrics dm = new DisplayMetrics();
        dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The width is 80% of the display width; for example, 1080 pixels gives 864.
        dialog.getWindow().getAttributes().width = (int) (width * 0.8f);

        if (overlayable) {

            // TYPE_SYSTEM_ALERT places the dialog above other windows and lets it show from a
            // non-Activity context; Android allows that window type only with the overlay
            // permission.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        // These override the cancelable settings made above, so the final state is non-cancelable.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        agreementDialog = dialog;
    }

    public static void dismiss() {

        if (Helper.isNotNull(agreementDialog)) {

            agreementDialog.dismiss();
        }
    }

    public static void release() {

        agreementDialog = null;
    }

    /**
     * get the file for agreement
     */
    private static File getAgreementFile() {
        String file_path = MasterHelper.getAvaiablePath(MasterHelper.getSavePath());
        return new File(file_path.concat("agreement.dat"));
    }
}
