/*
 * Gson target that parses the data array directly into PluginInfoDbEntity rows, ready to be stored
 * by pluginId or parceled; the list is null when data is absent.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;

/**
 * 21001 应答：服务器分配给一个游戏的插件
 */
public class PluginAllocationInfoListRespEntity {

    @SerializedName("data")
    List<PluginInfoDbEntity> data;

    public List<PluginInfoDbEntity> getData() {
        return data;
    }
}
