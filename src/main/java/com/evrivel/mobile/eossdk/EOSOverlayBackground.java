/*
 * A full-screen dimming view. The constructor adds it to the root hidden as GONE, showBackground
 * shows it, and destroy takes it out of the root.
 */
package com.evrivel.mobile.eossdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

// Darkens the game behind an overlay.
public final class EOSOverlayBackground extends View {
    private final ViewGroup root;

    public EOSOverlayBackground(Activity activity, ViewGroup root) {
        super(activity);
        this.root = root;
        // Half-transparent black.
        setBackgroundColor(0x80000000);
        setVisibility(View.GONE);
        // Added in the constructor, so it exists in the root as soon as it is built, and it stays
        // there until destroy is called.
        root.addView(this, new FrameLayout.LayoutParams(
                                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                                        FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void showBackground() {
        setVisibility(View.VISIBLE);
    }

    public void destroy() {
        root.removeView(this);
    }
}
