/*
 * Holds one process-wide activity in a static field for the overlay code. It is null until
 * SetActivity is called, and each later call replaces it.
 */
package com.evrivel.mobile.eossdk;

import android.app.Activity;

// The overlay's link to the game: its user-agent token and the game's activity.
public final class EOSSDK {
    // Appended to the webview's default user agent.
    public static final String EOSUserAgent = "EOSSDK";

    private static Activity activity;

    // The engine hands in its activity before it opens an overlay.
    public static void SetActivity(Activity inGameActivity) {
        activity = inGameActivity;
    }

    public static Activity GetActivity() {
        return activity;
    }
}
