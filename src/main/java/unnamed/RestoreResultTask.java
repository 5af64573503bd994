/*
 * Ends a save-restore operation. It removes the operation and progress views, shows a toast with
 * the result for operate type 1, and on failure also shows a result view saying the operation
 * failed on this device model.
 */
package unnamed;

import master.com.tmiao.android.gamemaster.backup.BackupConfig;
import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.helper.MasterToastHelper;
import master.com.tmiao.android.gamemaster.ui.view.OnlineSavaListView;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

public class RestoreResultTask implements Runnable {

	final OnlineSavaListView view;
	final BackupConfig config;
	final boolean success;

	public RestoreResultTask(OnlineSavaListView view, BackupConfig config,
			boolean success) {
		this.view = view;
		this.config = config;
		this.success = success;
	}

	@Override
	public void run() {
		// Both overlays are removed before any result is shown, so the toast and the failure view
		// are not hidden behind them.
		GlobleViewHelper.dismissGlobleOperateView(OnlineSavaListView.getContainerView(view));
		GlobleViewHelper.hideGlobleProgressView(OnlineSavaListView.getContainerView(view));
		switch (config.getOperateType()) {
		case 1:
			// The success message also tells the user to restart the game so the restored save
			// takes effect. The cast below needs the view's context to be a PluginsWindow.
			String msg = success ? "存档恢复成功，请重启游戏使存档生效" : "存档恢复失败";
			MasterToastHelper.showToastAtWindow((PluginsWindow) view.getContext(),
					msg);
			break;
		}
		// The failure view is shown for every operate type, not only type 1.
		if (!success) {
			GlobleViewHelper.showGlobleOperateResultView(OnlineSavaListView.getContainerView(view),
					"操作失败,存档暂不支持该机型！");
		}
	}

}
