package master.com.tmiao.android.gamemaster.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 1004 / 1016 应答中的一个应用：是否为游戏，字段同 AppInfoDbEntity
 */
public class AppInfoRespEntity implements Serializable {

    @SerializedName("packageName")
    String packageName;
    @SerializedName("gId")
    int gId;
    @SerializedName("isGame")
    int isGame;
    @SerializedName("isIgnored")
    int isIgnored;
    /**
     * 1 为网游
     */
    @SerializedName("isclouddata")
    int isclouddata;

    public String getPackageName() {
        return packageName;
    }

    public int getGId() {
        return gId;
    }

    public int getIsGame() {
        return isGame;
    }

    public int getIsIgnored() {
        return isIgnored;
    }

    public int getIsclouddata() {
        return isclouddata;
    }
}
