package unnamed;

import com.tallarix.woodpecker.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tandy.android.fw2.utils.Helper;

import java.io.File;
import java.lang.ref.WeakReference;

import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.ui.view.InjectEventsListLayout;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

/**
 * 注入事件文件列表适配器
 */
public class InjectEventsListAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Supplies the file list and the context for inflating rows and reading strings.
	 */
	final InjectEventsListLayout layout;

	/**
	 * Receives delete callbacks; held weakly, apart from the layout field.
	 */
	private WeakReference<InjectEventsListLayout> layoutRef;

	public InjectEventsListAdapter(InjectEventsListLayout layout, InjectEventsListLayout listLayout) {
		this.layout = layout;
		layoutRef = new WeakReference<InjectEventsListLayout>(listLayout);
	}

	@Override
	public int getCount() {
		// A null file array counts as an empty list.
		return Helper.isNotNull(InjectEventsListLayout.getFiles(layout)) ? InjectEventsListLayout.getFiles(layout).length : 0;
	}

	@Override
	public Object getItem(int position) {
		return Helper.isNotNull(InjectEventsListLayout.getFiles(layout)) ? InjectEventsListLayout.getFiles(layout)[position] : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InjectEventsViewHolder holder = null;
		if (convertView == null) {
			holder = new InjectEventsViewHolder(this);
			// Passing parent with false applies its layout params without attaching; the ListView
			// adds the row itself.
			convertView = LayoutInflater.from(layout.getContext()).inflate(R.layout.master_item_inject_events, parent, false);
			holder.nameText = (TextView) convertView.findViewById(R.id.master_text_com_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.master_text_com_time);
			holder.deleteButton = (TextView) convertView.findViewById(R.id.master_btn_com_delete);
			// Every row's delete button shares this listener; the row is identified by the tag set
			// below.
			holder.deleteButton.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (InjectEventsViewHolder) convertView.getTag();
		}
		// 复用的条目也要更新删除按钮对应的位置
		holder.deleteButton.setTag(position);
		File curFile = InjectEventsListLayout.getFiles(layout)[position];
		holder.nameText.setText(curFile.getName());
		holder.timeText.setText(layout.getContext().getString(R.string.master_add_time, MasterHelper.formatTime("yyyy-MM-dd HH:mm:ss", curFile.lastModified())));
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The context must be a PluginsWindow; fast repeat taps are ignored.
		if (MasterHelper.isFastDoubleClick((PluginsWindow) layout.getContext())) {
			return;
		}
		// The position tag set in getView, refreshed each bind.
		int position = (Integer) v.getTag();
		layoutRef.get().onItemDelete(v, position);
	}
}
