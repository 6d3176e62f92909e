/*
 * An immutable pair of ids that goes with every native callback and leads each log line of one
 * browser.
 */
package com.evrivel.mobile.eossdk;

// Identifies a browser within an EOSOverlay instance.
public final class EOSOverlayId {
    final public long InstanceId;
    final public long BrowserId;

    public EOSOverlayId(long instanceId, long browserId) {
        this.InstanceId = instanceId;
        this.BrowserId = browserId;
    }

    // Heads the log lines, e.g. "[EOSOverlay 1:2]".
    @Override
    public String toString() {
        return "[EOSOverlay " + InstanceId + ":" + BrowserId + "]";
    }
}
