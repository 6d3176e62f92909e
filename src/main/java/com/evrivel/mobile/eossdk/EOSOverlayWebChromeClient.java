/*
 * Writes each console message of an overlay page to the OverlayInternal log with its level, text,
 * source and line.
 */
package com.evrivel.mobile.eossdk;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

// Logs an overlay page's console messages.
public class EOSOverlayWebChromeClient extends WebChromeClient {
    private final EOSOverlayId OverlayId;

    public EOSOverlayWebChromeClient(EOSOverlayId overlayId) {
        this.OverlayId = overlayId;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        EOSLog.OverlayInternal.Log(OverlayId + " Console " + consoleMessage.messageLevel() + ": " + consoleMessage.message() + " (" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
        // Returning true marks the message as handled, so the webview does not log it again by
        // itself.
        return true;
    }
}
