/*
 * Generic result wrapper whose handResult passes the payload to one of two callbacks.
 */
package com.cy.ychat.android.pojo.auth;

/** Answer of the OAuth (auth2) calls: {"returnValue": 1, "error": "...", "data": T}; returnValue 1 means success. */
public class BAuthResult<T> {
    /**
     * Nothing in this class assigns these fields, so an unfilled result has returnValue 0 and goes
     * to onError(0, null).
     */
    private int returnValue;
    private String error;
    private T data;

    public void handResult(OnCorrectCallback<T> onCorrect, OnErrorCallback onError) {
        if (returnValue == 1) {
            // A null callback is skipped silently, and the result is then dropped.
            if (onCorrect != null) {
                onCorrect.onCorrect(data);
            }
        } else if (onError != null) {
            onError.onError(returnValue, error);
        }
    }

    public interface OnCorrectCallback<T> {
        void onCorrect(T data);
    }

    public interface OnErrorCallback {
        void onError(int errorCode, String errorText);
    }
}
