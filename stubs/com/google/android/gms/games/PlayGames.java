// Stand-in for Play Games' entry point to saved games.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    public static SnapshotsClient getSnapshotsClient(Activity activity) {
        return new SnapshotsClient(activity);
    }
}
