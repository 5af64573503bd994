/*
 * Builds and sends the app's HTTP API requests. Each public request method picks a query-type code
 * and gets a preconfigured builder from newRequestBuilder. It then fills a parameter map, or sets
 * a raw body plus a query-string URL from buildRequestUrl, and passes both to sendRequest.
 * sendRequest encrypts the map when required and issues a GET or POST through RequestHelper,
 * wrapping the caller's listener. Three static fields, loaded lazily from preferences and reloaded
 * by refreshSettingHost, decide between the default API module and a user-set host, and whether a
 * custom host gets encryption. Many request methods stop early on empty input, some silently and
 * some by reporting a null success to the listener.
 */
package master.com.tmiao.android.gamemaster.data;

import com.tandy.android.fw2.helper.RequestEntity;
import com.tandy.android.fw2.helper.RequestHelper;
import com.tandy.android.fw2.helper.ResponseListener;
import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.PreferencesHelper;
import com.tandy.android.fw2.utils.base.MD5;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.helper.EncryptHelper;
import master.com.tmiao.android.gamemaster.helper.HeadInfoHelper;

import unnamed.EncryptedResponseListener;
import unnamed.HostDecryptListener;

/**
 * All members are static and share the three host fields below, which are read and written without
 * synchronization.
 */
public class RequestDataHelper {

    /**
     * Cached choice between the default API module (true) and the custom host. isHostDefault
     * re-reads it from preferences only while settingHost is still empty; otherwise only
     * refreshSettingHost changes it.
     */
    private static boolean hostDefault = true;
    /**
     * Custom host with "bus/api.do" appended. It stays null until getSettingHost or
     * refreshSettingHost loads it, and its emptiness is what the three getters use to decide
     * whether their cached values still need loading.
     */
    private static String settingHost = null;
    /**
     * Whether a custom host receives encrypted parameters and an encrypted qt. It is never
     * consulted while hostDefault is true, because default-host requests are always encrypted.
     */
    private static boolean settingEncrypt = true;

    /**
     * 获取游戏详情
     *
     * @param gameID   要获取的游戏详情的id
     * @param listener
     */
    public static void requestGameDetail(int gameID, ResponseListener listener) {

        // The same qt constant is used as the builder's gact and as the "qt" map entry. The map
        // entry is encrypted together with the other parameters in sendRequest whenever encryption
        // applies.
        int gact = MasterConstant.QT.QT_1001;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        params.put("qt", String.valueOf(gact));
        params.put("id", String.valueOf(gameID));

        // Method 1 selects GET; see sendRequest for the listener wrapping and encryption rules.
        sendRequest(1, builder, params, listener);
    }

    /**
     * 获取游戏可领取的礼包列表
     *
     * @param gameID   礼包Id
     * @param listener
     */
    public static void requestGameGiftList(String gameID, ResponseListener listener) {

        // An empty id never reaches the network. If a listener is present, it receives
        // onResponseSuccess synchronously with this method's qt and null data, so callers must
        // cope with a null payload.
        if (Helper.isEmpty(gameID)) {
            if (Helper.isNotNull(listener)) {
                listener.onResponseSuccess(MasterConstant.QT.QT_1002, null);
            }
        } else {
            int gact = MasterConstant.QT.QT_1002;
            RequestEntity.Builder builder = newRequestBuilder(gact);
            Map<String, String> params = new HashMap<String, String>();
            params.put("qt", String.valueOf(gact));
            // The id is sent as given, without numeric conversion, unlike requestGameDetail which
            // takes an int.
            params.put("id", gameID);

            sendRequest(1, builder, params, listener);
        }

    }

    /**
     * 获取搜索图谱列表
     *
     * @param pageIndex  页码
     * @param searchName 搜索词语
     * @param listener
     */
    public static void requestSearchResultList(int pageIndex, String searchName, ResponseListener listener) {

        // Unlike requestGameGiftList, an empty search term returns without calling the listener at
        // all, so a waiting UI gets no callback.
        if (Helper.isEmpty(searchName)) return;

        int gact = MasterConstant.QT.QT_1003;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        params.put("qt", String.valueOf(gact));
        params.put("searchkey", searchName);
        params.put("pi", String.valueOf(pageIndex));
        // Page size is fixed at 20 here and in every other paged request of this class; pi carries
        // the caller's page index unchanged.
        params.put("ps", "20");

        sendRequest(1, builder, params, listener);
    }

    /**
     * 获取应用游戏类型
     *
     * @param packageName 包名
     * @param listener
     */
    public static void requestPackageNameType(String packageName, ResponseListener listener, Object... objects) {

        if (Helper.isEmpty(packageName)) return;

        int gact = MasterConstant.QT.QT_1004;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        // The package name becomes the raw request body instead of a parameter map. sendRequest
        // therefore receives null params and skips map encryption, and the qt travels in the URL
        // from buildRequestUrl, which replaces the base URL set by newRequestBuilder.
        builder.setRequestParams(packageName);
        builder.setUrl(buildRequestUrl(gact));
        // Method 2 selects POST, whose response goes through EncryptedResponseListener; the extra
        // objects are forwarded untouched to RequestHelper.
        sendRequest(2, builder, null, listener, objects);
    }

    /**
     * 领取游戏礼包
     *
     * @param packageId
     * @param listener
     */
    public static void requestGetGameGift(int packageId, ResponseListener listener) {
        // Requires CurrentUser.born() to be true; otherwise it returns without notifying the
        // listener. The user id, bbs id and sign are read from CurrentUser at call time, not
        // cached.
        if (!CurrentUser.getInstance().born()) return;

        int gact = MasterConstant.QT.QT_1005;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        params.put("qt", String.valueOf(gact));
        params.put("id", String.valueOf(packageId));
        params.put("uid", CurrentUser.getInstance().getUserID());
        params.put("bid", CurrentUser.getInstance().getBbsID());
        params.put("sign", CurrentUser.getInstance().getSign());

        sendRequest(1, builder, params, listener);
    }

    /**
     * 根据SoftCode获得游戏详情
     *
     * @param softCode
     * @param listener
     */
    public static void requestSoftCodeGameDetail(String softCode, ResponseListener listener) {
        if (Helper.isEmpty(softCode)) return;

        int gact = MasterConstant.QT.QT_1007;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        params.put("qt", String.valueOf(gact));
        params.put("softcode", softCode);

        sendRequest(1, builder, params, listener);
    }

    /**
     * 获取悬浮列表
     *
     * @param pageIndex
     * @param listener
     */
    public static void requestFloatRecommendList(int pageIndex, ResponseListener listener) {
        // Delegates to requestRecommendList with a fixed recommend id, so the page index is the
        // only caller input.
        requestRecommendList(pageIndex, 2100046, listener);
    }

    /**
     * 获取推荐游戏列表
     *
     * @param pageIndex
     * @param recommendId
     * @param listener
     */
    public static void requestRecommendList(int pageIndex, int recommendId, ResponseListener listener) {
        // recommendId is sent as "rid" without any range check; any int, including zero or
        // negative, is forwarded.
        int gact = MasterConstant.QT.QT_1008;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        params.put("qt", String.valueOf(gact));
        params.put("pi", String.valueOf(pageIndex));
        params.put("ps", "20");
        params.put("rid", String.valueOf(recommendId));

        sendRequest(1, builder, params, listener);
    }

    /**
     * 获取广告Banner
     *
     * @param listener
     */
    public static void requestRecommendBanner(ResponseListener listener) {
        int gact = MasterConstant.QT.QT_1010;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        // Only qt is sent, so the request differs from others only by its qt value.
        params.put("qt", String.valueOf(gact));

        sendRequest(1, builder, params, listener);
    }

    /**
     * 查询礼包
     *
     * @param packageID
     * @param listener
     */
    public static void requestCheckGameGift(int packageID, ResponseListener listener) {
        // Same login gate and user credentials as requestGetGameGift; a logged-out call returns
        // silently.
        if (!CurrentUser.getInstance().born()) return;

        int gact = MasterConstant.QT.QT_1011;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        params.put("qt", String.valueOf(gact));
        params.put("id", String.valueOf(packageID));
        params.put("uid", CurrentUser.getInstance().getUserID());
        params.put("bid", CurrentUser.getInstance().getBbsID());
        params.put("sign", CurrentUser.getInstance().getSign());

        sendRequest(1, builder, params, listener);
    }

    /**
     * 获取搜索框提示词
     *
     * @param searchKey
     * @param num
     * @param listener
     */
    public static void requestSearchKeyWordHint(String searchKey, int num, ResponseListener listener) {
        if (Helper.isEmpty(searchKey)) return;

        int gact = MasterConstant.QT.QT_1012;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        params.put("qt", String.valueOf(gact));
        params.put("num", String.valueOf(num));
        params.put("searchkey", searchKey);

        sendRequest(1, builder, params, listener);
    }

    /**
     * 获取热门词列表
     *
     * @param num
     * @param listener
     */
    public static void requestHotWordList(int num, ResponseListener listener) {

        int gact = MasterConstant.QT.QT_1013;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        params.put("qt", String.valueOf(gact));
        params.put("num", String.valueOf(num));

        sendRequest(1, builder, params, listener);
    }

    /**
     * 获取用户的礼包列表
     *
     * @param pageIndex
     * @param listener
     */
    public static void requestMyGameGiftList(int pageIndex, ResponseListener listener) {
        // Login gate as above, combined with paging parameters in the same map.
        if (!CurrentUser.getInstance().born()) return;

        int gact = MasterConstant.QT.QT_1014;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        params.put("qt", String.valueOf(gact));
        params.put("bid", CurrentUser.getInstance().getBbsID());
        params.put("uid", CurrentUser.getInstance().getUserID());
        params.put("sign", CurrentUser.getInstance().getSign());
        params.put("pi", String.valueOf(pageIndex));
        params.put("ps", "20");

        sendRequest(1, builder, params, listener);
    }

    /**
     * @param packageName 应用包名
     * @param type        类型，附加在请求地址上，post
     * @param listener
     * @param objects
     */
    public static void requestPackageNameInfo(String packageName, String type, ResponseListener listener, Object... objects) {
        if (Helper.isEmpty(packageName)) return;

        int gact = MasterConstant.QT.QT_1016;
        // The type value is appended to the query string after the qt. If type is empty,
        // appendEncryptedParam returns the URL with qt only, and the request is still sent.
        String url = appendEncryptedParam(buildRequestUrl(gact), "type", type);

        RequestEntity.Builder builder = newRequestBuilder(gact);
        builder.setRequestParams(packageName);
        builder.setUrl(url);
        sendRequest(2, builder, null, listener, objects);
    }

    /**
     * 获取浮层公告信息
     */
    public static void requestFloatNoticeList(String packageName, ResponseListener listener) {
        if (Helper.isEmpty(packageName)) return;

        int gact = MasterConstant.QT.QT_1017;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<>();
        params.put("qt", String.valueOf(gact));
        params.put("pname", packageName);
        // type is always 1 for this call.
        params.put("type", String.valueOf(1));

        sendRequest(1, builder, params, listener);
    }

    /**
     * 获取游戏公告详情
     *
     * @param noticeId
     * @param listener
     */
    public static void requestGameNoticeDetail(String noticeId, ResponseListener listener) {
        // An empty notice id returns silently, unlike the strategy calls, which report a null
        // success.
        if (Helper.isEmpty(noticeId)) return;

        int gact = MasterConstant.QT.QT_1018;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<>();
        params.put("qt", String.valueOf(gact));
        params.put("id", noticeId);

        sendRequest(1, builder, params, listener);
    }

    /**
     * 请求随机礼包
     *
     * @param packageId
     * @param listener
     */
    public static void requestGetRandomGameGift(int packageId, ResponseListener listener) {
        // Gated on login like the other gift calls, but only bid and sign accompany the id; no uid
        // is put.
        if (!CurrentUser.getInstance().born()) return;

        int gact = MasterConstant.QT.QT_1019;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        params.put("qt", String.valueOf(gact));
        params.put("id", String.valueOf(packageId));
        params.put("bid", CurrentUser.getInstance().getBbsID());
        params.put("sign", CurrentUser.getInstance().getSign());

        sendRequest(1, builder, params, listener);
    }

    /**
     * 获取游戏心得体会攻略
     *
     * @param packageId
     * @param pageIndex
     * @param listener
     */
    public static void requestGameStrategyList(String packageId, int pageIndex, ResponseListener listener) {
        // Empty packageId is answered synchronously with a null success for QT_1200 instead of a
        // request.
        if (Helper.isEmpty(packageId)) {
            if (Helper.isNotNull(listener)) {
                listener.onResponseSuccess(MasterConstant.QT.QT_1200, null);
            }
        } else {
            int gact = MasterConstant.QT.QT_1200;
            RequestEntity.Builder builder = newRequestBuilder(gact);
            Map<String, String> params = new HashMap<String, String>();
            params.put("qt", String.valueOf(gact));
            params.put("pi", String.valueOf(pageIndex));
            params.put("ps", "20");
            params.put("id", packageId);

            sendRequest(1, builder, params, listener);
        }
    }

    /**
     * 获取游戏攻略详情
     *
     * @param strategyId
     * @param listener
     */
    public static void requestGameStrategyDetail(String strategyId, ResponseListener listener) {
        // No empty check here, so a null strategyId goes into the map unchanged and is handed to
        // the encryption step as is.
        int gact = MasterConstant.QT.QT_1201;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        params.put("qt", String.valueOf(gact));
        params.put("id", strategyId);

        sendRequest(1, builder, params, listener);
    }

    /**
     * 获取游戏攻略搜索列表
     *
     * @param packageId
     * @param searchKey
     * @param pageIndex
     * @param listener
     */
    public static void requestGameStrategySearchList(String packageId, String searchKey, int pageIndex, ResponseListener listener) {
        // Both packageId and searchKey must be non-empty; either one missing produces the
        // synchronous null success.
        if (Helper.isEmpty(packageId) || Helper.isEmpty(searchKey)) {
            if (Helper.isNotNull(listener)) {
                listener.onResponseSuccess(MasterConstant.QT.QT_1202, null);
            }
        } else {
            int gact = MasterConstant.QT.QT_1202;
            RequestEntity.Builder builder = newRequestBuilder(gact);
            Map<String, String> params = new HashMap<String, String>();
            params.put("qt", String.valueOf(gact));
            params.put("searchkey", searchKey);
            params.put("pi", String.valueOf(pageIndex));
            params.put("ps", "20");
            params.put("pid", packageId);

            sendRequest(1, builder, params, listener);
        }
    }

    /**
     * 获取游戏攻略标签
     *
     * @param packageId
     * @param listener
     */
    public static void requestGameStrategyTags(String packageId, ResponseListener listener) {
        if (Helper.isEmpty(packageId)) {
            if (Helper.isNotNull(listener)) {
                listener.onResponseSuccess(MasterConstant.QT.QT_1204, null);
            }
        } else {
            int gact = MasterConstant.QT.QT_1204;
            RequestEntity.Builder builder = newRequestBuilder(gact);
            Map<String, String> params = new HashMap<String, String>();
            params.put("qt", String.valueOf(gact));
            params.put("pid", packageId);

            sendRequest(1, builder, params, listener);
        }
    }

    /**
     * 根据标签搜索结果列表
     *
     * @param packageId
     * @param pageIndex
     * @param categoryids
     * @param keynames
     * @param searchKey
     * @param listener
     */
    public static void requestGameStrategyTagResultList(String packageId, int pageIndex, String categoryids, String keynames, String searchKey, ResponseListener listener) {
        if (Helper.isEmpty(packageId)) {
            if (Helper.isNotNull(listener)) {
                listener.onResponseSuccess(MasterConstant.QT.QT_1205, null);
            }
        } else {
            int gact = MasterConstant.QT.QT_1205;
            RequestEntity.Builder builder = newRequestBuilder(gact);
            Map<String, String> params = new HashMap<String, String>();
            params.put("qt", String.valueOf(gact));
            params.put("pid", packageId);
            params.put("pi", String.valueOf(pageIndex));
            params.put("ps", "20");
            // categoryids and searchKey are only sent when non-empty, whereas keynames is always
            // put, even when null or empty.
            if (Helper.isNotEmpty(categoryids))
                params.put("categoryids", categoryids);
            params.put("keynames", keynames);
            if (Helper.isNotEmpty(searchKey))
                params.put("searchkey", searchKey);
            // sendRequest sets the parameter map again after its encryption step, so the map the
            // request finally carries is the one set there.
            builder.setRequestParamsMap(params);

            sendRequest(1, builder, params, listener);
        }
    }

    /**
     * 顶踩攻略
     */
    public static void requestUpOrDownStrategyDetail(String strategyId, int type, ResponseListener listener) {
        int gact = MasterConstant.QT.QT_1206;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        params.put("qt", String.valueOf(gact));
        params.put("id", strategyId);
        // type is forwarded as a plain int without range checking; its meaning is decided by the
        // server.
        params.put("type", String.valueOf(type));

        sendRequest(1, builder, params, listener);
    }

    /**
     * 游戏公告列表
     *
     * @param packageName
     * @param packageId
     * @param pageIndex
     * @param listener
     */
    public static void requestGameNoticeList(String packageName, String packageId, String pageIndex, ResponseListener listener) {
        // Both the package name and the package id are required; either one empty yields the null
        // success for QT_1207.
        if (Helper.isEmpty(packageName) || Helper.isEmpty(packageId)) {
            if (Helper.isNotNull(listener)) {
                listener.onResponseSuccess(MasterConstant.QT.QT_1207, null);
            }
        } else {
            int gact = MasterConstant.QT.QT_1207;
            RequestEntity.Builder builder = newRequestBuilder(gact);
            Map<String, String> params = new HashMap<String, String>();
            params.put("qt", String.valueOf(gact));
            // pageIndex is already a String here and is passed through without conversion or
            // validation.
            params.put("pi", pageIndex);
            params.put("ps", "20");
            params.put("pid", packageId);
            params.put("pname", packageName);
            sendRequest(1, builder, params, listener);
        }
    }

    /**
     * 获取推送消息
     */
    public static void requestPushInfo(String requestId, ResponseListener listener) {
        int gact = MasterConstant.QT.QT_1208;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        params.put("qt", String.valueOf(gact));
        // The request id is sent as "no" without an empty check.
        params.put("no", requestId);

        sendRequest(1, builder, params, listener);
    }

    /**
     * 根据礼包ID查询礼包
     *
     * @param giftId
     * @param listener
     */
    public static void requestGiftDetailFromId(String packageId, String giftId, ResponseListener listener) {
        // Only a null packageId short-circuits; an empty string still sends the request. giftId is
        // never checked and may be null in the map.
        if (Helper.isNull(packageId)) {
            if (Helper.isNotNull(listener)) {
                listener.onResponseSuccess(MasterConstant.QT.QT_1209, null);
            }
        } else {
            int gact = MasterConstant.QT.QT_1209;
            RequestEntity.Builder builder = newRequestBuilder(gact);
            Map<String, String> params = new HashMap<String, String>();
            params.put("qt", String.valueOf(gact));
            params.put("id", giftId);
            params.put("pid", packageId);

            sendRequest(1, builder, params, listener);
        }
    }

    /**
     * 获取游戏在线存档位
     *
     * @param packageId
     * @param pageIndex
     * @param listener
     */
    public static void requestGameOnLineSaveList(String packageId, int pageIndex, ResponseListener listener) {
        // A packageId of "0" is treated the same as an empty one and answered with a null success
        // instead of a request.
        if (Helper.isEmpty(packageId) || "0".equals(packageId)) {
            if (Helper.isNotNull(listener)) {
                listener.onResponseSuccess(MasterConstant.QT.QT_1300, null);
            }
        } else {
            int gact = MasterConstant.QT.QT_1300;
            RequestEntity.Builder builder = newRequestBuilder(gact);
            Map<String, String> params = new HashMap<String, String>();
            params.put("qt", String.valueOf(gact));
            params.put("pi", String.valueOf(pageIndex));
            params.put("ps", "20");
            params.put("pid", packageId);

            sendRequest(1, builder, params, listener);
        }
    }

    /**
     * 游戏推荐更多列表
     *
     * @param pageIndex
     * @param listener
     */
    public static void requestGameRecommendList(int pageIndex, ResponseListener listener) {
        int gact = MasterConstant.QT.QT_1401;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        params.put("qt", String.valueOf(gact));
        params.put("pi", String.valueOf(pageIndex));
        params.put("ps", "20");

        sendRequest(1, builder, params, listener);
    }

    /**
     * 获取检测皮肤列表
     *
     * @param pageIndex
     * @param skinVersion 当前版本
     * @param listener
     */
    public static void requestSkinList(int pageIndex, int skinVersion, ResponseListener listener) {
        int gact = MasterConstant.QT.QT_1402;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        params.put("qt", String.valueOf(gact));
        params.put("pi", String.valueOf(pageIndex));
        params.put("ps", "20");
        params.put("sv", String.valueOf(skinVersion));

        sendRequest(1, builder, params, listener);
    }

    /**
     * 获取热门分类列表
     *
     * @param listener
     */
    public static void requestRecommendCategory(ResponseListener listener) {
        int gact = MasterConstant.QT.QT_1500;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        params.put("qt", String.valueOf(gact));

        sendRequest(1, builder, params, listener);
    }

    /**
     * 由文件ID或DownloadArea，获取文件下载真实地址
     *
     * @param downloadArea
     * @param listener
     */
    public static void requestDownloadGameSaveUrl(String downloadArea, ResponseListener listener) {
        if (Helper.isEmpty(downloadArea)) return;

        int gact = MasterConstant.QT.QT_20000;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        // The sign is the lowercase MD5 of the "ts" header value with a fixed suffix appended.
        // That header comes from HeadInfoHelper through newRequestBuilder, so the builder must
        // exist before this line and its header map must contain "ts".
        String time = builder.getRequestEntity().getRequestHeaderMap().get("ts");
        params.put("sign", MD5.md5(time.concat("himarster")).toLowerCase());
        // The URL is replaced by the caller's downloadArea, and no "qt" entry is put, so sign is
        // the only parameter. It is still encrypted in sendRequest when encryption applies.
        builder.setUrl(downloadArea);
        sendRequest(1, builder, params, listener);
    }

    public static void requestDownloadApkUrl(String downloadArea, String downloadImg, ResponseListener listener) {
        if (Helper.isEmpty(downloadArea)) return;

        int gact = MasterConstant.QT.QT_20001;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        String time = builder.getRequestEntity().getRequestHeaderMap().get("ts");
        params.put("sign", MD5.md5(time.concat("himarster")).toLowerCase());
        // module is only added when downloadImg is non-empty; otherwise the request matches
        // requestDownloadGameSaveUrl apart from its gact.
        if (Helper.isNotEmpty(downloadImg))
            params.put("module", downloadImg);
        builder.setUrl(downloadArea);
        sendRequest(1, builder, params, listener);
    }

    /**
     * 获取皮肤下载地址
     *
     * @param skinId
     * @param listener
     */
    public static void requestDownloadSkinUrl(String skinId, ResponseListener listener) {
        if (Helper.isEmpty(skinId)) return;

        int gact = MasterConstant.QT.QT_20002;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        String time = builder.getRequestEntity().getRequestHeaderMap().get("ts");
        params.put("sign", MD5.md5(time.concat("himarster")).toLowerCase());
        // Unlike the two download-area calls, this one keeps the base URL from newRequestBuilder
        // and includes qt alongside the sign.
        params.put("svid", skinId);
        params.put("qt", String.valueOf(gact));
        sendRequest(1, builder, params, listener);
    }

    /**
     * 获取对应包名的在线配置项
     *
     * @param packageName
     * @param listener
     */
    public static void requestMasterConfig(String packageName, ResponseListener listener) {
        if (Helper.isEmpty(packageName)) return;

        int gact = MasterConstant.QT.QT_21000;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        params.put("qt", String.valueOf(gact));
        params.put("pname", packageName);

        sendRequest(1, builder, params, listener);
    }

    /**
     * 根据应用包名获取分配的渠道信息
     *
     * @param packageName
     * @param listener
     */
    public static void requestAllocationPlugin(String packageName, ResponseListener listener) {
        if (Helper.isEmpty(packageName)) return;

        int gact = MasterConstant.QT.QT_21001;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        Map<String, String> params = new HashMap<String, String>();
        params.put("qt", String.valueOf(gact));
        params.put("pname", packageName);

        sendRequest(1, builder, params, listener);
    }

    /**
     * 盒子统计事件上传
     *
     * @param event
     * @param listener
     */
    public static void requestSendStatisticsEvent(String event, ResponseListener listener) {
        if (Helper.isEmpty(event)) return;

        int gact = MasterConstant.QT.QT_40000;
        RequestEntity.Builder builder = newRequestBuilder(gact);
        // The event text is the raw POST body and the qt goes in the URL. An empty event returns
        // silently with no callback.
        builder.setRequestParams(event);
        builder.setUrl(buildRequestUrl(gact));
        // No extra objects are passed, so RequestHelper receives an empty varargs array.
        sendRequest(2, builder, null, listener);
    }

    /**
     * 发送请求
     *
     * @param method   1为GET，2为POST
     * @param builder
     * @param params
     * @param listener
     */
    private static void sendRequest(int method, RequestEntity.Builder builder, Map<String, String> params, ResponseListener listener, Object... objects) {

        // Encryption is decided at send time: always for the default host, and for a custom host
        // only when getSettingEncrpy returns true. Null params, as used by the raw-body POSTs,
        // stay null.
        if (isHostDefault()) {     // 默认服务器
            if (Helper.isNotNull(params)) {
                params = EncryptHelper.encrytRequestParams(params);
            }
        } else {
            if (getSettingEncrpy()) {    // 设置加加密
                if (Helper.isNotNull(params)) {
                    params = EncryptHelper.encrytRequestParams(params);
                }
            }
        }
        // Runs even when params is null, so raw-body POST requests end up with a null parameter
        // map.
        builder.setRequestParamsMap(params);
        // Any method value other than 1 or 2 sends nothing and never notifies the listener.
        switch (method) {
            case 1:
                // GET responses are wrapped in HostDecryptListener and POST responses in
                // EncryptedResponseListener; both wrappers receive the caller's listener and the
                // objects are passed alongside.
                RequestHelper.get(builder.getRequestEntity(), new HostDecryptListener(listener), objects);
                break;
            case 2:
                RequestHelper.post(builder.getRequestEntity(), new EncryptedResponseListener(listener), objects);
                break;
            default:
                break;
        }
    }

    /**
     * Every request starts from this builder. It uses "qt" as the parameter key and for gzip, sets
     * empty encode/decode prefixes, turns decryption off, and reads the test proxy and the header
     * map from preferences and HeadInfoHelper on each call.
     */
    private static RequestEntity.Builder newRequestBuilder(int gact) {

        RequestEntity.Builder builder = new RequestEntity.Builder();
        // The base URL is fixed when the builder is created. Methods that call setUrl afterwards
        // override it, and a later host change does not affect builders already made.
        builder.setUrl(isHostDefault() ? MasterConstant.Url.getApiModule() : getSettingHost());
        builder.setRequestParamsKey("qt");
        builder.setEncodePrefix("");
        builder.setDecodePrefix("");
        builder.setIsDecrypt(false);
        // Proxy host and port are read from preferences on every request, so changing them takes
        // effect on the next call without refreshSettingHost.
        builder.setProxyHost(PreferencesHelper.getInstance().getString("TEST_PROXY_HOST"));
        builder.setProxyPort(PreferencesHelper.getInstance().getInt("TEST_PROXY_PORT"));
        builder.setIsEnableGzip(true, "qt");
        builder.setGact(gact);
        // This header map holds the "ts" entry that the download methods hash into their sign.
        builder.setRequestHeaderMap(HeadInfoHelper.obtainMasterHeadInfo());
        return builder;
    }


    /**
     * Produces the base URL plus "?qt=" and the qt. For the default host, or a custom host with
     * encryption on, the qt is XXTEA-encrypted with EncryptHelper.KEY and URL-encoded; otherwise
     * it is the plain decimal. Example: a stored host H with encryption off and qt 7 gives "H" +
     * "bus/api.do?qt=7".
     */
    private static String buildRequestUrl(int qt) {

        String url = "";
        if (isHostDefault()) {
            url = MasterConstant.Url.getApiModule().concat("?qt=");
            String qtParams = EncryptHelper.encryptWithXXTEA(String.valueOf(qt), EncryptHelper.KEY);
            // The ciphertext is URL-encoded so it can sit in the query string; the one-argument
            // encode uses the platform default charset.
            qtParams = URLEncoder.encode(qtParams);
            url = url.concat(qtParams);
        } else {
            url = getSettingHost().concat("?qt=");
            if (getSettingEncrpy()) {
                String qtParams = EncryptHelper.encryptWithXXTEA(String.valueOf(qt), EncryptHelper.KEY);
                qtParams = URLEncoder.encode(qtParams);
                url = url.concat(qtParams);
            } else {
                url = url.concat(String.valueOf(qt));
            }
        }

        return url;
    }

    /**
     * Appends "&key=value" to url, encrypting and URL-encoding the value under the same conditions
     * as buildRequestUrl. With encryption off, the value is appended raw and is not URL-encoded.
     * An empty url, key or value returns url unchanged; for example, an empty type leaves
     * "...?qt=..." as it was.
     */
    private static String appendEncryptedParam(String url, String key, String value) {

        if (Helper.isEmpty(url) || Helper.isEmpty(key) || Helper.isEmpty(value))
            return url;

        if (isHostDefault()) {
            String append = EncryptHelper.encryptWithXXTEA(value, EncryptHelper.KEY);
            append = URLEncoder.encode(append);
            url = url.concat("&").concat(key).concat("=").concat(append);
        } else {
            if (getSettingEncrpy()) {
                String append = EncryptHelper.encryptWithXXTEA(value, EncryptHelper.KEY);
                append = URLEncoder.encode(append);
                url = url.concat("&").concat(key).concat("=").concat(append);
            } else {
                url = url.concat("&").concat(key).concat("=").concat(value);
            }
        }

        return url;
    }

    /**
     * Reloads all three fields from preferences, defaulting to the default host with encryption
     * on. The getters only read preferences while settingHost is empty, so this is what makes a
     * changed host setting take effect.
     */
    public static void refreshSettingHost() {
        hostDefault = PreferencesHelper.getInstance().getBoolean("IS_HOST_DEFAULT", true);
        // The stored value is used as a prefix with no separator added, so a stored "H/" yields
        // "H/bus/api.do".
        settingHost = PreferencesHelper.getInstance().getString("SETTING_HOST").concat("bus/api.do");
        settingEncrypt = PreferencesHelper.getInstance().getBoolean("SETTING_ENCRPYT", true);
    }

    public static boolean isHostDefault() {

        // While settingHost is empty, the flag is re-read on every call. Once getSettingHost or
        // refreshSettingHost has filled settingHost, the cached value is returned until
        // refreshSettingHost runs again.
        if (Helper.isEmpty(settingHost)) {
            hostDefault = PreferencesHelper.getInstance().getBoolean("IS_HOST_DEFAULT", true);
        }

        return hostDefault;
    }

    public static String getSettingHost() {

        if (Helper.isEmpty(settingHost)) {
            // Because the suffix is always appended, the loaded value is non-empty, so this branch
            // runs once and also freezes the caching in isHostDefault and getSettingEncrpy.
            settingHost = PreferencesHelper.getInstance().getString("SETTING_HOST").concat("bus/api.do");
        }

        return settingHost;
    }

    public static boolean getSettingEncrpy() {

        // Uses the same settingHost emptiness test, so the encryption flag is re-read on each call
        // until the host has been loaded and stays cached afterwards.
        if (Helper.isEmpty(settingHost)) {
            settingEncrypt = PreferencesHelper.getInstance().getBoolean("SETTING_ENCRPYT", true);
        }

        return settingEncrypt;
    }
}
