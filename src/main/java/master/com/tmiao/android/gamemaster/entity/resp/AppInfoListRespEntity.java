/*
 * Wraps a list of AppInfoRespEntity items under the JSON key "data" together with a "success"
 * string, for Gson to fill and for passing between components as a Parcelable. writeToParcel
 * writes the list and then the string, and CREATOR reads them back in the same order into a fresh
 * ArrayList, building the result through the nested Builder.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppInfoListRespEntity implements Parcelable {

    @SerializedName("data")
    List<AppInfoRespEntity> data;
    @SerializedName("success")
    String success = "";

    public List<AppInfoRespEntity> getData() {
        return data;
    }

    public String getSuccess() {
        return success;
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
        // The list is written before the string, and createFromParcel reads them in that same
        // order.
        dest.writeList(this.data);
        dest.writeString(this.success);
    }

    public static final Creator<AppInfoListRespEntity> CREATOR = new Creator<AppInfoListRespEntity>() {
        @Override
        public AppInfoListRespEntity[] newArray(int size) {
            return new AppInfoListRespEntity[size];
        }

        @Override
        public AppInfoListRespEntity createFromParcel(Parcel source) {
            // A new ArrayList is always passed to readList, so a list written as null is read back
            // as an empty list, not as null.
            List<AppInfoRespEntity> data = new ArrayList<>();
            // The class loader of AppInfoRespEntity is passed so the Parcel can rebuild each list
            // element as that type.
            source.readList(data, AppInfoRespEntity.class.getClassLoader());
            String success = source.readString();
            return new AppInfoListRespEntity.Builder()
                    .setData(data).setSuccess(success).getAppInfoListRespEntity();
        }
    };

    public static class Builder {

        /**
         * Like the other Builders here, it changes one instance in place and returns that same
         * object from getAppInfoListRespEntity.
         */
        private AppInfoListRespEntity appInfoListRespEntity = new AppInfoListRespEntity();

        public AppInfoListRespEntity.Builder setData(List<AppInfoRespEntity> data) {
            appInfoListRespEntity.data = data;
            return this;
        }

        public AppInfoListRespEntity.Builder setSuccess(String success) {
            appInfoListRespEntity.success = success;
            return this;
        }

        public AppInfoListRespEntity getAppInfoListRespEntity() {
            return appInfoListRespEntity;
        }
    }
}
