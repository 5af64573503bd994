package unnamed;

import java.util.Comparator;

import master.com.tmiao.android.gamemaster.backup.LogFile;
import master.com.tmiao.android.gamemaster.ui.view.LocalSaveListView;

/**
 * 时间比较器
 */
public class LogFileTimeComparator implements Comparator {

	final LocalSaveListView view;

	public LogFileTimeComparator(LocalSaveListView view) {
		this.view = view;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareByBackupTime((LogFile) o1, (LogFile) o2);
	}

	@Override
	public boolean equals(Object o) {
		// Returns true for every object.
		return true;
	}

	public int compareByBackupTime(LogFile o1, LogFile o2) {
		// Newest first; equal times give 0.
		return Long.compare(o2.getLastBackupMillis(), o1.getLastBackupMillis());
	}
}
