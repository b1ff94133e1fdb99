/*
 * Part of the TapTap ad SDK stand-in: what every loaded ad has. Its media extra info is empty (no bid
 * price: nothing is fetched); win and loss notifications are logged.
 */
package com.tapsdk.tapad;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

abstract class BaseTapAd {
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void sendWinNotification(Map<String, Object> map) {
        Log.i(TapAdSdk.TAG, getClass().getSimpleName() + " win " + map);
    }

    public void sendLossNotification(Map<String, Object> map) {
        Log.i(TapAdSdk.TAG, getClass().getSimpleName() + " loss " + map);
    }

    public void dispose() {
    }
}
