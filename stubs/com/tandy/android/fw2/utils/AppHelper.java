/*
 * Stand-in for the maker's framework (com.tandy.android.fw2): facts about the device and this app
 * (ids, version, channel, screen, storage paths, manifest meta-data). The product id and channel
 * are the app's string resources tandy_pid and tandy_ch.
 */
package com.tandy.android.fw2.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import com.tandy.android.fw2.utils.app.TandyApplication;

import java.util.UUID;

public final class AppHelper {

    private static final String KEY_SID = "TANDY_SID";

    private AppHelper() {
    }

    private static Context app() {
        return TandyApplication.getInstance();
    }

    public static String getBaseCachePath() {
        return app().getCacheDir().getAbsolutePath() + "/";
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getCurrentPid() {
        return getAppString("tandy_pid");
    }

    public static String getCurrentChannel() {
        return getAppString("tandy_ch");
    }

    private static String getAppString(String name) {
        int id = app().getResources().getIdentifier(name, "string", app().getPackageName());
        return id == 0 ? "" : app().getString(id);
    }

    public static int getCurrentVersion() {
        try {
            return app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** An id made once per installation and kept in the preferences. */
    public static String getSID() {
        PreferencesHelper preferences = PreferencesHelper.getInstance();
        String sid = preferences.getString(KEY_SID);
        if (Helper.isEmpty(sid)) {
            sid = UUID.randomUUID().toString().replace("-", "");
            preferences.putString(KEY_SID, sid);
        }
        return sid;
    }

    public static String getMacAddress() {
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        return wifi == null || wifi.getConnectionInfo() == null ? "" : wifi.getConnectionInfo().getMacAddress();
    }

    public static int getScreenWidth() {
        return app().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return app().getResources().getDisplayMetrics().heightPixels;
    }

    public static String getDeviceUniqueString(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return Helper.isEmpty(androidId) ? getSID() : androidId;
    }

    public static Object getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
