/*
 * Exposes a single method to page scripts. Each call is logged with its message redacted and
 * handed unchanged to the engine under this browser's ids.
 */
package com.evrivel.mobile.eossdk;

import android.webkit.JavascriptInterface;

// What pages reach as eosBridgeJs.
public final class EOSOverlayJavascriptInterface {
    private final EOSOverlayId OverlayId;

    public EOSOverlayJavascriptInterface(EOSOverlayId overlayId) {
        this.OverlayId = overlayId;
    }

    // A page's call to native code, e.g. eosBridgeJs.invoke('{"method":"getUser"}', 7). The engine
    // answers with EOSOverlayBrowser.InvokeJavascriptCallback under the same callback id.
    @JavascriptInterface
    public void invoke(String message, long callbackId) {
        EOSLog.OverlayInternal.VeryVerbose(OverlayId + " EOSOverlayJavascriptInterface.invoke, CallbackId: " + callbackId + ", Message: " + EOSLog.Redact(message));
        // Forwards only: no reply is made here, so the callback id is the one link to the engine's
        // later answer.
        EOSOverlay.OnJavascriptBridgeCall(OverlayId.InstanceId, OverlayId.BrowserId, message, callbackId);
    }
}
