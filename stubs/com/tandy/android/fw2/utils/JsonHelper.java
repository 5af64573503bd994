/*
 * Stand-in for the maker's framework (com.tandy.android.fw2): JSON through Gson. A text that does
 * not parse gives null, as the app's callers expect.
 */
package com.tandy.android.fw2.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class JsonHelper {

    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
