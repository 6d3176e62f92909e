/*
 * Asks Google Play for an in-app review flow and, if the request succeeds, launches it over the
 * given activity, only logging the outcome. The request and the launch are chained asynchronously,
 * so the method returns before anything is shown.
 */
package com.IxbeLor.TinyForgeTycoon;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class InAppReviewManager {
    public static void launchReviewFlow(Activity activity) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                // This listener fires whether or not a dialog actually appeared, so completion
                // says nothing about whether the user left a review.
                manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(task2 -> {
                    Log.d("InAppReview", "Review flow completed");
                });
            } else if (task.getException() instanceof ReviewException) {
                // Log the error code
                ReviewException ex = (ReviewException) task.getException();
                Log.w("InAppReview", "Request failed with code: " + ex.getErrorCode());
            } else {
                Log.e("InAppReview", "Unexpected error", task.getException());
            }
        });
    }
}
