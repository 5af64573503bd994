/*
 * One plugin entry, stored with pluginId as the database key, filled by Gson from the JSON keys in
 * its @SerializedName annotations, and passed between components through Parcel.
 * PluginAllocationInfoListRespEntity delivers a list of them. setIconResName is the only setter,
 * so the icon resource name is the only field a caller can change after parsing.
 */
package master.com.tmiao.android.gamemaster.entity.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import master.net.tsz.afinal.db.table.Id;

/**
 * A plugin of the panel, kept by pluginId. Filled by Gson from the built-in plugin xml and the
 * server's allocation list; isAllocation 1 means the icon is loaded from iconUrl.
 */
public class PluginInfoDbEntity implements Parcelable {

    /**
     * Row key, so there is one row per plugin id; it is a string, not a number.
     */
    @Id
    @SerializedName("pluginId")
    String pluginId;
    @SerializedName("name")
    String name;
    @SerializedName("version")
    int version;
    /**
     * A resource name, not a resource id; turning it into an id is left to the caller.
     */
    @SerializedName("iconResName")
    String iconResName;
    @SerializedName("cardResName")
    String cardResName;
    @SerializedName("isAllocation")
    int isAllocation;
    @SerializedName("iconUrl")
    String iconUrl;
    @SerializedName("detailUrl")
    String detailUrl;
    /**
     * sortId, rank, starttime and endtime have no getters here; they are filled by Gson and
     * carried only through Parcel.
     */
    @SerializedName("sortId")
    int sortId;
    @SerializedName("rank")
    int rank;
    @SerializedName("starttime")
    long starttime;
    @SerializedName("endtime")
    long endtime;

    public String getPluginId() {
        return pluginId;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public String getIconResName() {
        return iconResName;
    }

    /**
     * The only mutator; other fields change only through Gson, Parcel or the database layer.
     */
    public void setIconResName(String iconResName) {
        this.iconResName = iconResName;
    }

    public String getCardResName() {
        return cardResName;
    }

    public int getIsAllocation() {
        return isAllocation;
    }

    public String getIconUrl() {
        return iconUrl;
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
        // Strings, ints and longs are interleaved here in exactly the order createFromParcel reads
        // them; adding a field means adding it to both at the same place.
        dest.writeString(this.pluginId);
        dest.writeString(this.name);
        dest.writeInt(this.version);
        dest.writeString(this.iconResName);
        dest.writeString(this.cardResName);
        dest.writeInt(this.isAllocation);
        dest.writeString(this.iconUrl);
        dest.writeString(this.detailUrl);
        dest.writeInt(this.sortId);
        dest.writeInt(this.rank);
        dest.writeLong(this.starttime);
        dest.writeLong(this.endtime);
    }

    public static final Creator<PluginInfoDbEntity> CREATOR = new Creator<PluginInfoDbEntity>() {
        @Override
        public PluginInfoDbEntity[] newArray(int size) {
            return new PluginInfoDbEntity[size];
        }

        @Override
        public PluginInfoDbEntity createFromParcel(Parcel source) {
            // Read in the order writeToParcel writes.
            PluginInfoDbEntity entity = new PluginInfoDbEntity();
            entity.pluginId = source.readString();
            entity.name = source.readString();
            entity.version = source.readInt();
            entity.iconResName = source.readString();
            entity.cardResName = source.readString();
            entity.isAllocation = source.readInt();
            entity.iconUrl = source.readString();
            entity.detailUrl = source.readString();
            entity.sortId = source.readInt();
            entity.rank = source.readInt();
            entity.starttime = source.readLong();
            entity.endtime = source.readLong();
            return entity;
        }
    };
}
