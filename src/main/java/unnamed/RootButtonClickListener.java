/*
 * Handles a tap on the restore button of the online save list. It hides the progress view, closes
 * and releases the load/save dialog, then restores the save if root was already confirmed;
 * otherwise it starts the root checks.
 */
package unnamed;

import android.view.View;

import com.tandy.android.fw2.utils.PreferencesHelper;

import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.helper.LoadSaveDialogHelper;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.ui.view.OnlineSavaListView;

public class RootButtonClickListener implements View.OnClickListener {
	final OnlineSavaListView view;
	
	public RootButtonClickListener (OnlineSavaListView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		GlobleViewHelper.hideGlobleProgressView(OnlineSavaListView.getContainerView(view));
		LoadSaveDialogHelper.dismiss();
		LoadSaveDialogHelper.release();
		// "IS_ROOT" is the same preference that RootCheckTask sets to true once root access is
		// granted.
		if (PreferencesHelper.getInstance().getBoolean(
			"IS_ROOT")) {
			try {
				OnlineSavaListView.restoreSave(view);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}  else {
			// Without a stored root flag, no restore happens on this tap; the user has to tap
			// again after the checks have run.
			MasterHelper.checkIsSuperUser();
			OnlineSavaListView.checkIsSuperUser(view.getContext());
		}
	}
	
}
