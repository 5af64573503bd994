/*
 * Receives broadcasts that the current application changed and forwards the reported package and
 * activity names to a floating window. Only intents with the matching action are handled; a null
 * intent or any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tandy.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.ui.window.BaseStandOutWindow;

public class CurrentAppReceiver extends BroadcastReceiver {

    final BaseStandOutWindow window;

    public CurrentAppReceiver(BaseStandOutWindow window) {
        this.window = window;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Helper.isNull(intent) && MasterConstant.Action.CHANGED_CURRENT_APPLICATION.equals(intent.getAction())) {
            String activityName = intent.getStringExtra("CURRENT_ACTIVITY_NAME");
            String packageName = intent.getStringExtra("CURRENT_PACKAGE_NAME");
            // The package name comes before the activity name in the call, which is the reverse of
            // the order the extras are read; a missing extra reaches the window as null.
            this.window.onReceiveBroadcast(packageName, activityName);
        }
    }
}
