// Stand-in for Play in-app review's error.
package com.google.android.play.core.review;

public class ReviewException extends Exception {
    public ReviewException(String message) {
        super(message);
    }
}
