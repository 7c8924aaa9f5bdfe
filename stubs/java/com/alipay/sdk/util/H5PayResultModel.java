/*
 * Stand-in (stubs/) for the Alipay SDK's H5 pay result: written from the app's callers (the app's
 * PayResult, PayResultModel and H5PayResult named this one type). No payment can be made here.
 */
package com.alipay.sdk.util;

public class H5PayResultModel {
    private final String resultCode;
    private final String returnUrl;

    public H5PayResultModel(String resultCode, String returnUrl) {
        this.resultCode = resultCode;
        this.returnUrl = returnUrl;
    }

    /** "9000" paid; anything else is not paid. */
    public String getResultCode() {
        return resultCode;
    }

    /** The page to show after paying; may be empty. */
    public String getReturnUrl() {
        return returnUrl;
    }
}
