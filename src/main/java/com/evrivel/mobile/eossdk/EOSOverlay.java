/*
 * Native entry points through which the Java side reports load results, script results, browser
 * status and page bridge calls to the engine. Each is keyed by an EOSOverlayId's two ids.
 */
package com.evrivel.mobile.eossdk;

// The overlay's callbacks into the native engine.
public final class EOSOverlay {
    public enum BrowserStatus {
        CLOSED,
        CRASHED
    }

    // Whether the cookies were set and the URL is loading.
    public static native void OnLoadURL(long instanceId, long browserId, boolean bSuccess);

    /**
     * requestId is the id given to EvaluateJS; e.g. request 7 answering "3" arrives as (1, 2, 7,
     * "3").
     */
    public static native void OnEvaluateJavascriptResult(long instanceId, long browserId, long requestId, String result);

    public static native void OnBrowserStatusChange(long instanceId, long browserId, BrowserStatus status);

    // A page's call through eosBridgeJs; the engine answers with EOSOverlayBrowser.InvokeJavascriptCallback.
    public static native void OnJavascriptBridgeCall(long instanceId, long browserId, String message, long callbackId);
}
