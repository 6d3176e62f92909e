/*
 * Loads and saves a named game save through Google Play Games snapshots, and reports each outcome
 * through static native callbacks instead of return values. Both methods open the snapshot
 * asynchronously and resolve conflicting versions by keeping the most recently modified one.
 * Loading reads the whole contents. Saving writes the bytes and then commits them together with a
 * description.
 */
package com.IxbeLor.TinyForgeTycoon;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

import java.io.IOException;

public class GooglePlaySnapshotsManager {
    private static final String TAG = "GPGSnapshots";

    // === Load from cloud ===
    public static void loadSnapshot(Activity activity, String filename) {
        Log.d(TAG, "Loading snapshot: " + filename);
        SnapshotsClient snapshotsClient = PlayGames.getSnapshotsClient(activity);
        // Passing false means loading never creates a snapshot under this filename.
        snapshotsClient.open(filename, false, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED)
                .addOnSuccessListener(snapshotResult -> {
                    Snapshot snapshot = snapshotResult.getData();
                    byte[] data;
                    try {
                        // readFully pulls the entire contents into memory; on an IOException the
                        // failure callback runs and the success callback is skipped.
                        data = snapshot.getSnapshotContents().readFully();
                    } catch (IOException e) {
                        Log.e(TAG, "Failed to read snapshot", e);
                        onSnapshotLoadedFailure("Read failed: " + e.getMessage());
                        return;
                    }
                    Log.d(TAG, "Snapshot loaded successfully, size: " + data.length);
                    onSnapshotLoadedSuccess(data);
                })
                .addOnFailureListener(e -> {
                    Log.e(TAG, "Snapshot load failed", e);
                    onSnapshotLoadedFailure("Open failed: " + e.getMessage());
                });
    }

    // === Save to cloud ===
    public static void saveSnapshot(Activity activity, byte[] data, String filename, String description) {
        Log.d(TAG, "Saving snapshot: " + filename);
        SnapshotsClient snapshotsClient = PlayGames.getSnapshotsClient(activity);
        // Passing true creates the snapshot if it is absent, so a first save works without a prior
        // load.
        snapshotsClient.open(filename, true /* createIfNotFound */, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED)
                .addOnSuccessListener(snapshotResult -> {
                    Snapshot snapshot = snapshotResult.getData();
                    // This only fills the local contents buffer; nothing is stored in the cloud
                    // until commitAndClose succeeds.
                    snapshot.getSnapshotContents().writeBytes(data);

                    // Only the description is set in this change, so other metadata fields are
                    // left as they were.
                    SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                            .setDescription(description)
                            .build();

                    // Committing also closes the snapshot; the save success callback fires only
                    // here, after the commit task succeeds.
                    snapshotsClient.commitAndClose(snapshot, metadataChange)
                            .addOnSuccessListener(meta -> {
                                Log.d(TAG, "Snapshot saved successfully.");
                                onSnapshotSavedSuccess();
                            })
                            .addOnFailureListener(e -> {
                                Log.e(TAG, "Snapshot save failed", e);
                                onSnapshotSavedFailure("Commit failed: " + e.getMessage());
                            });
                })
                .addOnFailureListener(e -> {
                    Log.e(TAG, "Failed to open snapshot", e);
                    onSnapshotSavedFailure("Open failed: " + e.getMessage());
                });
    }

    // === Native callbacks ===
    public native static void onSnapshotLoadedSuccess(byte[] data);
    /**
     * These callbacks are declared native, so their bodies live in native code; they run on the
     * main thread, where Task listeners registered without an executor are called.
     */
    public native static void onSnapshotLoadedFailure(String error);
    public native static void onSnapshotSavedSuccess();
    public native static void onSnapshotSavedFailure(String error);
}
