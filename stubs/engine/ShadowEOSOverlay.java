// Stand-in for the native game engine's side of EOSOverlay: records each native callback.
package engine;

import com.evrivel.mobile.eossdk.EOSOverlay;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Replaces EOSOverlay's engine callbacks under Robolectric; each call only records its arguments
 * in NativeEngine.calls.
 */
@Implements(EOSOverlay.class)
public class ShadowEOSOverlay {
    @Implementation
    protected static void OnLoadURL(long instanceId, long browserId, boolean bSuccess) {
        NativeEngine.record("OnLoadURL", instanceId, browserId, bSuccess);
    }

    @Implementation
    protected static void OnEvaluateJavascriptResult(long instanceId, long browserId, long requestId, String result) {
        NativeEngine.record("OnEvaluateJavascriptResult", instanceId, browserId, requestId, result);
    }

    @Implementation
    protected static void OnBrowserStatusChange(long instanceId, long browserId, EOSOverlay.BrowserStatus status) {
        NativeEngine.record("OnBrowserStatusChange", instanceId, browserId, status);
    }

    @Implementation
    protected static void OnJavascriptBridgeCall(long instanceId, long browserId, String message, long callbackId) {
        NativeEngine.record("OnJavascriptBridgeCall", instanceId, browserId, message, callbackId);
    }
}
