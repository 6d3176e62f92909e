// Stand-in for the native game engine: the shadows in this folder receive every `native`
// callback of the Java side and record it here, as the engine would receive it.
package engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NativeEngine {
    /** Each callback as "name(arguments)", arrays and bytes written out, in the order received. */
    public static final List<String> calls = new ArrayList<>();

    static void record(String name, Object... arguments) {
        String text = Arrays.deepToString(arguments);
        calls.add(name + "(" + text.substring(1, text.length() - 1) + ")");
    }
}
