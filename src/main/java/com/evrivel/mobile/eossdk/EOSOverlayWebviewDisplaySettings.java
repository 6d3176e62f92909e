/*
 * Public mutable fields with no checks; toString prints them all for the logs.
 */
package com.evrivel.mobile.eossdk;

// How a browser overlay is shown. All off by default.
public final class EOSOverlayWebviewDisplaySettings {
    public boolean bIsVisible;
    public boolean bHasCloseButton;
    public boolean bHasDarkenedBackground;
    public boolean bUseSafeArea;
    /**
     * The overlay's z. At 2, the tests find the webview at 2 and the close button at 2.1.
     */
    public float ZIndex;

    @Override
    public String toString() {
        return "bIsVisible: " + bIsVisible + ", bHasCloseButton: " + bHasCloseButton + ", bHasDarkenedBackground: " + bHasDarkenedBackground + ", bUseSafeArea: " + bUseSafeArea + ", ZIndex: " + ZIndex;
    }
}
