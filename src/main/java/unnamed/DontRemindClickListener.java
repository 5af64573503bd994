/*
 * Dismisses and releases the load/save dialog, then stores the "don't remind again" flag when the
 * checkbox is ticked.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.tandy.android.fw2.utils.PreferencesHelper;

import master.com.tmiao.android.gamemaster.helper.LoadSaveDialogHelper;

// 不再提醒
public final class DontRemindClickListener implements View.OnClickListener {

	final CheckBox checkBox;

	public DontRemindClickListener(CheckBox checkBox) {
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		LoadSaveDialogHelper.dismiss();
		LoadSaveDialogHelper.release();
		// An unticked box writes nothing, so a flag saved earlier stays true.
		if (checkBox.isChecked()) {
			PreferencesHelper.getInstance().putBoolean("IS_NOT_MENTION_AGAIN",true);
		}
	}

}
