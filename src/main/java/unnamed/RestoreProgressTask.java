/*
 * Shows the global operation view over the save list's container when a save restore starts. The
 * message reads that the save is being restored.
 */
package unnamed;

import master.com.tmiao.android.gamemaster.backup.BackupConfig;
import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.ui.view.OnlineSavaListView;

public class RestoreProgressTask implements Runnable {

	final OnlineSavaListView view;
	final BackupConfig config;

	public RestoreProgressTask(OnlineSavaListView view, BackupConfig config) {
		this.view = view;
		this.config = config;
	}

	@Override
	public void run() {
		switch (config.getOperateType()) {
		// Only operate type 1 shows the view; any other type leaves the screen unchanged.
		case 1:
			GlobleViewHelper.showGlobleOperateView(
					OnlineSavaListView.getContainerView(view),
					"正在恢复存档。。。");
			break;
		}
	}

}
