/*
 * Handler for the online save list. A message with what 0 decides whether to request the game's
 * save list or show the empty-save view; any other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tandy.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.ui.view.OnlineSavaListView;

public class OnlineSaveHandler extends Handler {

	final OnlineSavaListView view;

	public OnlineSaveHandler(OnlineSavaListView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (Helper.isNotNull(OnlineSavaListView.getAppInfo(view))) {
				// A game id of 0, like missing app info, means there is no save list to request,
				// so the empty-save view is shown.
				if (OnlineSavaListView.getAppInfo(view).getGId() == 0) {
					OnlineSavaListView.showNoSaveView(view);
				} else {
					OnlineSavaListView.requestSaveList(view,
							OnlineSavaListView.getRequestParams(view));
				}
			} else {
				OnlineSavaListView.showNoSaveView(view);
			}
			break;
		}
	}

}
