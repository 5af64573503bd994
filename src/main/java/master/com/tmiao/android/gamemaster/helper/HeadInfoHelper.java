/*
 * Builds the identity data sent with requests: an encoded query string for forum use and a map of
 * header fields. The map reads device details through five private getters. Each getter checks its
 * static field, then a stored preference, then asks the system, and saves only a non-empty system
 * value. A value found once is reused from memory and preferences on later calls and app starts.
 * Both public methods need MasterApplication to be set up, and the forum string builds a WebView,
 * which Android expects on the UI thread.
 */
package master.com.tmiao.android.gamemaster.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.tandy.android.fw2.helper.RequestHelper;
import com.tandy.android.fw2.utils.AppHelper;
import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.PreferencesHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import master.com.tmiao.android.gamemaster.app.MasterApplication;

public class HeadInfoHelper {
    /**
     * In-memory caches for the getters below. Null until first read; they are filled from
     * preferences or from the system.
     */
    private static String bssid = null;
    private static String cpuAbi = null;
    private static String imei = null;
    private static String mac = null;
    private static String model = null;

    /**
     * The login, token and nickname fields are always sent empty, and the caller's fid is appended
     * last without any escaping.
     */
    public static String getForumNeedUserAgent(String fid) {
        StringBuilder builder = new StringBuilder();
        builder.append("sid=").append(AppHelper.getSID()).append("&dt=").append(51).append("&mtype=").append(Build.MANUFACTURER.concat(" ").concat(Build.MODEL)).append("&lang=").append(Locale.getDefault().getLanguage()).append("&net=").append(RequestHelper.getNetWorkType()).append("&mac=").append(AppHelper.getMacAddress()).append("&osver=").append(Build.VERSION.RELEASE).append("&openid=").append(AppHelper.getDeviceUniqueString(MasterApplication.getInstance())).append("&pid=").append(AppHelper.getCurrentPid()).append("&pt=").append(11).append("&ch=").append(AppHelper.getCurrentChannel()).append("&ver=").append(AppHelper.getCurrentVersion()).append("&ua=").append(new WebView(MasterApplication.getInstance()).getSettings().getUserAgentString()).append("&uno=").append("").append("&login=").append("").append("&loginkey=").append("").append("&nickname=").append("").append("&mode=").append("").append("&isbbsbind=").append("").append("&usertoken=").append("").append("&fid=").append(fid);
        // The encoded text is expected to have at least three characters, since substring(0, 3)
        // throws on anything shorter.
        String encodedStr = RequestHelper.simpleEncode("", 0, builder.toString());
        // 在前三个字符之后插入三个随机字符
        String prefix = encodedStr.substring(0, 3);
        // The random part goes after the first three characters; for example, "abcdef" with random
        // "xyz" becomes "abcxyzdef".
        return prefix.concat(Helper.createRandomString(3)).concat(encodedStr.substring(3));
    }

    public static Map<String, String> obtainMasterHeadInfo() {
        Map<String, String> headInfo = new HashMap<>();
        // pv, clientmarket and applang are fixed values. Only cv, resolution, openid, sdkversion
        // and density vary with the app and device.
        headInfo.put("pv", "1.1");

        headInfo.put("cv", String.valueOf(AppHelper.getCurrentVersion()));
        headInfo.put("clientmarket", "2");
        headInfo.put("applang", "3");
        headInfo.put("resolution", AppHelper.getScreenWidth() + "x" + AppHelper.getScreenHeight());
        headInfo.put("openid", AppHelper.getDeviceUniqueString(MasterApplication.getInstance()));
        headInfo.put("sdkversion", String.valueOf(Build.VERSION.SDK_INT));
        headInfo.put("density", String.valueOf(MasterApplication.getInstance().getResources().getDisplayMetrics().densityDpi));

        // The channel comes from the manifest meta-data key MASTER_CH, and is "0" when that key is
        // missing.
        Object chObj = AppHelper.getMetaData(MasterApplication.getInstance(), "MASTER_CH");
        if (Helper.isNotNull(chObj)) {
            headInfo.put("channel", String.valueOf(chObj));
        } else {
            headInfo.put("channel", "0");
        }

        ConnectivityManager manager = (ConnectivityManager) MasterApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the nettype key is left out entirely. On Wi-Fi it carries the
        // SSID as WifiManager reports it, and on any other network type it carries the fixed
        // string.
        if (Helper.isNotNull(info)) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wm = (WifiManager) MasterApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
                String ssid = wm.getConnectionInfo().getSSID();
                headInfo.put("nettype", ssid);
            } else {
                headInfo.put("nettype", "Moblie");
            }
        }

        // These values may be null when neither preferences nor the system supply one. HashMap
        // accepts null values.
        headInfo.put("bssid", getBssid());
        headInfo.put("abi", getCpuAbi());
        headInfo.put("device", getImei());
        headInfo.put("mac", getMac());
        headInfo.put("model", getModel());

        // ts is a single random digit; for example, nextInt returning 7 gives "7".
        headInfo.put("ts", new StringBuffer().append("0123456789".charAt(new Random().nextInt(10))).toString());

        return headInfo;
    }

    private static String getBssid() {
        // The preference is read only while the field is still empty, so a later change of access
        // point is not picked up once a value is cached.
        if (Helper.isEmpty(bssid)) {
            bssid = PreferencesHelper.getInstance().getString("HEAD_INFO_BBSID");
        }

        if (Helper.isEmpty(bssid)) {
            bssid = RequestHelper.getBssid();

            // An empty lookup is not stored, so the next call asks RequestHelper again.
            if (Helper.isNotEmpty(bssid)) {
                PreferencesHelper.getInstance().putString("HEAD_INFO_BBSID", bssid);
            }
        }

        return bssid;
    }

    private static String getCpuAbi() {
        if (Helper.isEmpty(cpuAbi)) {
            cpuAbi = PreferencesHelper.getInstance().getString("HEAD_INFO_CPUABI");
        }

        if (Helper.isEmpty(cpuAbi)) {
            // Build.CPU_ABI is the primary ABI reported by the platform build.
            cpuAbi = Build.CPU_ABI;

            if (Helper.isNotEmpty(cpuAbi)) {
                PreferencesHelper.getInstance().putString("HEAD_INFO_CPUABI", cpuAbi);
            }
        }

        return cpuAbi;
    }

    private static String getImei() {
        if (Helper.isEmpty(imei)) {
            imei = PreferencesHelper.getInstance().getString("HEAD_INFO_IMEI");
        }

        if (Helper.isEmpty(imei)) {
            TelephonyManager telephonyManager = (TelephonyManager) MasterApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs the phone-state permission, and it can return null, for example on
            // devices without telephony. In that case nothing is stored and the lookup repeats on
            // the next call.
            imei = telephonyManager.getDeviceId();

            if (Helper.isNotEmpty(imei)) {
                PreferencesHelper.getInstance().putString("HEAD_INFO_IMEI", imei);
            }
        }

        return imei;
    }

    private static String getMac() {
        if (Helper.isEmpty(mac)) {
            mac = PreferencesHelper.getInstance().getString("HEAD_INFO_MAC");
        }

        if (Helper.isEmpty(mac)) {
            // A MAC address from AppHelper is saved once found and reused on later calls.
            mac = AppHelper.getMacAddress();

            if (Helper.isNotEmpty(mac)) {
                PreferencesHelper.getInstance().putString("HEAD_INFO_MAC", mac);
            }
        }

        return mac;
    }

    private static String getModel() {
        if (Helper.isEmpty(model)) {
            model = PreferencesHelper.getInstance().getString("HEAD_INFO_MODEL");
        }

        if (Helper.isEmpty(model)) {
            // The same manufacturer-plus-model text is also built directly, without this cache, in
            // getForumNeedUserAgent.
            model = Build.MANUFACTURER.concat(" ").concat(Build.MODEL);

            if (Helper.isNotEmpty(model)) {
                PreferencesHelper.getInstance().putString("HEAD_INFO_MODEL", model);
            }
        }

        return model;
    }
}
