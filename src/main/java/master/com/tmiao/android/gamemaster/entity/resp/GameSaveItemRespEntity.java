/*
 * Read-only Gson target for one online save; each of its three string fields is null when the JSON
 * omits its key.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 一个在线存档
 */
public class GameSaveItemRespEntity {

    @SerializedName("name")
    String name;
    /**
     * 存档说明
     */
    @SerializedName("take")
    String take;
    /**
     * 交给 requestDownloadGameSaveUrl 换取下载地址
     */
    @SerializedName("downloadArea")
    String downloadArea;

    public String getName() {
        return name;
    }

    public String getTake() {
        return take;
    }

    public String getDownloadArea() {
        return downloadArea;
    }
}
