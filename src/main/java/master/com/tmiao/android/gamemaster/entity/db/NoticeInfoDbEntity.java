/*
 * Gson fills noticeid and title from the JSON keys of the same names, and NoticeInfoListRespEntity
 * holds a list of these. Parcel writes the int id first and then the title, and createFromParcel
 * reads them back in that order.
 */
package master.com.tmiao.android.gamemaster.entity.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A game notice of the notice list: its id (asked for the detail page) and title.
 */
public class NoticeInfoDbEntity implements Parcelable {

    @SerializedName("noticeid")
    int noticeid;
    @SerializedName("title")
    String title;

    public int getNoticeid() {
        return noticeid;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Implement methods of Parcelable
     */
    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.noticeid);
        dest.writeString(this.title);
    }

    public static final Creator<NoticeInfoDbEntity> CREATOR = new Creator<NoticeInfoDbEntity>() {
        @Override
        public NoticeInfoDbEntity[] newArray(int size) {
            return new NoticeInfoDbEntity[size];
        }

        @Override
        public NoticeInfoDbEntity createFromParcel(Parcel source) {
            NoticeInfoDbEntity entity = new NoticeInfoDbEntity();
            // The int must be read before the string to match writeToParcel; swapping them would
            // misread both.
            entity.noticeid = source.readInt();
            entity.title = source.readString();
            return entity;
        }
    };
}
