package master.com.tmiao.android.gamemaster.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;

import wei.mark.standout.StandOutWindow;

/**
 * 识别前台应用的服务：游戏在前台时显示悬浮窗，离开游戏时关闭悬浮窗，前台应用变化时发送本地广播
 */
public class WhoAreYouServiceWood extends Service implements Runnable {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 当前前台应用的包名
     */
    private String currentPackage;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 识别已安装的应用是否为游戏
        MasterHelper.queryInstalledPackages();
        handler.post(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (MasterConstant.CLOSE_FLOAT.equals(action)) {
            // 退出：不再识别前台应用，悬浮窗不再显示
            stopSelf();
            return START_NOT_STICKY;
        }
        if (action != null) {
            // 应用安装、升级或卸载后重新识别前台应用
            currentPackage = null;
            handler.removeCallbacks(this);
            handler.post(this);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(this);
        super.onDestroy();
    }

    @Override
    public void run() {
        ComponentName top = MasterHelper.getCurrentApplication();
        String packageName = top.getPackageName();
        // 每次都通知当前应用，窗口自行判断是否切换了应用
        Intent intent = new Intent(MasterConstant.Action.CHANGED_CURRENT_APPLICATION);
        intent.putExtra("CURRENT_PACKAGE_NAME", packageName);
        intent.putExtra("CURRENT_ACTIVITY_NAME", top.getClassName());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        if (!packageName.equals(currentPackage)) {
            currentPackage = packageName;
            if (MasterHelper.isGame(packageName)) {
                StandOutWindow.show(this, LaunchWindow.class, MasterConstant.WindowId.LAUNCH);
            } else if (!MasterHelper.isSuperApplication(packageName)) {
                StandOutWindow.closeAll(this, LaunchWindow.class);
            }
        }
        handler.postDelayed(this, MasterConstant.SLEEP_TIME);
    }
}
