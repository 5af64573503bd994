package master.com.tmiao.android.gamemaster.constant;

import com.tandy.android.fw2.helper.RequestHelper;

/**
 * 服务器相关
 */
public final class MasterConstant$Url {
    public static final String API_HOST_TEST = "http://test-host.example:8000/";

    /**
     * Joins the host configured for "master" with bus/api.do, looked up again on every call.
     */
    public static String getApiModule() {
        return RequestHelper.getApiHostName("master")
                .concat("bus/api.do");
    }
}
