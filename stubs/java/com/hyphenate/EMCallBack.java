/*
 * Stand-in (stubs/) for the chat SDK's result callback: written from the app's callers. The chat
 * service can't be reached here; EMClient keeps accounts and messages in the app's process.
 */
package com.hyphenate;

/**
 * Told on the main thread how an asynchronous chat call ended.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
