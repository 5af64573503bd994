package unnamed;

import android.view.View;

import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper.GlobleViewContianer;

/**
 * 点击后刷新容器
 */
public final class ViewContainerReloadClickListener implements View.OnClickListener {
	
	final GlobleViewContianer protain;
	
	public ViewContainerReloadClickListener(GlobleViewContianer container){
		protain = container;
	}
	
	@Override
	public void onClick(View v) {
		// A null container fails the instanceof test, so clicks then do nothing.
		if(protain instanceof GlobleViewContianer)
			((GlobleViewContianer) protain).reload();
	}

}
