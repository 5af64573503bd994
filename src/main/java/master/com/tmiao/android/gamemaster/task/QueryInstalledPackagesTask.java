package master.com.tmiao.android.gamemaster.task;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.android.volley.VolleyError;
import com.tandy.android.fw2.helper.ResponseListener;
import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.JsonHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import master.com.tmiao.android.gamemaster.app.MasterApplication;
import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.resp.AppInfoListRespEntity;
import master.com.tmiao.android.gamemaster.entity.resp.AppInfoRespEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;

/**
 * 查询已安装的非系统应用，向服务器确认哪些是游戏，并保存到数据库
 */
public class QueryInstalledPackagesTask extends AsyncTask<Void, Void, Void> implements ResponseListener {

    private final Map<String, AppInfoDbEntity> installed = new HashMap<String, AppInfoDbEntity>();
    private final JSONArray apps = new JSONArray();
    /**
     * 应答保存后收到它，可为空
     */
    private final ResponseListener next;

    public QueryInstalledPackagesTask() {
        this(null);
    }

    /**
     * 不经 execute 时，用 add 与 request 只确认给定的应用（如新安装的）
     */
    public QueryInstalledPackagesTask(ResponseListener next) {
        this.next = next;
    }

    /**
     * 加入一个待确认的应用
     */
    public QueryInstalledPackagesTask add(AppInfoDbEntity info) {
        installed.put(info.getPackageName(), info);
        try {
            apps.put(new JSONObject().put("packagename", info.getPackageName()).put("softname", info.getName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 向服务器确认已加入的应用是否为游戏
     */
    public void request() {
        RequestDataHelper.requestPackageNameType(apps.toString(), this);
    }

    @Override
    protected Void doInBackground(Void... params) {
        PackageManager pm = MasterApplication.getInstance().getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // 排除系统应用
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                continue;
            }
            add(new AppInfoDbEntity.Builder()
                    .setName(app.loadLabel(pm).toString())
                    .setPackageName(info.packageName)
                    .setVersionCode(info.versionCode)
                    .setVersionName(info.versionName)
                    .setIsInstall(1).getAppInfoDbEntity());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        request();
    }

    @Override
    public boolean onResponseSuccess(int requestCode, String result, Object... params) {
        AppInfoListRespEntity resp = JsonHelper.fromJson(result, AppInfoListRespEntity.class);
        if (Helper.isNull(resp) || Helper.isEmpty(resp.getData())) {
            return false;
        }
        Map<String, AppInfoDbEntity> kept = new HashMap<String, AppInfoDbEntity>();
        for (AppInfoDbEntity row : DbHelper.getDb().findAll(AppInfoDbEntity.class)) {
            kept.put(row.getPackageName(), row);
        }
        for (AppInfoRespEntity app : resp.getData()) {
            AppInfoDbEntity info = installed.get(app.getPackageName());
            if (Helper.isNull(info)) {
                continue;
            }
            new AppInfoDbEntity.Builder(info).setGId(app.getGId())
                    .setIsGame(app.getIsGame())
                    .setIsIgnored(app.getIsIgnored())
                    .setIsclouddata(app.getIsclouddata())
                    .setGiftCount(app.getGiftCount())
                    .setGiftDayCount(app.getGiftDayCount())
                    .setStrategyCount(app.getStrategyCount())
                    .setStrategyDayCount(app.getStrategyDayCount())
                    .setNoticeCount(app.getNoticeCount())
                    .setNoticeDayCount(app.getNoticeDayCount());
            AppInfoDbEntity row = kept.get(info.getPackageName());
            if (Helper.isNotNull(row)) {
                // 保留攻略、公告的点击时间
                new AppInfoDbEntity.Builder(info).setStrategyClickTime(row.getStrategyClickTime())
                        .setNoticeClickTime(row.getNoticeClickTime());
                DbHelper.getDb().update(info);
            } else {
                DbHelper.getDb().save(info);
            }
        }
        return Helper.isNull(next) || next.onResponseSuccess(requestCode, result, params);
    }

    @Override
    public boolean onResponseError(int requestCode, String result, VolleyError error, Object... params) {
        return false;
    }
}
