/*
 * Each Category writes to android.util.Log under its fixed tag, with one method per priority.
 * Redact swaps a sensitive value for a constant placeholder before it goes into a message.
 */
package com.evrivel.mobile.eossdk;

// The overlay's log categories, over android.util.Log.
public final class EOSLog {
    public static final Category Overlay = new Category("EOSOverlay");
    public static final Category OverlayInternal = new Category("EOSOverlayInternal");

    // Keeps a value (a URL, a cookie, a script or its result) out of the log.
    public static String Redact(String value) {
        // The argument is never read, so a null or empty value gives the same placeholder.
        return "<redacted>";
    }

    public static final class Category {
        private final String tag;

        Category(String tag) {
            this.tag = tag;
        }

        public void VeryVerbose(String message) {
            android.util.Log.v(tag, message);
        }

        public void Log(String message) {
            android.util.Log.i(tag, message);
        }

        public void Warning(String message) {
            android.util.Log.w(tag, message);
        }

        public void Error(String message) {
            android.util.Log.e(tag, message);
        }
    }
}
