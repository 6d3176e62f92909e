// Stand-in for AndroidX core's window insets, under the name the overlay uses, wrapping the
// platform's WindowInsets.
package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsets;

import androidx.core.graphics.f_2;

public final class O_2 {
    final WindowInsets insets;

    O_2(WindowInsets insets) {
        this.insets = insets;
    }

    /** The insets of the system bars and the display cutout together. */
    public f_2 l() {
        Insets safe = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
        return new f_2(safe.left, safe.top, safe.right, safe.bottom);
    }
}
