/*
 * Gson target for one app in the server's answer: each field takes the JSON key named in its
 * @SerializedName, and only getters are given. Being Serializable, it can be put whole into an
 * Intent or Bundle, and its fields use the same names as AppInfoDbEntity's so values can be moved
 * across.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 1004 / 1016 应答中的一个应用：是否为游戏，字段同 AppInfoDbEntity
 */
public class AppInfoRespEntity implements Serializable {

    @SerializedName("packageName")
    String packageName;
    /**
     * 0 when the JSON lacks the key, since Gson leaves an int at its default.
     */
    @SerializedName("gId")
    int gId;
    /**
     * An int flag rather than a boolean; the server's number passes through as is.
     */
    @SerializedName("isGame")
    int isGame;
    @SerializedName("isIgnored")
    int isIgnored;
    /**
     * 1 为网游
     */
    @SerializedName("isclouddata")
    int isclouddata;
    /**
     * 礼包、攻略、公告的总数与今日新增数
     */
    @SerializedName("giftCount")
    int giftCount;
    @SerializedName("giftDayCount")
    int giftDayCount;
    @SerializedName("strategyCount")
    int strategyCount;
    @SerializedName("strategyDayCount")
    int strategyDayCount;
    @SerializedName("noticeCount")
    int noticeCount;
    @SerializedName("noticeDayCount")
    int noticeDayCount;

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

    public int getGiftCount() {
        return giftCount;
    }

    public int getGiftDayCount() {
        return giftDayCount;
    }

    public int getStrategyCount() {
        return strategyCount;
    }

    public int getStrategyDayCount() {
        return strategyDayCount;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public int getNoticeDayCount() {
        return noticeDayCount;
    }
}
