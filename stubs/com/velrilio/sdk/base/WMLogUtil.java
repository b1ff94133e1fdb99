/* Stand-in for ToBid's logger. */
package com.velrilio.sdk.base;

import android.util.Log;

public class WMLogUtil {
    public static final String TAG = "WindMill";
    public static boolean isEnableLog = false;

    public static void d(String tag, String msg) {
        if (isEnableLog) Log.d(tag, msg);
    }
}
