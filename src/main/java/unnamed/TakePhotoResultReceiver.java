/*
 * Receives the screenshot result broadcast and passes its result code, file name and whole extras
 * bundle to the launch window. Null intents and other actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tandy.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;

public class TakePhotoResultReceiver extends BroadcastReceiver {

    final LaunchWindow window;

    public TakePhotoResultReceiver(LaunchWindow window) {
        this.window = window;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Helper.isNull(intent) && MasterConstant.Action.TAKE_PHOTO_RESULT.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            // A missing result key reads as 0 and a missing file name as null, which are the
            // Bundle defaults.
            int result = bundle.getInt("TAKE_PHOTO_RESULT");
            String fileName = bundle.getString("TAKESCREEN_FILENAME");
            LaunchWindow.dispatchScreenShotResult(window, result, fileName, bundle);
        }
    }
}
