package com.evrivel.mobile.eossdk;

// A script waiting for the page to start: a the request id, b whether the result is wanted,
// c the script.
final class EOSOverlayQueuedEvaluateJavascript {
    final long a;
    final boolean b;
    final String c;

    EOSOverlayQueuedEvaluateJavascript(long requestId, boolean wantsResult, String javascript) {
        this.a = requestId;
        this.b = wantsResult;
        this.c = javascript;
    }
}
