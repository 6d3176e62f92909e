/*
 * Wraps CookieManager's asynchronous cookie calls so each one ends in a single boolean. SetCookies
 * walks the list with one iterator and starts each setCookie only from the previous one's
 * callback, so cookies are set in list order and never two at once.
 */
package com.evrivel.mobile.eossdk;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import java.util.Iterator;
import java.util.List;

// The webviews' cookies. Each callback gets true only when every step succeeded.
final class EOSCookies {
    static void RemoveAllCookies(ValueCallback<Boolean> callback) {
        // The platform's value only tells whether there were cookies to remove; none is success too.
        CookieManager.getInstance().removeAllCookies(bRemovedAny -> callback.onReceiveValue(true));
    }

    static void SetCookies(String url, List<String> cookies, ValueCallback<Boolean> callback) {
        // Every step shares this iterator, so the list must stay unchanged until the callback has
        // run.
        SetNextCookie(url, cookies.iterator(), callback);
    }

    // Sets the cookies one after another, stopping at the first that fails.
    private static void SetNextCookie(String url, Iterator<String> cookies, ValueCallback<Boolean> callback) {
        // An empty list reports true at once and never touches the cookie manager.
        if (!cookies.hasNext()) {
            callback.onReceiveValue(true);
            return;
        }
        CookieManager.getInstance().setCookie(url, cookies.next(), bSet -> {
            if (bSet) {
                SetNextCookie(url, cookies, callback);
            } else {
                // Cookies after the failed one are never tried, and those already set stay set.
                callback.onReceiveValue(false);
            }
        });
    }
}
