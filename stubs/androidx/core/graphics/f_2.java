// Stand-in for AndroidX core's insets, under the name the overlay uses.
package androidx.core.graphics;

public final class f_2 {
    public final int a; // left
    public final int b; // top
    public final int c; // right
    public final int d; // bottom

    public f_2(int left, int top, int right, int bottom) {
        a = left;
        b = top;
        c = right;
        d = bottom;
    }
}
