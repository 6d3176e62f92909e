// Stand-in for Play Games' saved games: each saved game is a file in the app's files folder, so a
// save outlives the process. One copy per name, so there are no conflicts to resolve.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class SnapshotsClient {
    public static final int RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 1;

    private final Context context;

    SnapshotsClient(Context context) {
        this.context = context;
    }

    /** The opened snapshot. */
    public static final class OpenResult {
        private final Snapshot snapshot;

        OpenResult(Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        public Snapshot getData() {
            return snapshot;
        }
    }

    /**
     * conflictPolicy is ignored; the library's open result can carry a conflict to resolve.
     */
    public Task<OpenResult> open(String name, boolean createIfNotFound, int conflictPolicy) {
        File file = new File(context.getFilesDir(), "snapshot_" + name);
        if (!file.exists() && !createIfNotFound) {
            return Task.forException(new FileNotFoundException("No saved game named " + name));
        }
        return Task.forResult(new OpenResult(new Snapshot(file)));
    }

    /** Stores the bytes staged in the snapshot. */
    public Task<Snapshot> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        try {
            snapshot.getSnapshotContents().commit();
            return Task.forResult(snapshot);
        } catch (IOException e) {
            return Task.forException(e);
        }
    }
}
