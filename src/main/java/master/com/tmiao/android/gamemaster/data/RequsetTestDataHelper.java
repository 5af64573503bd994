/*
 * Sends one of a fixed set of sample backend requests, picked by an index, and reports which
 * arguments were used. requesetData switches on position and calls a RequestDataHelper method with
 * hard-coded arguments, or requestUserLogin for index 4, always passing the caller's
 * ResponseListener to receive the reply. In parallel it builds a readable summary of the arguments
 * in a StringBuilder, then posts it as the obj of a Message to testHandler. requestUserLogin
 * builds a JSON login body, XXTEA-encrypts it with the user-centre key and sends it through
 * RequestHelper.get.
 */
package master.com.tmiao.android.gamemaster.data;

import android.os.Handler;
import android.os.Message;

import com.tandy.android.fw2.helper.RequestEntity;
import com.tandy.android.fw2.helper.RequestHelper;
import com.tandy.android.fw2.helper.ResponseListener;
import com.tandy.android.fw2.utils.base.MD5;

import master.com.tmiao.android.gamemaster.helper.EncryptHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserCentreResponseListener;

/**
 * 测试请求实体数据
 */
public class RequsetTestDataHelper {
    /**
     * Each of these constants holds its own name as its value, so the name and the key string stay
     * identical.
     */
    public static final String TEST_PROXY_HOST = "TEST_PROXY_HOST";
    public static final String TEST_PROXY_PORT = "TEST_PROXY_PORT";
    public static final String SETTING_ENCRPYT = "SETTING_ENCRPYT";
    public static final String SETTING_HOST = "SETTING_HOST";
    public static final String IS_HOST_DEFAULT = "IS_HOST_DEFAULT";

    /**
     * 请求测试数据
     */
    public static void requesetData(int position, Handler testHandler, ResponseListener responseListener) {
        // Only the chosen case appends to sb. Cases 24 and 30, and any position outside 0..30,
        // leave it empty, so the handler then receives an empty string.
        StringBuilder sb = new StringBuilder();
        switch (position) {
            case 0:
                int gameId = 403765;
                RequestDataHelper.requestGameDetail(gameId, responseListener);
                sb.append("游戏id:").append(gameId);
                break;
            case 1:
                String gameGiftId = "1617";
                RequestDataHelper.requestGameGiftList(gameGiftId, responseListener);
                sb.append("游戏产品id:").append(gameGiftId);
                break;
            case 2:
                int pageIndex = 1;
                String hotWord = "a";
                RequestDataHelper.requestSearchResultList(pageIndex, hotWord, responseListener);
                sb.append("pageIndex：").append(pageIndex).append(" ,").append("热词：").append(hotWord);
                break;
            case 3:
                // A JSON array literal holding one object with packagename and softname fields,
                // sent unchanged as the list of apps to check.
                String appList = "[{\"packagename\":\"com.gao7.android.minixiyou\",\"softname\":\"迷你西游助手\"}]";
                RequestDataHelper.requestPackageNameType(appList, responseListener);
                sb.append("待校验应用集合:").append(appList);
                break;
            case 4:
                // Unlike the other cases, this one runs the login flow defined below instead of a
                // RequestDataHelper call.
                requestUserLogin(responseListener);
                sb.append("礼包id:").append(3839);
                break;
            case 5:

                String soffId = "309160";
                RequestDataHelper.requestSoftCodeGameDetail(soffId, responseListener);
                sb.append("软件编号:").append(soffId);
                break;
            case 6:
                int currentpage = 1;
                RequestDataHelper.requestFloatRecommendList(currentpage, responseListener);
                sb.append("当前页:").append(currentpage);
                break;
            case 7:
                int page = 1;
                int recommendTypeId = 2100035;
                RequestDataHelper.requestRecommendList(page, recommendTypeId, responseListener);
                sb.append("当前页:").append(page).append(",  分类id：").append(recommendTypeId);
                break;
            case 8:
                //游戏推荐
                RequestDataHelper.requestRecommendBanner(responseListener);
                sb.append("参数：").append("无");
                break;
            case 9:
                int giftId = 3917;
                RequestDataHelper.requestCheckGameGift(giftId, responseListener);
                sb.append("礼包id:").append(giftId);
                break;
            case 10:
                String keyWord = "a";
                int pageSize = 50;
                RequestDataHelper.requestSearchKeyWordHint(keyWord, pageSize, responseListener);
                sb.append("热词:").append(keyWord).append(",  pageSize:").append(pageSize);
                break;
            case 11:
                pageSize = 100;
                RequestDataHelper.requestHotWordList(pageSize, responseListener);
                sb.append("pageSize:").append(50);
                break;
            case 12:

                RequestDataHelper.requestMyGameGiftList(1, responseListener);
                sb.append("当前页:").append(1);
                break;
            case 13:
                // Each format call yields one loose JSON-like object followed by a comma, with a
                // single-quoted pkn and unquoted vcode and mark, e.g.
                // {pkn:'com.kugou.android',vcode:6362,mark:-1},.
                String gamePkgList = String.format("{pkn:'%s',vcode:%s,mark:%s},", "com.alipay.android.app", "30", "-1");
                String gamePkgList2 = String.format("{pkn:'%s',vcode:%s,mark:%s},", "com.kugou.android", "6362", "-1");

                String gamePkgList3 = String.format("{pkn:'%s',vcode:%s,mark:%s},", "com.gao7.android.jianhunzhiren", "100", "-1")
                        + String.format("{pkn:'%s',vcode:%s,mark:%s},", "com.sina.weibo", "1329", "-1")
                        + String.format("{pkn:'%s',vcode:%s,mark:%s},", "com.dragon.android.pandaspace", "90", "-1");
                // Joining gives "[" followed by five comma-terminated items. The last comma is
                // then stripped so the closing bracket follows an object directly, ending in
                // "...mark:-1}]".
                gamePkgList = "[" + gamePkgList + gamePkgList2 + gamePkgList3;
                if (gamePkgList.endsWith(",")) {
                    gamePkgList = gamePkgList.substring(0, gamePkgList.length() - 1);
                }
                gamePkgList = gamePkgList + "]";
                String softType = "0";
                // rpn wraps softType in brackets, so softType "0" becomes "[0]".
                String rpn = "[" + softType + "]";
                RequestDataHelper.requestPackageNameInfo(gamePkgList, softType, responseListener, rpn);
                sb.append("待上传应用信息:").append(gamePkgList);
                sb.append("  新安装类型：").append("0");
                break;
            case 14:
                String packageName = "com.tmiao.android.gamemaster";
                RequestDataHelper.requestFloatNoticeList(packageName, responseListener);
                sb.append("包名：").append(packageName);
                break;
            case 15:
                String gameNoticeId = "12";
                RequestDataHelper.requestGameNoticeDetail(gameNoticeId, responseListener);
                sb.append("公告id：").append(gameNoticeId);
                break;
            case 16:
                int giftId4Randon = 2109;
                RequestDataHelper.requestGetRandomGameGift(giftId4Randon, responseListener);
                sb.append("礼包id：").append(giftId4Randon);
                break;
            case 17:
                String gamePrdId = "0";
                int currPage = 1;
                RequestDataHelper.requestGameStrategyList(gamePrdId, currPage, responseListener);
                sb.append("游戏产品id：").append(gamePrdId).append("  ");
                sb.append("当前页：").append(currPage);
                break;
            case 18:
                String strategyId = "266320";
                RequestDataHelper.requestGameStrategyDetail(strategyId, responseListener);
                sb.append("攻略id：").append(strategyId);
                break;
            case 19:
                int gamePrid = 0;
                String keywords = "0";
                int searchPage = 1;
                // The numeric product id is converted to a string because this request takes it as
                // a String, giving "0".
                RequestDataHelper.requestGameStrategySearchList(String.valueOf(gamePrid), keywords, searchPage, responseListener);
                sb.append("游戏产品id：").append(gamePrid).append("   ");
                sb.append("搜索关键字：").append(keywords).append("   ");
                sb.append("当前页：").append(searchPage);
                break;
            case 20:
                int proId = 1617;
                RequestDataHelper.requestGameStrategyTags(String.valueOf(proId), responseListener);
                sb.append("游戏产品id：").append(proId);
                break;
            case 21:
                String gameProId = "1617";
                int currPrg = 1;
                String tabId = "286";
                String tagName = "敏捷英雄";
                // With keyWords empty, the summary below prints "无" in place of a blank value.
                String keyWords = "";

                RequestDataHelper.requestGameStrategyTagResultList(gameProId, currPrg, tabId, tagName, keyWords, responseListener);
                sb.append("游戏产品id：").append(gameProId).append("  ");
                sb.append("当前页：").append(currPrg).append("  ");
                sb.append("栏目id：").append(tabId).append("  ");
                sb.append("标签：").append(tagName).append("  ");
                sb.append("关键字：").append(keyWords.isEmpty() ? "无" : keyWords);
                break;
            case 22:
                String sgyId = "297115";
                int currPg = 1;
                RequestDataHelper.requestUpOrDownStrategyDetail(sgyId, currPg, responseListener);
                sb.append("攻略id：").append(sgyId).append("  ");
                sb.append("当前页：").append(currPg);
                break;
            case 23:
                String sh_gamePkgName = "sh.lilith.dgame.dangle";
                String proid = "1617";
                int curPage = 1;
                // The page number is passed as the string "1" because this request takes the page
                // as a String.
                RequestDataHelper.requestGameNoticeList(sh_gamePkgName, proid, String.valueOf(curPage), responseListener);
                sb.append("游戏包名：").append(sh_gamePkgName).append("  ,");
                sb.append("产品id：").append(proid).append("  ,");
                sb.append("当前页：").append(curPage);
                break;
            case 24:
                // No request is sent here, only a stderr line. The handler message below still
                // goes out, carrying an empty summary.
                System.err.println("暂时无在线存档列表");
                break;
            case 25:
                int gameGiftPage = 1;
                RequestDataHelper.requestGameRecommendList(gameGiftPage, responseListener);
                sb.append("当前页：").append(gameGiftPage);
                break;
            case 26:
                RequestDataHelper.requestRecommendCategory(responseListener);
                sb.append("参数：").append("无");
                break;
            case 27:
                String downUrl = "http://master.download.example//bus/api.do?qt=b73hCdg6RJBiIuhY&id=k4%2F49ojS%2BiNJBDLj";
                String downType = "4";
                RequestDataHelper.requestDownloadApkUrl(downUrl, downType, responseListener);
                sb.append("下载报备地址：").append(downUrl).append("  ,下载类型 ：").append(downType).append("（1通用，2轮播，3专题，4推荐）");
                break;
            case 28:
                String gamePkg = "com.tmiao.android.gamemaster";
                RequestDataHelper.requestMasterConfig(gamePkg, responseListener);
                sb.append("游戏包名：").append("sh.lilith.dgame.dangle");
                break;
            case 29:
                String gamePkg2 = "com.tmiao.android.gamemaster";
                RequestDataHelper.requestAllocationPlugin(gamePkg2, responseListener);
                sb.append("游戏包名：").append("sh.lilith.dgame.dangle");
                sb.append("  ,产品id：").append("1617");
                sb.append("  ,当前页：").append(1);
                break;
            case 30:
                System.err.println("暂时无请求发送统计事件");
                break;

            // Unknown positions send nothing but still post an empty summary.
            default:
                break;
        }
        // Runs for every position once the switch ends. obtainMessage takes a Message bound to
        // testHandler, and sendMessage queues it for that handler's thread, so the summary is
        // handled there, not on the calling thread.
        Message msg = testHandler.obtainMessage();
        msg.obj = sb.toString();
        testHandler.sendMessage(msg);

    }

    /**
     * 用户登录
     */
    public static void requestUserLogin(ResponseListener responseListener) {
        // json is created outside the try. If a put throws, the error is only printed and the
        // request below still goes out with whatever keys were added.
        JSONObject json = new JSONObject();

        try {
            String passWord = "PASSWORD_PLACEHOLDER";

            // The password is sent as its MD5 digest, never as plain text, and lowercasing fixes
            // the letter case of the digest string whatever MD5.md5 returns.
            String encodeBs = MD5.md5(passWord);
            String lowerEncodePasswd = encodeBs.toLowerCase();
            json.put("Password", lowerEncodePasswd);
            json.put("username", "test_user");

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        RequestEntity.Builder builder = new RequestEntity.Builder();
        //测试路径
        builder.setUrl("http://test.usercenter.example/api/Login");
        // The server reads the encrypted payload from the parameter named par2.
        builder.setRequestParamsKey("par2");
        try {
            // The whole JSON text is XXTEA-encrypted with KEY_USER_CENTRE. If this throws, the
            // trace is printed and the request below is still sent, without params set here.
            builder.setRequestParams(EncryptHelper.encryptWithXXTEA(json.toString(), EncryptHelper.KEY_USER_CENTRE));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The caller's listener is not passed directly; it is wrapped in
        // UserCentreResponseListener before the GET request is made.
        RequestHelper.get(builder.getRequestEntity(), new UserCentreResponseListener(responseListener));
    }
}
