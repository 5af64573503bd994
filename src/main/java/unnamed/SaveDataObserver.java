/*
 * Watches the download data for one save download and reacts to its status. On each change it
 * requeries the cursor, finds the row with the tracked download id and reads that row's status, or
 * uses -1 if the row is gone. It updates the view for the paused, successful and failed states.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import master.com.mozillaonline.providers.DownloadManager;

import master.com.tmiao.android.gamemaster.ui.view.OnlineSavaListView;

public class SaveDataObserver extends ContentObserver {

	final OnlineSavaListView view;
	
	public SaveDataObserver (OnlineSavaListView view) {
		// The Handler is tied to the constructing thread's Looper, so onChange runs on that
		// thread, and that thread must have a Looper.
		super(new Handler());
		this.view = view;
	}

	@Override
	public void onChange(boolean selfChange) {
		// The requery must come first so the search and the status read below see current rows.
		OnlineSavaListView.getDownloadCursor(view).requery();
		if (!containsValue(OnlineSavaListView.getDownloadCursor(view),
				OnlineSavaListView.getIdColumnIndex(view),
				OnlineSavaListView.getDownloadId(view))) {
			// -1 marks a download that is no longer listed. It matches none of the cases below, so
			// nothing more happens.
			OnlineSavaListView.setDownloadStatus(view, -1);
		} else {
			// This reads the row where containsValue stopped, which is the matching row, so the
			// call order matters.
			OnlineSavaListView.setDownloadStatus(view,
					OnlineSavaListView.getDownloadCursor(view)
							.getInt(OnlineSavaListView.getStatusColumnIndex(view)));
		}
		// Pending, running and -1 statuses fall through with no action. Only a successful download
		// also refreshes the list adapter.
		switch (OnlineSavaListView.getDownloadStatus(view)) {
		case DownloadManager.STATUS_PAUSED:
			OnlineSavaListView.onDownloadStatusChanged(view);
			break;
		case DownloadManager.STATUS_SUCCESSFUL:
			OnlineSavaListView.onDownloadStatusChanged(view);
			OnlineSavaListView.getListView(view).getRefreshAdapter().notifyDataSetChanged();
			break;
		case DownloadManager.STATUS_FAILED:
			OnlineSavaListView.onDownloadStatusChanged(view);
			break;
		}
	}
	
	/**
	 * Whether any row of the cursor holds the given value in the given column.
	 */
	private boolean containsValue (Cursor cursor, int index, long value) {
		// On an empty cursor moveToFirst fails and isAfterLast is true, so the loop is skipped and
		// the result is false. A match leaves the cursor on that row.
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			if(cursor.getLong(index) == value){
				 return true;
			}
			cursor.moveToNext();
		}
		return false;
	}
}
