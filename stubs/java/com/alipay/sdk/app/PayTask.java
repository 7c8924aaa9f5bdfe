/*
 * Stand-in (stubs/) for the Alipay SDK's pay task, a billing service that can't run here: written
 * from the app's callers. It takes over Alipay pay pages (URLs naming "alipay") and answers them
 * "not paid" (result code 4000). Only a test may set another answer, through setTestAnswer;
 * nothing in the app or in a start calls it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.Locale;

public class PayTask {
    private static final String NOT_PAID = "4000";
    private static volatile H5PayResultModel testAnswer;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer the following pay pages get; a null code restores "not paid". */
    public static void setTestAnswer(String resultCode, String returnUrl) {
        testAnswer = resultCode == null ? null : new H5PayResultModel(resultCode, returnUrl);
    }

    /**
     * Returns false for a page that is no Alipay pay page (the caller loads it itself); otherwise
     * answers the callback and returns true.
     */
    public synchronized boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        if (url == null || !url.toLowerCase(Locale.ROOT).contains("alipay")) {
            return false;
        }
        H5PayResultModel answer = testAnswer;
        // The callback runs at once on the calling thread, before this returns true; the Alipay
        // SDK calls it later from a worker thread.
        callback.onPayResult(answer != null ? answer : new H5PayResultModel(NOT_PAID, ""));
        return true;
    }
}
