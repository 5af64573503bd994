/*
 * Gson target nesting the notice under data; getData is null when the key is missing, so callers
 * check it before reading title or content.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 1018 应答：公告详情
 */
public class NoticeDetailRespEntity {

    @SerializedName("data")
    NoticeDetail data;

    public NoticeDetail getData() {
        return data;
    }

    /**
     * Static, so Gson can create it without an outer instance.
     */
    public static class NoticeDetail {

        @SerializedName("title")
        String title;
        /**
         * HTML 正文
         */
        @SerializedName("content")
        String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
