/*
 * Gson maps the JSON data array to a list of saves; the list is null, not empty, when data is
 * absent.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 1300 应答：一页在线存档
 */
public class GameSaveListRespEntity {

    @SerializedName("data")
    List<GameSaveItemRespEntity> data;

    public List<GameSaveItemRespEntity> getData() {
        return data;
    }
}
