/*
 * A WebView that carries its overlay id for logging. It takes focus when display settings make it
 * visible, and it detaches itself from its parent when destroyed.
 */
package com.evrivel.mobile.eossdk;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

// The webview that shows an overlay's pages.
public class EOSOverlayWebView extends WebView {
    private final EOSOverlayId OverlayId;

    public EOSOverlayWebView(Context context, EOSOverlayId overlayId) {
        super(context);
        this.OverlayId = overlayId;
    }

    // The webview's own part of applying display settings: when shown, it takes focus so typed
    // input reaches the page.
    public boolean SetDisplaySettings(EOSOverlayWebviewDisplaySettings inDisplaySettings) {
        EOSLog.OverlayInternal.VeryVerbose(OverlayId + " EOSOverlayWebView.SetDisplaySettings: " + inDisplaySettings);
        if (inDisplaySettings.bIsVisible) {
            requestFocus();
        }
        // Always true. Hidden settings do nothing here, so focus is neither given up nor moved.
        return true;
    }

    // A webview leaves the view tree before it is destroyed.
    @Override
    public void destroy() {
        ((ViewGroup) getParent()).removeView(this);
        // Removal comes first, and it needs a parent: a webview outside any ViewGroup makes
        // getParent null and the call throw.
        super.destroy();
    }
}
