/*
 * Called by EOSOverlayWebViewClient, one method for each webview event it forwards.
 */
package com.evrivel.mobile.eossdk;

// Receives the page events of an overlay's webview.
public interface EOSOverlayWebViewClientDelegate {
    void onPageStarted();

    void onPageFinished();

    void onRenderProcessGone();
}
