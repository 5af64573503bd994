/*
 * Handler bound to the given looper that removes the view with id globle_operate_result from its
 * container on every message, when that view exists.
 */
package unnamed;

import com.tallarix.woodpecker.R;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.tandy.android.fw2.utils.Helper;

public final class ViewRemovingHandler extends Handler {

	final ViewGroup container;
	
	public ViewRemovingHandler(Looper looper, ViewGroup group){
		super(looper);
		container = group;
	}
	
	@Override
	public void handleMessage(Message msg){
		// Message content is ignored, and at most one view goes per message.
		View removeView = container.findViewById(R.id.globle_operate_result);
		if(!Helper.isNull(removeView))
			container.removeView(removeView);
	}
	
}
