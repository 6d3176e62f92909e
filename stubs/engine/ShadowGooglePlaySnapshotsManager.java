// Stand-in for the native game engine's side of GooglePlaySnapshotsManager: records each native
// callback.
package engine;

import com.IxbeLor.TinyForgeTycoon.GooglePlaySnapshotsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Replaces GooglePlaySnapshotsManager's engine callbacks; loaded save bytes are only written out
 * into NativeEngine.calls.
 */
@Implements(GooglePlaySnapshotsManager.class)
public class ShadowGooglePlaySnapshotsManager {
    @Implementation
    protected static void onSnapshotLoadedSuccess(byte[] data) {
        NativeEngine.record("onSnapshotLoadedSuccess", data);
    }

    @Implementation
    protected static void onSnapshotLoadedFailure(String error) {
        NativeEngine.record("onSnapshotLoadedFailure", error);
    }

    @Implementation
    protected static void onSnapshotSavedSuccess() {
        NativeEngine.record("onSnapshotSavedSuccess");
    }

    @Implementation
    protected static void onSnapshotSavedFailure(String error) {
        NativeEngine.record("onSnapshotSavedFailure", error);
    }
}
