/*
 * Stand-in for CSJ's ad manager (com.bytedance.sdk.openadsdk.TTAdManager): makes the ad loader.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
