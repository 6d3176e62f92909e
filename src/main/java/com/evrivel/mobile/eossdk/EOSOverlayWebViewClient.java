/*
 * Logs three page events with the URL redacted: start, finish and loss of the render process. It
 * passes each to the delegate given at construction, which decides what the event means for the
 * overlay.
 */
package com.evrivel.mobile.eossdk;

import android.graphics.Bitmap;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Passes an overlay's page events to its browser.
public class EOSOverlayWebViewClient extends WebViewClient {
    private final EOSOverlayId OverlayId;
    private final EOSOverlayWebViewClientDelegate delegate;

    public EOSOverlayWebViewClient(EOSOverlayId overlayId, EOSOverlayWebViewClientDelegate delegate) {
        this.OverlayId = overlayId;
        this.delegate = delegate;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        EOSLog.OverlayInternal.VeryVerbose(OverlayId + " EOSOverlayWebViewClient.onPageStarted, URL: " + EOSLog.Redact(url));
        delegate.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        EOSLog.OverlayInternal.VeryVerbose(OverlayId + " EOSOverlayWebViewClient.onPageFinished, URL: " + EOSLog.Redact(url));
        delegate.onPageFinished();
    }

    // Handled: the browser ends the webview instead of the app being killed.
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Logged as an error on the Overlay category, while the other two events go to the verbose
        // internal log.
        EOSLog.Overlay.Error(OverlayId + " EOSOverlayWebViewClient.onRenderProcessGone");
        delegate.onRenderProcessGone();
        return true;
    }
}
