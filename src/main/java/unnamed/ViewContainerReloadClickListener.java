/*
 * Reloads the container passed at construction whenever a view using this listener is clicked.
 */
package unnamed;

import android.view.View;

import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper.GlobleViewContianer;

/**
 * 点击后刷新容器
 */
public final class ViewContainerReloadClickListener implements View.OnClickListener {
	
	final GlobleViewContianer container;
	
	public ViewContainerReloadClickListener(GlobleViewContianer container){
		this.container = container;
	}
	
	@Override
	public void onClick(View v) {
		// The field is already a GlobleViewContianer, so this check only rejects null, and a null
		// container makes the click do nothing.
		if(container instanceof GlobleViewContianer)
			container.reload();
	}

}
