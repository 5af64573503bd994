package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import com.tallarix.woodpecker.R;
import master.com.tmiao.android.gamemaster.ui.view.base.BasePageItemView;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

/**
 * Delete page for one recorded event file. InjectEventsListLayout opens it from a row's delete
 * button and passes the file in through setDeleteFile.
 */
public class InjectEventDeleteLayout extends BasePageItemView implements View.OnClickListener {

	private File deleteFile;

	public InjectEventDeleteLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(R.drawable.master_bg_inject);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findViewById(R.id.btn_inject_events_delete_ok).setOnClickListener(this);
		findViewById(R.id.btn_inject_events_delete_cancle).setOnClickListener(this);
	}

	public void setDeleteFile(File deleteFile) {
		TextView content = (TextView) findViewById(R.id.txv_inject_events_delete_content);
		content.setText(getContext().getString(R.string.master_label_delete_event_content, deleteFile.getName()));
		this.deleteFile = deleteFile;
	}

	@Override
	public void onClick(View v) {
		PluginsWindow window = (PluginsWindow) getContext();
		if (v.getId() == R.id.btn_inject_events_delete_ok) {
			deleteFile.delete();
			// 列表页在本页之前
			((InjectEventsListLayout) window.getPositionView(window.getAdapterSize() - 2)).updateUI();
		}
		window.switchToBack();
	}

}
