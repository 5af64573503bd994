/*
 * Reloads the given container on click when it is a GlobleViewContianer. Any other ViewGroup, or
 * null, leaves the click without effect.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper.GlobleViewContianer;

public final class GroupReloadClickListener implements View.OnClickListener {

	final ViewGroup container;
	
	public GroupReloadClickListener(ViewGroup group){
		container = group;
	}
	
	@Override
	public void onClick(View v) {
		if(container instanceof GlobleViewContianer)
			((GlobleViewContianer) container).reload();
	}

}
