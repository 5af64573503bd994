/*
 * Reacts to content changes for a SkinSettingView by requerying the view's cursor and redrawing
 * its adapter. The Handler is created in the constructor, so the constructor must run on a thread
 * with a Looper, and onChange is delivered on that thread.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import master.com.tmiao.android.gamemaster.ui.view.SkinSettingView;

public class SkinChangeObserver extends ContentObserver {

	final SkinSettingView skinSettingView;

	public SkinChangeObserver(SkinSettingView skinSettingView) {
		super(new Handler());
		this.skinSettingView = skinSettingView;
	}

	@Override
	public void onChange(boolean selfChange) {
		SkinSettingView.getCursor(this.skinSettingView).requery();
		SkinSettingView.getAdapter(this.skinSettingView).notifyDataSetChanged();
	}

}
