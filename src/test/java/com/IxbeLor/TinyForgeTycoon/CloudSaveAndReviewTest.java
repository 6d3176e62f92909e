/*
 * Robolectric tests of the cloud save manager against NativeEngine's record, and of in-app review
 * against the platform log. Saves and loads go by snapshot name: a load reports the bytes of the
 * latest save under that name, and a name never saved fails. The review flow needs the store
 * package. Before it is installed, a launch logs a failure code; afterwards, it logs completion.
 */
package com.IxbeLor.TinyForgeTycoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import engine.NativeEngine;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CloudSaveAndReviewTest {
    private Activity activity;

    @Before
    public void setUp() {
        NativeEngine.calls.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loadGivesBackTheLastSave() {
        GooglePlaySnapshotsManager.saveSnapshot(activity, new byte[] {1, 2, 3}, "slot1", "first");
        GooglePlaySnapshotsManager.loadSnapshot(activity, "slot1");
        // Saving again under slot1 replaces the earlier bytes, so the second load gives [4] and
        // not [1, 2, 3].
        GooglePlaySnapshotsManager.saveSnapshot(activity, new byte[] {4}, "slot1", "second");
        GooglePlaySnapshotsManager.loadSnapshot(activity, "slot1");
        assertEquals(List.of("onSnapshotSavedSuccess()", "onSnapshotLoadedSuccess([1, 2, 3])",
                             "onSnapshotSavedSuccess()", "onSnapshotLoadedSuccess([4])"), NativeEngine.calls);
    }

    @Test
    public void loadingANameNeverSavedFails() {
        GooglePlaySnapshotsManager.loadSnapshot(activity, "never");
        assertEquals(1, NativeEngine.calls.size());
        // Only the prefix is asserted; whatever follows "Open failed: " is left free.
        assertTrue(NativeEngine.calls.get(0).startsWith("onSnapshotLoadedFailure(Open failed: "));
    }

    @Test
    public void reviewNeedsTheStoreApp() {
        InAppReviewManager.launchReviewFlow(activity);
        PackageInfo store = new PackageInfo();
        // The store is recognized by its package name alone, so an otherwise empty PackageInfo
        // with that name is enough.
        store.packageName = "com.android.vending";
        shadowOf(activity.getPackageManager()).installPackage(store);
        InAppReviewManager.launchReviewFlow(activity);
        assertEquals(List.of("Request failed with code: -1", "Review flow completed"),
                     ShadowLog.getLogsForTag("InAppReview").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}
