/* Stand-in for the TapTap ad SDK's entry point: it logs each config it is given (nothing is fetched). */
package com.tapsdk.tapad;

import android.content.Context;
import android.util.Log;

public class TapAdSdk {
    static final String TAG = "TapAdSdk";

    /**
     * This stub only logs; the SDK's own init sets the SDK up with this config.
     */
    public static void init(Context context, TapAdConfig config) {
        Log.i(TAG, "init " + config);
    }

    public static void updateAdConfig(TapAdConfig config) {
        Log.i(TAG, "updateAdConfig " + config);
    }
}
