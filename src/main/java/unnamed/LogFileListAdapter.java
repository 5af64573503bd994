package unnamed;

import com.tallarix.woodpecker.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tandy.android.fw2.utils.Helper;

import master.com.handmark.pulltorefresh.library.adapter.AbstractRefreshAdapter;
import master.com.tmiao.android.gamemaster.backup.LogFile;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.ui.view.LocalSaveListView;

/**
 * 本地存档记录集合列表适配器
 */
public class LogFileListAdapter extends AbstractRefreshAdapter<LogFile> {

	final LocalSaveListView view;

	public LogFileListAdapter(LocalSaveListView localSaveListView, Context context) {
		super(context);
		this.view = localSaveListView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogFileViewHolder holder = null;
		if (Helper.isNull(convertView)) {
			holder = new LogFileViewHolder(this);
			// A null parent drops the item root's layout params.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.master_item_log_file, null);
			holder.labelText = (TextView) convertView.findViewById(R.id.master_text_mark);
			holder.fileNameText = (TextView) convertView.findViewById(R.id.master_text_log_file_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.master_text_log_file_time);
			holder.versionText = (TextView) convertView.findViewById(R.id.master_text_log_file_version);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.master_checkbox_log_file);
			// Skin styling is position-independent, so it is applied once per new row.
			holder.checkBox.setButtonDrawable(view.getSkinDrawbale("master_btn_checkbox"));
			holder.labelText.setBackgroundDrawable(view.getSkinDrawbale("master_btn_loca_save", "master_bg_orange_frame"));
			holder.labelText.setTextColor(view.getSkinColor("master_local_save_text", "master_orange_light"));
			convertView.setTag(holder);
		} else {
			holder = (LogFileViewHolder) convertView.getTag();
		}
		// A row that fails to bind is logged and, if reused, keeps its previous content.
		try {
			LogFile curLog = getItem(position);
			// Millis are cut to whole seconds before formatting: 1500 ms gives "1", shown as
			// label_<time>.
			holder.fileNameText.setText(curLog.getLabel().concat("_").concat(MasterHelper.formatTime(String.valueOf(curLog.getLastBackupMillis() / 1000))));
			holder.timeText.setText(getContext().getString(R.string.master_save_time_text, MasterHelper.formatTime(String.valueOf(curLog.getLastBackupMillis() / 1000))));
			holder.versionText.setText(getContext().getString(R.string.master_version_format, curLog.getVersionName()));
			// Fresh listeners each bind, so a reused row acts on its current LogFile.
			holder.labelText.setOnClickListener(new LogFileRestoreListener(this, curLog));
			// The check state comes from the selection list, not the recycled view.
			holder.checkBox.setChecked(LocalSaveListView.getLogFiles(view).contains(curLog));
			holder.checkBox.setOnClickListener(new LogFileCheckListener(this, curLog));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Keeps the selection free of duplicates, ignores null, and switches the button between backup
	 * and delete modes.
	 */
	final void updateSelection(boolean isChecked, LogFile curLog) {
		if (!Helper.isNull(curLog)) {
			if (isChecked) {
				if (!LocalSaveListView.getLogFiles(view).contains(curLog)) {
					LocalSaveListView.getLogFiles(view).add(curLog);
				}
			} else {
				if (LocalSaveListView.getLogFiles(view).contains(curLog)) {
					LocalSaveListView.getLogFiles(view).remove(curLog);
				}
			}
			//修正标题
			if (Helper.isEmpty(LocalSaveListView.getLogFiles(view))) {
				// Empty selection returns the button to backup mode.
				LocalSaveListView.getSaveButton(view).setText(view.getResources().getString(R.string.master_backup));
				LocalSaveListView.getSaveButton(view).setOnClickListener(new EmptySelectionClickListener(this));
			} else {
				LocalSaveListView.getSaveButton(view).setText(view.getResources().getString(R.string.master_delete_logs));
				LocalSaveListView.getSaveButton(view).setOnClickListener(new DeleteSelectedClickListener(this));
			}
		}
	}
}
