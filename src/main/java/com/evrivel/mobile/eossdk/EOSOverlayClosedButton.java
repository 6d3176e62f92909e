/*
 * A close button that the constructor adds to the root hidden as GONE. showCloseButton reveals it,
 * and destroy removes it. A tap calls EndWebview(false) on the browser passed in.
 */
package com.evrivel.mobile.eossdk;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

// A "Close" button in the top corner that ends its browser.
public final class EOSOverlayClosedButton extends Button {
    private final ViewGroup root;

    public EOSOverlayClosedButton(Activity activity, ViewGroup root, EOSOverlayBrowser browser) {
        super(activity);
        this.root = root;
        setText("Close");
        setVisibility(View.GONE);
        // The listener keeps the browser, so a tap still calls EndWebview after that browser has
        // ended.
        setOnClickListener(view -> browser.EndWebview(false));
        // Gravity.END puts the button at the top right in left-to-right layouts and at the top
        // left in right-to-left ones.
        root.addView(this, new FrameLayout.LayoutParams(
                                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                                        Gravity.TOP | Gravity.END));
    }

    public void showCloseButton() {
        setVisibility(View.VISIBLE);
    }

    public void destroy() {
        root.removeView(this);
    }
}
