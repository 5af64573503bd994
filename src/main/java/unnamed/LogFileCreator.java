/*
 * Parcelable creator for LogFile: it rebuilds one through its Parcel constructor and allocates
 * typed arrays of null entries.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import master.com.tmiao.android.gamemaster.backup.LogFile;

public final class LogFileCreator implements Parcelable.Creator<LogFile> {

	@Override
	public LogFile createFromParcel(Parcel source) {
		return new LogFile(source);
	}

	@Override
	public LogFile[] newArray(int size) {
		return new LogFile[size];
	}

}
