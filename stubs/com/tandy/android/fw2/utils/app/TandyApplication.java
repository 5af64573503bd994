/*
 * Stand-in for the maker's framework (com.tandy.android.fw2): the application singleton that the
 * framework's helpers use as their Context.
 */
package com.tandy.android.fw2.utils.app;

import android.app.Application;

public class TandyApplication extends Application {

    private static TandyApplication instance;

    public static TandyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
