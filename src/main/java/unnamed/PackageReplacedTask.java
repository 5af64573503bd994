/*
 * Reuses PackageAddedTask's lookup and server request and changes only the success step, which
 * sends ACTION_PACKAGE_REPLACED through notifyPackageReplacedOf instead of the install
 * notification.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import master.com.tmiao.android.gamemaster.receiver.PackageStatusReceiver;

/**
 * 升级的应用：同新安装的一样重新确认并保存（版本随之更新），再通知服务
 */
public class PackageReplacedTask extends PackageAddedTask {

	public PackageReplacedTask(PackageStatusReceiver receiver, Context context, String pkg) {
		super(receiver, context, pkg);
	}

	@Override
	public boolean onResponseSuccess(int requestCode, String result, Object... params) {
		PackageStatusReceiver.notifyPackageReplacedOf(receiver, context, info, Intent.ACTION_PACKAGE_REPLACED);
		return true;
	}
}
