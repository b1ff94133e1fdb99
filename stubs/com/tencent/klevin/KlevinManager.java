/*
 * Stand-in for the Klevin ad SDK's KlevinManager (not served): only reportException, which logs
 * the exception (nothing is sent anywhere).
 */
package com.tencent.klevin;

import android.util.Log;

public class KlevinManager {
    public static void reportException(Throwable e) {
        Log.e("KlevinManager", "exception reported", e);
    }
}
