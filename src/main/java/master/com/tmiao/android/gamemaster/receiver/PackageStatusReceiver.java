/*
 * Listens for package install, upgrade and uninstall broadcasts, extracts the package name and
 * hands each case to its own task object. Those tasks reach back into this receiver through the
 * public static *Of methods, which forward to the private buildAppInfo and notify methods. The
 * notify methods start WhoAreYouServiceWood with the AppInfoDbEntity as an extra. Uninstall also
 * sends a local broadcast carrying the removed package name.
 */
package master.com.tmiao.android.gamemaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;

import com.tandy.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.service.WhoAreYouServiceWood;

import unnamed.PackageAddedTask;
import unnamed.PackageReplacedTask;
import unnamed.PackageRemovedTask;

/**
 * 应用安装卸载状态广播接收器
 */
public class PackageStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (!Helper.isNull(intent)) {
            //检查事件类型
            String action = intent.getAction();

            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {//安装

                // The data string has the form package:<name>; substring(8) drops the 8-character
                // "package:" prefix, leaving for example com.example.app.
                onPackageAdded(context, intent.getDataString().substring(8));
            }

            if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {//升级

                onPackageReplaced(context, intent.getDataString().substring(8));
            }

            // Removals that are part of an upgrade carry EXTRA_REPLACING set to true and are
            // skipped, so an upgraded package is not treated as uninstalled.
            if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {//卸载

                onPackageRemoved(context, intent.getDataString().substring(8));
            }
        }
    }

    // 供 unnamed.Package*Task 访问的方法
    public static AppInfoDbEntity buildAppInfoOf(PackageStatusReceiver receiver, Context context, String pkg) throws PackageManager.NameNotFoundException {
        // These static bridges give the task classes access to the private methods, and each one
        // forwards to the given receiver instance.
        return receiver.buildAppInfo(context, pkg);
    }

    public static void notifyPackageInstalledOf(PackageStatusReceiver receiver, Context context, AppInfoDbEntity info) {
        receiver.notifyPackageInstalled(context, info);
    }

    public static void notifyPackageReplacedOf(PackageStatusReceiver receiver, Context context, AppInfoDbEntity info, String action) {
        receiver.notifyPackageReplaced(context, info, action);
    }

    private void onPackageAdded(Context context, String pkg) {

        new PackageAddedTask(this, context, pkg).start();
    }

    private void onPackageReplaced(Context context, String pkg) {

        new PackageReplacedTask(this, context, pkg).start();
    }

    private void onPackageRemoved(Context context, String pkg) {

        new PackageRemovedTask(this, pkg, context).start();

        //本地广播通知被卸载的应用
        Intent intent = new Intent(MasterConstant.Action.REMOVE_PACKAGE);
        // Listeners for REMOVE_PACKAGE read the name from the REMOVED_PACKAGE extra; a
        // LocalBroadcastManager broadcast reaches only receivers registered in this process.
        intent.putExtra("REMOVED_PACKAGE", pkg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 启动服务通知安装的应用信息
     */
    private void notifyPackageInstalled(Context context, AppInfoDbEntity info) {
        Intent intent = new Intent(context, WhoAreYouServiceWood.class);
        intent.setAction(MasterConstant.Action.INSTALL_PACKAGE);
        intent.putExtra("INSTALLED_PACKAGE", info);
        context.startService(intent);
    }

    /**
     * 以指定的action启动服务，通知替换或卸载的应用信息
     */
    private void notifyPackageReplaced(Context context, AppInfoDbEntity info, String action) {
        Intent intent = new Intent(context, WhoAreYouServiceWood.class);
        intent.setAction(action);
        intent.putExtra("REPLACED_PACKAGE", info);
        // The same entity goes under both keys, so the service can read it as REPLACED_PACKAGE or
        // REMOVED_PACKAGE, depending on the action it is started with.
        intent.putExtra("REMOVED_PACKAGE", info);
        context.startService(intent);
    }

    /**
     * 创建AppInfo明细Entity，系统应用返回null
     */
    private AppInfoDbEntity buildAppInfo(Context context, String pkg) throws PackageManager.NameNotFoundException {


        PackageManager pm = context.getPackageManager();
        // Throws NameNotFoundException if the package is not installed, and the calling task has
        // to handle that.
        PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
        ApplicationInfo app = info.applicationInfo;
        //排除系统应用
        if ((app.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
            // FLAG_SYSTEM marks system packages; they yield null, so callers must check for null
            // before notifying.
            return null;
        }
        String apkName = app.loadLabel(pm).toString();
        String packageName = info.packageName;
        int versionCode = info.versionCode;
        String versionName = info.versionName;
        // isInstall is always set to 1 for entities built here.
        return new AppInfoDbEntity.Builder()
                .setName(apkName)
                .setPackageName(packageName)
                .setVersionCode(versionCode)
                .setVersionName(versionName)
                .setIsInstall(1).getAppInfoDbEntity();
    }
}
