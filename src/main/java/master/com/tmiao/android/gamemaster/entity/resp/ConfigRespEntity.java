/*
 * Gson target whose data object becomes a string map, the same shape GameMaster holds; it is null
 * when the answer has no data.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 21000 应答：一个游戏的在线配置项
 */
public class ConfigRespEntity {

    @SerializedName("data")
    Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}
