/*
 * Keeps the logged-in user as one static instance that Gson fills from JSON, and mirrors that JSON
 * into preferences so the user survives restarts. born(json) parses fresh login JSON and saves it.
 * born() restores the user from preferences when memory holds no user with an id. loginOut blanks
 * both memory and the stored strings. getInstance lazily creates an empty object, so only born
 * tells callers whether a user is logged in; because born replaces the static instance, references
 * obtained earlier become stale.
 */
package master.com.tmiao.android.gamemaster.data;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.JsonHelper;
import com.tandy.android.fw2.utils.PreferencesHelper;

import master.com.tmiao.android.gamemaster.constant.MasterConstant;

/**
 * 当前用户对象，用户登陆后存在
 */
public class CurrentUser {
    /**
     * JSON keys map to fields through these annotations, so the key UserID fills userId. Gson
     * matches key names case-sensitively, so a key such as userid is ignored.
     */
    @SerializedName("UserID")
    private String userId;

    @SerializedName("BbsID")
    private String bbsId;

    @SerializedName("BbsIDSignature")
    private String bbsIdSignature;

    @SerializedName("Extcredits5")
    private int extCredits5;

    @SerializedName("NickName")
    private String nickName;

    @SerializedName("ProfileImageUrl")
    private String profileImageUrl;

    @SerializedName("Stars")
    private int stars;

    @SerializedName("UserIDSignature")
    private String userIdSignature;

    @SerializedName("UserName")
    private String userName;

    /**
     * This field has no annotation because the login JSON never carries it; born() fills it from
     * its own preference key after parsing.
     */
    private String localUserAvatar;

    /**
     * User Instance
     */
    private static CurrentUser instance;

    /**
     * The log tag.
     */
    private static final String LOG_TAG = CurrentUser.class.getSimpleName();


    /**
     * 初始化加载本地配置里面的用户信息
     *
     * @return 是否已登陆
     */
    public boolean born() {
        // An instance already in memory counts as logged in only if its user id is non-empty. This
        // check runs first, so a live user skips the preference read.
        boolean isLogined = Helper.isNotNull(instance)
                && Helper.isNotEmpty(instance.getUserID());
        if (!isLogined) {
            // Replaces the static instance, including an empty one that getInstance may have
            // created, with the JSON saved by born(json).
            instance = JsonHelper.fromJson(
                    PreferencesHelper.getInstance().getString(
                            MasterConstant.PreferenceKey.CURRENT_USER_INFO), CurrentUser.class);
            if (Helper.isNotNull(instance)) {
                // 读取本地头像地址
                instance.setLocalUserAvatar(PreferencesHelper.getInstance().getString(MasterConstant.PreferenceKey.USER_LOCAL_AVATAR));
                // After a reload, a non-null user id is enough to count as logged in.
                isLogined = Helper.isNotNull(instance.getUserID());
            }
        }
        return isLogined;
    }

    /**
     * 初始化加载用户信息
     *
     * @param json 用户信息的json
     * @return 是否成功
     */
    public boolean born(final String json) {
        // A null json skips parsing, leaving the result false and the current instance unchanged.
        boolean isSuccessful = false;
        if (Helper.isNotNull(json)) {
            // The instance is overwritten before the success check, so a parse without a user id
            // still replaces the in-memory user. Unlike born(), this path does not read the saved
            // avatar path.
            instance = JsonHelper.fromJson(json, CurrentUser.class);
            isSuccessful = Helper.isNotNull(instance)
                    && Helper.isNotNull(instance.getUserID());
        }

        if (!isSuccessful) {
            Log.e(LOG_TAG, "尼玛，流产了！！！");
        } else {
            // Only a successful parse is persisted, and the raw JSON is stored exactly as
            // received, which born() later parses again.
            PreferencesHelper.getInstance().putString(
                    MasterConstant.PreferenceKey.CURRENT_USER_INFO, json);
        }
        return isSuccessful;
    }

    /**
     * 退出登陆
     */
    public void loginOut() {
        // Writing empty strings blanks both keys rather than removing them, so born() later reads
        // "" back from preferences.
        instance = null;
        PreferencesHelper.getInstance().putString(
                MasterConstant.PreferenceKey.CURRENT_USER_INFO, "");
        PreferencesHelper.getInstance().putString(MasterConstant.PreferenceKey.USER_LOCAL_AVATAR, "");
    }

    /**
     * 设置本地路径
     */
    public void setUserLocalAvatar(final String localAvatarPath) {
        // Goes through getInstance, so the path lands on the static instance (creating an empty
        // one if none exists) rather than necessarily on this object, and is then persisted for
        // born() to read.
        CurrentUser.getInstance().setLocalUserAvatar(localAvatarPath);
        PreferencesHelper.getInstance().putString(MasterConstant.PreferenceKey.USER_LOCAL_AVATAR, localAvatarPath);
    }


    /**
     * static method for getting the instance object
     */

    public static CurrentUser getInstance() {
        // The object is created lazily on the first call and reused after that until born or
        // loginOut replaces it or sets it to null.
        if (Helper.isNull(instance)) {
            instance = new CurrentUser();
        }
        return instance;
    }

    /**
     * @return the userId
     */

    public String getUserID() {
        return userId;
    }

    /**
     * @param userId the userId to set
     */

    public void setUserID(String userId) {
        this.userId = userId;
    }

    /**
     * @return the nickName
     */

    public String getNickName() {
        return nickName;
    }

    /**
     * @param nickName the nickName to set
     */

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * @return the profileImageUrl
     */

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    /**
     * @param profileImageUrl the profileImageUrl to set
     */

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    /**
     * @return the bbsID
     */

    public String getBbsID() {
        return bbsId;
    }

    /**
     * @param bbsId the bbsID to set
     */

    public void setBbsID(String bbsId) {
        this.bbsId = bbsId;
    }

    /**
     * @return the sign
     */

    public String getSign() {
        // Returns the BBS id signature; the user id signature comes from getUserIDSignature.
        return bbsIdSignature;
    }

    /**
     * @param bbsIdSignature the bbsIdSignature to set
     */

    public void setSign(String bbsIdSignature) {
        this.bbsIdSignature = bbsIdSignature;
    }

    /**
     * @return the extcredits5
     */

    public int getExtcredits5() {
        return extCredits5;
    }

    /**
     * @param extCredits5 the extCredits5 to set
     */

    public void setExtcredits5(int extCredits5) {
        this.extCredits5 = extCredits5;
    }

    /**
     * @return the stars
     */

    public int getStars() {
        return stars;
    }

    /**
     * @param stars the stars to set
     */

    public void setStars(int stars) {
        this.stars = stars;
    }

    /**
     * @return the userIDSignature
     */

    public String getUserIDSignature() {
        return userIdSignature;
    }

    /**
     * @param userIdSignature the userIdSignature to set
     */

    public void setUserIDSignature(String userIdSignature) {
        this.userIdSignature = userIdSignature;
    }

    /**
     * @return the userName
     */

    public String getUserName() {
        return userName;
    }

    /**
     * @param userName the userName to set
     */

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLocalUserAvatar() {
        return localUserAvatar;
    }

    public void setLocalUserAvatar(String localUserAvatar) {
        this.localUserAvatar = localUserAvatar;
    }


}
