// Stand-in for Play's in-app review: the go-ahead from a successful review request.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
