/*
 * Carries a plugin config version and a list of PluginInfoDbEntity records across Parcels, and can
 * also be assembled step by step with Builder. writeToParcel writes version first, then list, so
 * PluginConfigCreator has to read them back in that same order.
 */
package master.com.tmiao.android.gamemaster.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;

import unnamed.PluginConfigCreator;

/**
 * Plugin configuration, filled by Gson from the "version" and "list" keys and writable to a
 * Parcel. Fields are package-private so PluginConfigEntity.Builder can set them directly.
 */
public class PluginConfigEntity implements Parcelable {
    @SerializedName("version")
    int version;
    @SerializedName("list")
    List<PluginInfoDbEntity> list;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<PluginInfoDbEntity> getList() {
        return list;
    }


    public void setList(List<PluginInfoDbEntity> list) {
        this.list = list;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are among the contents.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.version);

        // Parcel.writeList also writes a null list as a marker, so list may be null here.
        dest.writeList(this.list);
    }


    public static final Parcelable.Creator<PluginConfigEntity> CREATOR = new PluginConfigCreator();

    public static class Builder {
        /**
         * The builder owns one entity for its whole life. getPluginConfigEntity returns that same
         * instance each time, so setter calls made afterwards change an object already handed out.
         */
        private PluginConfigEntity entity = new PluginConfigEntity();

        public PluginConfigEntity.Builder setVersion(int version) {
            entity.version = version;
            return this;
        }

        public PluginConfigEntity.Builder setList(List<PluginInfoDbEntity> list) {

            entity.list = list;

            return this;
        }

        public PluginConfigEntity getPluginConfigEntity() {
            return entity;
        }
    }
}
