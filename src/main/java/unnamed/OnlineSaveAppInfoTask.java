/*
 * Runnable that finds the current application's package in the AppInfoDbEntity table and feeds the
 * first match to an OnlineSavaListView. The view's static accessors hold both the package name and
 * the app info, and the task then wakes the view's handler.
 */
package unnamed;

import android.os.Message;

import com.tandy.android.fw2.utils.Helper;

import java.util.List;

import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.ui.view.OnlineSavaListView;

public class OnlineSaveAppInfoTask implements Runnable {

	final OnlineSavaListView view;
	
	public OnlineSaveAppInfoTask (OnlineSavaListView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// The package name is stored first because the query below reads it back.
		OnlineSavaListView.setGamePackageName(view,
				MasterHelper.getCurrentApplication().getPackageName());
		List<AppInfoDbEntity> apps = DbHelper
				.getDb()
				.findAllByWhere(
						AppInfoDbEntity.class,
						String.format("packageName='%s'",
								OnlineSavaListView.getGamePackageName(view)));
		// When no row matches, no message is sent. Otherwise the first match becomes the app info,
		// and message 0 starts the save-list flow.
		if (!Helper.isEmpty(apps)) {
			OnlineSavaListView.setAppInfo(view, apps.get(0));
			// The message is obtained from and sent to the same handler, so the view handles what
			// 0 on that handler's thread, not on the thread running this task.
			Message msg = OnlineSavaListView.getAppInfoHandler(view).obtainMessage();
			msg.what = 0;
			OnlineSavaListView.getAppInfoHandler(view).sendMessage(msg);
		}
	}

}
