/*
 * On its own thread, deletes the AppInfoDbEntity row whose id is the package name, then notifies
 * through notifyPackageReplacedOf with the REMOVE_PACKAGE action. Because the row is already gone,
 * the notification carries a new entity that holds only the package name.
 */
package unnamed;

import android.content.Context;

import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.receiver.PackageStatusReceiver;

/**
 * 卸载的应用：删除它的记录，通知服务
 */
public class PackageRemovedTask extends Thread {

	final PackageStatusReceiver receiver;
	final String pkg;
	final Context context;

	public PackageRemovedTask(PackageStatusReceiver receiver, String pkg, Context context) {
		this.receiver = receiver;
		this.pkg = pkg;
		this.context = context;
	}

	@Override
	public void run() {
		DbHelper.getDb().deleteById(AppInfoDbEntity.class, pkg);
		PackageStatusReceiver.notifyPackageReplacedOf(receiver, context,
				new AppInfoDbEntity.Builder().setPackageName(pkg).getAppInfoDbEntity(), MasterConstant.Action.REMOVE_PACKAGE);
	}
}
