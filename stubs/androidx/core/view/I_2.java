// Stand-in for the two AndroidX core view calls the overlay makes, under the names it uses, done
// with the platform's own View calls.
package androidx.core.view;

import android.view.View;

public final class I_2 {
    /** Receives the window insets that reach a view and gives back the insets to pass on. */
    public interface OnApplyWindowInsetsListener {
        O_2 onApplyWindowInsets(View view, O_2 insets);
    }

    /** Sets the view's window-insets listener. */
    public static void T(View view, OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.onApplyWindowInsets(v, new O_2(insets)).insets);
    }

    /** Sets the view's z. */
    public static void R(View view, float z) {
        view.setZ(z);
    }
}
