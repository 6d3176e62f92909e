// Stand-in for Play's in-app review failure, with its error code.
package com.google.android.play.core.review;

public final class ReviewException extends Exception {
    private final int errorCode;

    ReviewException(int errorCode) {
        super("Review request failed with error code " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
