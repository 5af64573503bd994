/*
 * Runs on its own thread for one newly added package. It builds the app-info entity through
 * PackageStatusReceiver and sends it to the server via QueryInstalledPackagesTask, with itself as
 * listener. Only after a successful answer does it tell the receiver to announce the install. info
 * is written in run and read back in the response callback, and PackageReplacedTask reuses all of
 * this, changing only the success step.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.volley.VolleyError;
import com.tandy.android.fw2.helper.ResponseListener;
import com.tandy.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.receiver.PackageStatusReceiver;
import master.com.tmiao.android.gamemaster.task.QueryInstalledPackagesTask;

/**
 * 新安装的应用：向服务器确认是否为游戏，保存后通知识别前台应用的服务
 */
public class PackageAddedTask extends Thread implements ResponseListener {

	final PackageStatusReceiver receiver;
	final Context context;
	final String pkg;
	AppInfoDbEntity info;

	public PackageAddedTask(PackageStatusReceiver receiver, Context context, String pkg) {
		this.receiver = receiver;
		this.context = context;
		this.pkg = pkg;
	}

	@Override
	public void run() {
		try {
			info = PackageStatusReceiver.buildAppInfoOf(receiver, context, pkg);
		} catch (PackageManager.NameNotFoundException e) {
			// A package the PackageManager cannot resolve ends the thread with no request.
			return;
		}
		// 系统应用不记录
		if (Helper.isNotNull(info)) {
			new QueryInstalledPackagesTask(this).add(info).request();
		}
	}

	@Override
	public boolean onResponseSuccess(int requestCode, String result, Object... params) {
		PackageStatusReceiver.notifyPackageInstalledOf(receiver, context, info);
		return true;
	}

	@Override
	public boolean onResponseError(int requestCode, String result, VolleyError error, Object... params) {
		return false;
	}
}
