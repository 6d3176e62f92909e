/*
 * A thin indeterminate bar that the constructor adds hidden at the top of the root. showLoadingBar
 * and hideLoadingBar switch it between VISIBLE and GONE, and destroy removes it from the root.
 */
package com.evrivel.mobile.eossdk;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

// An indeterminate bar across the top of the root view while a page loads.
public final class EOSOverlayLoadingBar extends ProgressBar {
    private final ViewGroup root;

    public EOSOverlayLoadingBar(Activity activity, ViewGroup root) {
        // Passing progressBarStyleHorizontal as the default style attribute gives the flat bar
        // instead of the spinning circle a plain ProgressBar draws.
        super(activity, null, android.R.attr.progressBarStyleHorizontal);
        this.root = root;
        // Indeterminate, so no progress value is ever set; the bar only animates.
        setIndeterminate(true);
        setVisibility(View.GONE);
        root.addView(this, new FrameLayout.LayoutParams(
                                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                                        Gravity.TOP));
    }

    public void showLoadingBar() {
        setVisibility(View.VISIBLE);
    }

    public void hideLoadingBar() {
        setVisibility(View.GONE);
    }

    public void destroy() {
        root.removeView(this);
    }
}
