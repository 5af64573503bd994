/*
 * Stand-in for the maker's framework (com.tandy.android.fw2): the callback of one request. It is
 * called on the main thread with the request's code (gact) and the extra objects the sender gave.
 */
package com.tandy.android.fw2.helper;

import com.android.volley.VolleyError;

public interface ResponseListener {

    boolean onResponseSuccess(int requestCode, String result, Object... params);

    /** result is the body the server sent with its error, or null. */
    boolean onResponseError(int requestCode, String result, VolleyError error, Object... params);
}
