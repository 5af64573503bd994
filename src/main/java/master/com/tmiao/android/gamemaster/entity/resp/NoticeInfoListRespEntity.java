/*
 * Gson target whose data array is parsed straight into NoticeInfoDbEntity items, so the notices
 * can be parceled without conversion.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import master.com.tmiao.android.gamemaster.entity.db.NoticeInfoDbEntity;

/**
 * 1017 应答：一个游戏的浮层公告
 */
public class NoticeInfoListRespEntity {

    @SerializedName("data")
    List<NoticeInfoDbEntity> data;

    public List<NoticeInfoDbEntity> getData() {
        return data;
    }
}
