/*
 * Gson target for one page of skins; data is null when the answer lacks it.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 1402 应答：一页皮肤
 */
public class SkinRespEntity {

    @SerializedName("data")
    List<SkinItemRespEntity> data;

    public List<SkinItemRespEntity> getData() {
        return data;
    }
}
