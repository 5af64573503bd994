package unnamed;

import android.widget.TextView;

/**
 * Caches a row's views so reused rows skip findViewById.
 */
class InjectEventsViewHolder {
	final InjectEventsListAdapter adapter;
	TextView					  nameText;
	TextView					  timeText;
	TextView					  deleteButton;

	InjectEventsViewHolder(InjectEventsListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
