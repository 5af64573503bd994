/*
 * Holds one strategy entry for Gson to fill from JSON: its two ids, title fields, picture, author,
 * time, content, user id and digg/bury counts, with getters and setters for each field. Writing to
 * a Parcel and reading back through CREATOR use one fixed field order, which differs from the
 * declaration order, and the nested Builder sets every field on a single instance. Parceling and
 * Builder construction both depend on that shared order, so the writer, the reader and the Builder
 * chain have to change together.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GameStrategryItemRespEntity implements Parcelable {

    /**
     * 点踩数
     */
    @SerializedName("burycount")
    int burycount;
    /**
     * 攻略内容
     */
    @SerializedName("content")
    String content;
    /**
     * Read from the JSON key "count"; it is written to and read from the Parcel between time and
     * content.
     */
    @SerializedName("count")
    int count;
    /**
     * 点赞数
     */
    @SerializedName("diggcount")
    int diggcount;
    /**
     * The JSON key "databaseId" fills this field, which getId returns, while the JSON key "id"
     * fills strategyId below; the two must not be swapped when mapping responses.
     */
    @SerializedName("databaseId")
    int id;
    /**
     * 攻略ID
     */
    @SerializedName("id")
    int strategyId;
    /**
     * Unlike title through time, this field and content have no default, so they stay null when
     * the JSON omits them.
     */
    @SerializedName("userId")
    String userId;


    /**
     * 标题
     */
    @SerializedName("title")
    String title = "";
    /**
     * 小标题
     */
    @SerializedName("subTitle")
    String subTitle = "";
    /**
     * 缩略图
     */
    @SerializedName("pic")
    String pic = "";
    /**
     * 作者
     */
    @SerializedName("author")
    String author = "";
    /**
     * 创建时间
     */
    @SerializedName("time")
    String time = "";

    public int getDiggcount() {
        return diggcount;
    }

    public int getBurycount() {
        return burycount;
    }

    public void setDiggcount(int diggcount) {
        this.diggcount = diggcount;
    }

    public void setBurycount(int burycount) {
        this.burycount = burycount;
    }

    public int getId() {
        return id;
    }

    public int getStrategyId() {
        return strategyId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPic() {
        return pic;
    }

    public String getAuthor() {
        return author;
    }

    public String getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }

    public String getContent() {
        return content;
    }

    public String getUserId() {
        return userId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStrategyId(int strategyId) {
        this.strategyId = strategyId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
        // Write order is id, strategyId, title, subTitle, pic, author, time, count, content,
        // userId, diggcount, burycount, not the declaration order. createFromParcel reads in
        // exactly this sequence, so a reordered or added write without the matching read would
        // shift every later field.
        dest.writeInt(this.id);
        dest.writeInt(this.strategyId);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.pic);
        dest.writeString(this.author);
        dest.writeString(this.time);
        dest.writeInt(this.count);
        dest.writeString(this.content);
        dest.writeString(this.userId);
        dest.writeInt(this.diggcount);
        dest.writeInt(this.burycount);
    }

    public static final Creator<GameStrategryItemRespEntity> CREATOR = new Creator<GameStrategryItemRespEntity>() {
        @Override
        public GameStrategryItemRespEntity[] newArray(int size) {
            return new GameStrategryItemRespEntity[size];
        }

        @Override
        public GameStrategryItemRespEntity createFromParcel(Parcel source) {
            // Each read takes the next value in the sequence writeToParcel produced; mixing int
            // and string reads out of order would misread the Parcel from that point on.
            int id = source.readInt();
            int strategyId = source.readInt();
            String title = source.readString();
            String subTitle = source.readString();
            String pic = source.readString();
            String author = source.readString();
            String time = source.readString();
            int count = source.readInt();
            String content = source.readString();
            String userId = source.readString();
            int diggcount = source.readInt();
            int burycount = source.readInt();
            // The chain sets all twelve fields that were read, so none keeps its declaration
            // default after unparceling; a field written as null comes back null instead of "".
            return new GameStrategryItemRespEntity.Builder()
                    .setId(id).setStrategyId(strategyId).setTitle(title)
                    .setSubTitle(subTitle).setPic(pic).setAuthor(author)
                    .setTime(time).setCount(count).setContent(content).setUserId(userId)
                    .setDiggcount(diggcount).setBurycount(burycount)
                    .getGameStrategryItemRespEntity();
        }
    };

    public static class Builder {

        /**
         * The Builder holds a single instance, so getGameStrategryItemRespEntity returns the same
         * object every time and later setter calls change it.
         */
        private GameStrategryItemRespEntity gameStrategryItemRespEntity = new GameStrategryItemRespEntity();

        public GameStrategryItemRespEntity.Builder setId(int id) {
            gameStrategryItemRespEntity.id = id;
            return this;
        }

        public GameStrategryItemRespEntity.Builder setStrategyId(int strategyId) {
            gameStrategryItemRespEntity.strategyId = strategyId;
            return this;
        }

        public GameStrategryItemRespEntity.Builder setTitle(String title) {
            gameStrategryItemRespEntity.title = title;
            return this;
        }

        public GameStrategryItemRespEntity.Builder setSubTitle(String subTitle) {
            gameStrategryItemRespEntity.subTitle = subTitle;
            return this;
        }

        public GameStrategryItemRespEntity.Builder setPic(String pic) {
            gameStrategryItemRespEntity.pic = pic;
            return this;
        }

        public GameStrategryItemRespEntity.Builder setAuthor(String author) {
            gameStrategryItemRespEntity.author = author;
            return this;
        }

        public GameStrategryItemRespEntity.Builder setTime(String time) {
            gameStrategryItemRespEntity.time = time;
            return this;
        }

        public GameStrategryItemRespEntity.Builder setCount(int count) {
            gameStrategryItemRespEntity.count = count;
            return this;
        }

        public GameStrategryItemRespEntity.Builder setContent(String content) {
            gameStrategryItemRespEntity.content = content;
            return this;
        }

        public GameStrategryItemRespEntity.Builder setUserId(String userId) {
            gameStrategryItemRespEntity.userId = userId;
            return this;
        }

        public GameStrategryItemRespEntity.Builder setDiggcount(int diggcount) {
            gameStrategryItemRespEntity.diggcount = diggcount;
            return this;
        }

        public GameStrategryItemRespEntity.Builder setBurycount(int burycount) {
            gameStrategryItemRespEntity.burycount = burycount;
            return this;
        }

        public GameStrategryItemRespEntity getGameStrategryItemRespEntity() {
            return gameStrategryItemRespEntity;
        }
    }
}
