/*
 * Stand-in for the maker's framework (com.tandy.android.fw2): a toast without a Context.
 */
package com.tandy.android.fw2.utils;

import android.widget.Toast;

import com.tandy.android.fw2.utils.app.TandyApplication;

public final class ToastHelper {

    private ToastHelper() {
    }

    public static void showToast(String text) {
        Toast.makeText(TandyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
