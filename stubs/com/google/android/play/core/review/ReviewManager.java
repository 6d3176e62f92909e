// Stand-in for Play's in-app review: a review can be asked for only where the store app is
// installed. The flow itself shows nothing here and completes at once.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;

public final class ReviewManager {
    static final String STORE_PACKAGE = "com.android.vending";
    static final int PLAY_STORE_NOT_FOUND = -1;

    private final Context context;

    ReviewManager(Context context) {
        this.context = context;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        try {
            context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
            return Task.forResult(new ReviewInfo());
        } catch (PackageManager.NameNotFoundException e) {
            return Task.forException(new ReviewException(PLAY_STORE_NOT_FOUND));
        }
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Task.forResult(null);
    }
}
