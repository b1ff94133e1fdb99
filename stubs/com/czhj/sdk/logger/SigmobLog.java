/* Stand-in for Sigmob's common-library logger. */
package com.czhj.sdk.logger;

import android.util.Log;

public class SigmobLog {
    private static final String TAG = "sigmob";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
