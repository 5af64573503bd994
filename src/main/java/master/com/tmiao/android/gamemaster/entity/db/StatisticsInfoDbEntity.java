/*
 * Holds one record of an id, an int qt and a long time, read from JSON through Gson keys of the
 * same names and passed between Android components as a Parcelable. writeToParcel writes id, qt
 * and time in that order, and CREATOR reads them back in the same order, then rebuilds the object
 * through the nested Builder.
 */
package master.com.tmiao.android.gamemaster.entity.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StatisticsInfoDbEntity implements Parcelable {

    @SerializedName("id")
    long id;
    @SerializedName("qt")
    int qt;
    @SerializedName("time")
    long time;

    public long getId() {
        return id;
    }

    public int getQt() {
        return qt;
    }

    public long getTime() {
        return time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setQt(int qt) {
        this.qt = qt;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Implement methods of Parcelable
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, qt, time must match the reads in createFromParcel; swapping two
        // writes would make the reader take bytes from the wrong field.
        dest.writeLong(this.id);
        dest.writeInt(this.qt);
        dest.writeLong(this.time);
    }

    public static final Creator<StatisticsInfoDbEntity> CREATOR = new Creator<StatisticsInfoDbEntity>() {
        @Override
        public StatisticsInfoDbEntity[] newArray(int size) {
            return new StatisticsInfoDbEntity[size];
        }

        @Override
        public StatisticsInfoDbEntity createFromParcel(Parcel source) {
            // Reads mirror the write order exactly, so a field added to writeToParcel must also be
            // read here at the same position.
            long id = source.readLong();
            int qt = source.readInt();
            long time = source.readLong();
            return new StatisticsInfoDbEntity.Builder()
                    .setId(id).setQt(qt).setTime(time).getStatisticsInfoDbEntity();
        }
    };

    public static class Builder {

        /**
         * The Builder wraps a single instance that every setter changes in place, so each call to
         * getStatisticsInfoDbEntity returns that same object, and setter calls made after it
         * change an entity already handed out.
         */
        private StatisticsInfoDbEntity statisticsInfoDbEntity = new StatisticsInfoDbEntity();

        public StatisticsInfoDbEntity.Builder setId(long id) {
            statisticsInfoDbEntity.id = id;
            return this;
        }

        public StatisticsInfoDbEntity.Builder setQt(int qt) {
            statisticsInfoDbEntity.qt = qt;
            return this;
        }

        public StatisticsInfoDbEntity.Builder setTime(long time) {
            statisticsInfoDbEntity.time = time;
            return this;
        }

        public StatisticsInfoDbEntity getStatisticsInfoDbEntity() {
            return statisticsInfoDbEntity;
        }
    }
}
