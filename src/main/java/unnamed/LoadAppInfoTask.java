package unnamed;

import android.os.Message;

import com.tandy.android.fw2.utils.Helper;

import java.util.List;

import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.ui.view.LocalSaveListView;

/**
 * 加载应用信息任务
 */
public class LoadAppInfoTask implements Runnable {

	final LocalSaveListView view;

	public LoadAppInfoTask(LocalSaveListView listView) {
		this.view = listView;
	}

	@Override
	public void run() {
		// The current application's package name becomes the selected path and the lookup key.
		LocalSaveListView.setSelectedPath(view, MasterHelper.getCurrentApplication().getPackageName());
		// The first row matching the package name exactly is used.
		List<AppInfoDbEntity> dbEntities = DbHelper.getDb().findAllByWhere(AppInfoDbEntity.class, String.format("packageName='%s'", LocalSaveListView.getSelectedPath(view)));
		// With no match nothing is posted and appInfo stays unset.
		if (!Helper.isEmpty(dbEntities)) {
			LocalSaveListView.setAppInfo(view, dbEntities.get(0));
			Message msg = LocalSaveListView.getHandler(view).obtainMessage();
			msg.what = 0;
			LocalSaveListView.getHandler(view).sendMessage(msg);
		}
	}
}
