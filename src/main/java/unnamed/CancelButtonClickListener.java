/*
 * Handles a tap on the cancel button of the online save list: it closes and releases the load/save
 * dialog, then hides the global progress view over the list's container.
 */
package unnamed;

import android.view.View;

import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.helper.LoadSaveDialogHelper;
import master.com.tmiao.android.gamemaster.ui.view.OnlineSavaListView;

public class CancelButtonClickListener implements View.OnClickListener {

	final OnlineSavaListView view;
	
	public CancelButtonClickListener (OnlineSavaListView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		LoadSaveDialogHelper.dismiss();
		LoadSaveDialogHelper.release();
		GlobleViewHelper.hideGlobleProgressView(OnlineSavaListView.getContainerView(view));
	}

}
