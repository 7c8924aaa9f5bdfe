/*
 * Stand-in (stubs/) for the chat SDK's exception: written from the app's callers.
 */
package com.hyphenate.exceptions;

/**
 * A chat call that failed, with one of the EMError codes.
 */
public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
