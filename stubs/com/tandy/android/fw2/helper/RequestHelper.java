/*
 * Stand-in for the maker's framework (com.tandy.android.fw2): the request layer's facts about the
 * network and the hosts it talks to.
 */
package com.tandy.android.fw2.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Base64;

import com.tandy.android.fw2.utils.AppHelper;
import com.tandy.android.fw2.utils.app.TandyApplication;

import java.nio.charset.StandardCharsets;

public final class RequestHelper {

    /** getNetWorkType: no connection, Wi-Fi, mobile data. */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private RequestHelper() {
    }

    /** The host a module talks to: the manifest meta-data "API_HOST_" + module, ending with '/'. */
    public static String getApiHostName(String module) {
        Object host = AppHelper.getMetaData(TandyApplication.getInstance(), "API_HOST_" + module);
        return host == null ? "" : String.valueOf(host);
    }

    public static int getNetWorkType() {
        ConnectivityManager manager = (ConnectivityManager) TandyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static String getBssid() {
        WifiManager wifi = (WifiManager) TandyApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        return wifi == null || wifi.getConnectionInfo() == null ? "" : wifi.getConnectionInfo().getBSSID();
    }

    /** The prefix followed by the text in Base64, written with the given android.util.Base64 flags. */
    public static String simpleEncode(String prefix, int base64Flags, String text) {
        return prefix + Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), base64Flags);
    }
}
