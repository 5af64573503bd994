/*
 * Stand-in for the maker's framework (com.tandy.android.fw2): the request layer. get/post send a
 * RequestEntity through a Volley RequestQueue, which delivers the answer to the listener on the
 * main thread; plus the facts about the network and the hosts it talks to.
 */
package com.tandy.android.fw2.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Base64;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;
import com.tandy.android.fw2.utils.AppHelper;
import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.app.TandyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class RequestHelper {

    /** getNetWorkType: no connection, Wi-Fi, mobile data. */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private static final int TIMEOUT_MS = 10000;

    private static RequestQueue queue;
    private static Context queueContext;

    private RequestHelper() {
    }

    public static void get(RequestEntity entity, ResponseListener listener, Object... objects) {
        queue().add(new EntityRequest(Request.Method.GET, entity, listener, objects));
    }

    public static void post(RequestEntity entity, ResponseListener listener, Object... objects) {
        queue().add(new EntityRequest(Request.Method.POST, entity, listener, objects));
    }

    /** One queue per application instance. */
    private static synchronized RequestQueue queue() {
        Context app = TandyApplication.getInstance();
        if (queue == null || queueContext != app) {
            if (queue != null) {
                queue.stop();
            }
            queue = new RequestQueue(new NoCache(), new UrlConnectionNetwork());
            queueContext = app;
            queue.start();
        }
        return queue;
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

    /** key=value pairs, URL-encoded, joined by '&'. */
    private static String form(Map<String, String> fields) {
        StringBuilder form = new StringBuilder();
        if (fields != null) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(encode(field.getKey())).append('=').append(encode(field.getValue()));
            }
        }
        return form.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text requestParams carries: as given, or encoded when the entity asks for it. */
    private static String paramsText(RequestEntity entity) {
        return entity.isDecrypt ? simpleEncode(entity.encodePrefix, Base64.NO_WRAP, entity.requestParams)
                : entity.requestParams;
    }

    private static String buildUrl(int method, RequestEntity entity) {
        if (method == Request.Method.POST) {
            return entity.url;
        }
        Map<String, String> fields = new HashMap<>();
        if (entity.requestParamsMap != null) {
            fields.putAll(entity.requestParamsMap);
        }
        if (entity.requestParams != null) {
            fields.put(entity.requestParamsKey, paramsText(entity));
        }
        String query = form(fields);
        return query.isEmpty() ? entity.url : entity.url + (entity.url.contains("?") ? "&" : "?") + query;
    }

    /** A request built from a RequestEntity; its text answer goes to the listener. */
    private static final class EntityRequest extends Request<String> {

        final RequestEntity entity;
        private final ResponseListener listener;
        private final Object[] objects;

        EntityRequest(int method, RequestEntity entity, ResponseListener listener, Object[] objects) {
            super(method, buildUrl(method, entity), null);
            this.entity = entity;
            this.listener = listener;
            this.objects = objects;
            setShouldCache(false);
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            if (entity.requestHeaderMap != null) {
                headers.putAll(entity.requestHeaderMap);
            }
            if (entity.enableGzip) {
                headers.put("Accept-Encoding", "gzip");
            }
            return headers;
        }

        @Override
        public String getBodyContentType() {
            return entity.requestParams != null ? "text/plain; charset=UTF-8"
                    : "application/x-www-form-urlencoded; charset=UTF-8";
        }

        @Override
        public byte[] getBody() {
            String body = entity.requestParams != null ? paramsText(entity) : form(entity.requestParamsMap);
            return body.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            return Response.success(text(response), null);
        }

        private String text(NetworkResponse response) {
            String text = new String(response.data, StandardCharsets.UTF_8);
            if (entity.isDecrypt && text.startsWith(entity.decodePrefix)) {
                text = new String(Base64.decode(text.substring(entity.decodePrefix.length()), Base64.DEFAULT),
                        StandardCharsets.UTF_8);
            }
            return text;
        }

        @Override
        protected void deliverResponse(String response) {
            if (listener != null) {
                listener.onResponseSuccess(entity.gact, response, objects);
            }
        }

        @Override
        public void deliverError(VolleyError error) {
            if (listener != null) {
                String body = error.networkResponse == null ? null : text(error.networkResponse);
                listener.onResponseError(entity.gact, body, error, objects);
            }
        }
    }

    /**
     * Volley's own HTTP stack is built on org.apache.http, which current Android no longer has;
     * this one does the same over HttpURLConnection, through the entity's proxy when it names one.
     */
    private static final class UrlConnectionNetwork implements Network {

        @Override
        public NetworkResponse performRequest(Request<?> request) throws VolleyError {
            RequestEntity entity = ((EntityRequest) request).entity;
            Proxy proxy = Helper.isEmpty(entity.proxyHost) || entity.proxyPort <= 0 ? Proxy.NO_PROXY
                    : new Proxy(Proxy.Type.HTTP, new InetSocketAddress(entity.proxyHost, entity.proxyPort));
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.getUrl()).openConnection(proxy);
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    if (header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                if (request.getMethod() == Request.Method.POST) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.getBody());
                    }
                }
                int status = connection.getResponseCode();
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                if (in != null && "gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                    in = new GZIPInputStream(in);
                }
                Map<String, String> headers = new HashMap<>();
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    if (header.getKey() != null) {
                        headers.put(header.getKey(), header.getValue().get(0));
                    }
                }
                NetworkResponse response = new NetworkResponse(status, read(in), headers, false);
                if (status < 200 || status > 299) {
                    throw new ServerError(response);
                }
                return response;
            } catch (SocketTimeoutException e) {
                throw new TimeoutError();
            } catch (IOException e) {
                throw new NoConnectionError(e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private static byte[] read(InputStream in) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            return bytes.toByteArray();
        }
    }
}
