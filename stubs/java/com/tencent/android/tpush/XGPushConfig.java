/*
 * Stand-in (stubs/) for the push SDK's settings: written from the app's callers. Push can't run
 * here, so there is nothing to configure.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static void enableDebug(Context context, boolean debug) {
    }
}
