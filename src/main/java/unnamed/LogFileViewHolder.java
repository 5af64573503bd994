package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches one log row's views; skin styling happens once at creation.
 */
class LogFileViewHolder {
	final LogFileListAdapter adapter;
	TextView				 labelText;
	TextView				 fileNameText;
	TextView				 timeText;
	TextView				 versionText;
	CheckBox				 checkBox;

	LogFileViewHolder(LogFileListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
