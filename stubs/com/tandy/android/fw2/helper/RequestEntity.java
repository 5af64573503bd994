/*
 * Stand-in for the maker's framework (com.tandy.android.fw2): what one request sends, filled by
 * its Builder and sent by RequestHelper.get/post.
 */
package com.tandy.android.fw2.helper;

import java.util.HashMap;
import java.util.Map;

public class RequestEntity {

    String url;
    /** A text sent whole: the POST body, or the query value under requestParamsKey for a GET. */
    String requestParams;
    String requestParamsKey;
    /** Sent as form fields: the query of a GET, the body of a POST without requestParams. */
    Map<String, String> requestParamsMap;
    Map<String, String> requestHeaderMap = new HashMap<>();
    /** With isDecrypt, requestParams goes out as simpleEncode(encodePrefix, ..) and the answer
     * comes back through the inverse after decodePrefix. */
    String encodePrefix = "";
    String decodePrefix = "";
    boolean isDecrypt;
    String proxyHost;
    int proxyPort;
    boolean enableGzip;
    /** The request code handed back to the listener. */
    int gact;

    public Map<String, String> getRequestHeaderMap() {
        return requestHeaderMap;
    }

    public static class Builder {

        private final RequestEntity entity = new RequestEntity();

        public Builder setUrl(String url) {
            entity.url = url;
            return this;
        }

        public Builder setRequestParams(String requestParams) {
            entity.requestParams = requestParams;
            return this;
        }

        public Builder setRequestParamsKey(String requestParamsKey) {
            entity.requestParamsKey = requestParamsKey;
            return this;
        }

        public Builder setRequestParamsMap(Map<String, String> requestParamsMap) {
            entity.requestParamsMap = requestParamsMap;
            return this;
        }

        public Builder setRequestHeaderMap(Map<String, String> requestHeaderMap) {
            entity.requestHeaderMap = requestHeaderMap;
            return this;
        }

        public Builder setEncodePrefix(String encodePrefix) {
            entity.encodePrefix = encodePrefix;
            return this;
        }

        public Builder setDecodePrefix(String decodePrefix) {
            entity.decodePrefix = decodePrefix;
            return this;
        }

        public Builder setIsDecrypt(boolean isDecrypt) {
            entity.isDecrypt = isDecrypt;
            return this;
        }

        public Builder setProxyHost(String proxyHost) {
            entity.proxyHost = proxyHost;
            return this;
        }

        public Builder setProxyPort(int proxyPort) {
            entity.proxyPort = proxyPort;
            return this;
        }

        /** Asks the server for gzip-compressed answers; the key is not needed for that. */
        public Builder setIsEnableGzip(boolean enableGzip, String key) {
            entity.enableGzip = enableGzip;
            return this;
        }

        public Builder setGact(int gact) {
            entity.gact = gact;
            return this;
        }

        public RequestEntity getRequestEntity() {
            return entity;
        }
    }
}
