/*
 * Row type for one installed app that the afinal database layer stores under packageName, and that
 * moves between components through Parcel. Fields are package-private with getters only, so values
 * enter through Builder, through CREATOR when unparceling, or through the database layer.
 * writeToParcel and createFromParcel share one fixed field order, and Builder works on a single
 * entity in place rather than building a copy.
 */
package master.com.tmiao.android.gamemaster.entity.db;

import android.os.Parcel;
import android.os.Parcelable;

import master.net.tsz.afinal.db.table.Id;

/**
 * An installed app, kept by package name: whether it is a game (isGame, isIgnored, isclouddata,
 * gId from the server) and its gift, strategy and notice counters. Passed to services as a
 * Parcelable.
 */
public class AppInfoDbEntity implements Parcelable {

    @Id
    String packageName;
    String name;
    int versionCode;
    String versionName;
    /**
     * isInstall and the flags below are ints rather than booleans, matching the int fields of
     * AppInfoRespEntity, where isclouddata 1 marks an online game.
     */
    int isInstall;
    int isGame;
    int isIgnored;
    int isclouddata;
    /**
     * Stays 0 until it is set through Builder or read from a row.
     */
    int gId;
    /**
     * Each counter pair holds a total and the number added today, as AppInfoRespEntity documents
     * for its counters of the same names.
     */
    int giftCount;
    int giftDayCount;
    int strategyCount;
    int strategyDayCount;
    /**
     * Stored as text; nothing in this class parses or compares it.
     */
    String strategyClickTime;
    int noticeCount;
    int noticeDayCount;
    String noticeClickTime;
    /**
     * Has no getter or Builder setter, so only CREATOR or the database layer sets it; it is the
     * last value in the Parcel layout.
     */
    long launchDuration;

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public int getGId() {
        return gId;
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

    public String getStrategyClickTime() {
        return strategyClickTime;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public int getNoticeDayCount() {
        return noticeDayCount;
    }

    public String getNoticeClickTime() {
        return noticeClickTime;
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
        // This order is the Parcel layout: a new field must be written here and read at the same
        // position in createFromParcel, or every later field is read from the wrong bytes.
        dest.writeString(this.packageName);
        dest.writeString(this.name);
        dest.writeInt(this.versionCode);
        dest.writeString(this.versionName);
        dest.writeInt(this.isInstall);
        dest.writeInt(this.isGame);
        dest.writeInt(this.isIgnored);
        dest.writeInt(this.isclouddata);
        dest.writeInt(this.gId);
        dest.writeInt(this.giftCount);
        dest.writeInt(this.giftDayCount);
        dest.writeInt(this.strategyCount);
        dest.writeInt(this.strategyDayCount);
        dest.writeString(this.strategyClickTime);
        dest.writeInt(this.noticeCount);
        dest.writeInt(this.noticeDayCount);
        dest.writeString(this.noticeClickTime);
        // Written as a long, so the reader must use readLong for this last slot.
        dest.writeLong(this.launchDuration);
    }

    /**
     * Android looks this field up by the exact name CREATOR when unparceling.
     */
    public static final Creator<AppInfoDbEntity> CREATOR = new Creator<AppInfoDbEntity>() {
        @Override
        public AppInfoDbEntity[] newArray(int size) {
            // Used for arrays of this type; the slots start null.
            return new AppInfoDbEntity[size];
        }

        @Override
        public AppInfoDbEntity createFromParcel(Parcel source) {
            // Read in the order writeToParcel writes.
            AppInfoDbEntity entity = new AppInfoDbEntity();
            // Direct field access works because the creator sits in the same class.
            entity.packageName = source.readString();
            entity.name = source.readString();
            entity.versionCode = source.readInt();
            entity.versionName = source.readString();
            entity.isInstall = source.readInt();
            entity.isGame = source.readInt();
            entity.isIgnored = source.readInt();
            entity.isclouddata = source.readInt();
            entity.gId = source.readInt();
            entity.giftCount = source.readInt();
            entity.giftDayCount = source.readInt();
            entity.strategyCount = source.readInt();
            entity.strategyDayCount = source.readInt();
            entity.strategyClickTime = source.readString();
            entity.noticeCount = source.readInt();
            entity.noticeDayCount = source.readInt();
            entity.noticeClickTime = source.readString();
            entity.launchDuration = source.readLong();
            return entity;
        }
    };

    /**
     * Fills one entity in place; getAppInfoDbEntity returns that instance.
     */
    public static class Builder {

        /**
         * Holds the entity being edited; every setter writes into it at once, so nothing is copied
         * at the end.
         */
        private AppInfoDbEntity appInfoDbEntity;

        public Builder() {
            // A fresh entity starts with all ints 0 and all strings null; unset fields keep those
            // defaults.
            this(new AppInfoDbEntity());
        }

        /**
         * 在已有的 entity 上修改
         */
        public Builder(AppInfoDbEntity appInfoDbEntity) {
            this.appInfoDbEntity = appInfoDbEntity;
        }

        /**
         * Each setter returns this, so calls chain, e.g. new
         * Builder().setPackageName(p).setIsGame(1).getAppInfoDbEntity().
         */
        public AppInfoDbEntity.Builder setName(String name) {
            appInfoDbEntity.name = name;
            return this;
        }

        public AppInfoDbEntity.Builder setPackageName(String packageName) {
            appInfoDbEntity.packageName = packageName;
            return this;
        }

        public AppInfoDbEntity.Builder setVersionCode(int versionCode) {
            appInfoDbEntity.versionCode = versionCode;
            return this;
        }

        public AppInfoDbEntity.Builder setVersionName(String versionName) {
            appInfoDbEntity.versionName = versionName;
            return this;
        }

        public AppInfoDbEntity.Builder setIsInstall(int isInstall) {
            appInfoDbEntity.isInstall = isInstall;
            return this;
        }

        public AppInfoDbEntity.Builder setGId(int gId) {
            appInfoDbEntity.gId = gId;
            return this;
        }

        public AppInfoDbEntity.Builder setIsGame(int isGame) {
            appInfoDbEntity.isGame = isGame;
            return this;
        }

        public AppInfoDbEntity.Builder setIsIgnored(int isIgnored) {
            appInfoDbEntity.isIgnored = isIgnored;
            return this;
        }

        public AppInfoDbEntity.Builder setIsclouddata(int isclouddata) {
            appInfoDbEntity.isclouddata = isclouddata;
            return this;
        }

        public AppInfoDbEntity.Builder setGiftCount(int giftCount) {
            appInfoDbEntity.giftCount = giftCount;
            return this;
        }

        public AppInfoDbEntity.Builder setGiftDayCount(int giftDayCount) {
            appInfoDbEntity.giftDayCount = giftDayCount;
            return this;
        }

        public AppInfoDbEntity.Builder setStrategyCount(int strategyCount) {
            appInfoDbEntity.strategyCount = strategyCount;
            return this;
        }

        public AppInfoDbEntity.Builder setStrategyDayCount(int strategyDayCount) {
            appInfoDbEntity.strategyDayCount = strategyDayCount;
            return this;
        }

        public AppInfoDbEntity.Builder setStrategyClickTime(String strategyClickTime) {
            appInfoDbEntity.strategyClickTime = strategyClickTime;
            return this;
        }

        public AppInfoDbEntity.Builder setNoticeCount(int noticeCount) {
            appInfoDbEntity.noticeCount = noticeCount;
            return this;
        }

        public AppInfoDbEntity.Builder setNoticeDayCount(int noticeDayCount) {
            appInfoDbEntity.noticeDayCount = noticeDayCount;
            return this;
        }

        public AppInfoDbEntity.Builder setNoticeClickTime(String noticeClickTime) {
            appInfoDbEntity.noticeClickTime = noticeClickTime;
            return this;
        }

        /**
         * Hands out the edited object itself; setters called later still change it.
         */
        public AppInfoDbEntity getAppInfoDbEntity() {
            return appInfoDbEntity;
        }
    }
}
