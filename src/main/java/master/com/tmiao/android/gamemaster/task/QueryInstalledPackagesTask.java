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
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import master.com.tmiao.android.gamemaster.app.MasterApplication;
import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.resp.AppInfoListRespEntity;
import master.com.tmiao.android.gamemaster.entity.resp.AppInfoRespEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;

/**
 * 查询已安装的非系统应用，向服务器确认哪些是游戏，并保存到数据库
 */
public class QueryInstalledPackagesTask extends AsyncTask<Void, Void, String> implements ResponseListener {

    private final Map<String, AppInfoDbEntity.Builder> installed = new HashMap<String, AppInfoDbEntity.Builder>();

    @Override
    protected String doInBackground(Void... params) {
        PackageManager pm = MasterApplication.getInstance().getPackageManager();
        JSONArray apps = new JSONArray();
        try {
            for (PackageInfo info : pm.getInstalledPackages(0)) {
                ApplicationInfo app = info.applicationInfo;
                // 排除系统应用
                if ((app.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                    continue;
                }
                String name = app.loadLabel(pm).toString();
                installed.put(info.packageName, new AppInfoDbEntity.Builder()
                        .setName(name)
                        .setPackageName(info.packageName)
                        .setVersionCode(info.versionCode)
                        .setVersionName(info.versionName)
                        .setIsInstall(1));
                apps.put(new JSONObject().put("packagename", info.packageName).put("softname", name));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apps.toString();
    }

    @Override
    protected void onPostExecute(String apps) {
        RequestDataHelper.requestPackageNameType(apps, this);
    }

    @Override
    public boolean onResponseSuccess(int requestCode, String result, Object... params) {
        AppInfoListRespEntity resp = JsonHelper.fromJson(result, AppInfoListRespEntity.class);
        if (Helper.isNull(resp) || Helper.isEmpty(resp.getData())) {
            return false;
        }
        Set<String> kept = new HashSet<String>();
        for (AppInfoDbEntity row : DbHelper.getDb().findAll(AppInfoDbEntity.class)) {
            kept.add(row.getPackageName());
        }
        for (AppInfoRespEntity app : resp.getData()) {
            AppInfoDbEntity.Builder builder = installed.get(app.getPackageName());
            if (Helper.isNull(builder)) {
                continue;
            }
            AppInfoDbEntity info = builder.setGId(app.getGId())
                    .setIsGame(app.getIsGame())
                    .setIsIgnored(app.getIsIgnored())
                    .setIsclouddata(app.getIsclouddata())
                    .getAppInfoDbEntity();
            if (kept.contains(info.getPackageName())) {
                DbHelper.getDb().update(info);
            } else {
                DbHelper.getDb().save(info);
            }
        }
        return true;
    }

    @Override
    public boolean onResponseError(int requestCode, String result, VolleyError error, Object... params) {
        return false;
    }
}
