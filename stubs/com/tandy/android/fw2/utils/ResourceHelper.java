/*
 * Stand-in for the maker's framework (com.tandy.android.fw2): resources without a Context.
 */
package com.tandy.android.fw2.utils;

import com.tandy.android.fw2.utils.app.TandyApplication;

public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static String getString(int resId) {
        return TandyApplication.getInstance().getString(resId);
    }
}
