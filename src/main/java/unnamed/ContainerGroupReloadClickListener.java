/*
 * Click handler that asks the given container to reload, but only when it is a
 * GlobleViewContianer.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper.GlobleViewContianer;

public final class ContainerGroupReloadClickListener implements View.OnClickListener {

	final ViewGroup container;
	
	public ContainerGroupReloadClickListener(ViewGroup group){
		container = group;
	}
	
	@Override
	public void onClick(View v) {
		// A null container or any other ViewGroup makes the click do nothing.
		if(container instanceof GlobleViewContianer)
			((GlobleViewContianer) container).reload();
	}

}
