/* Stand-in for the TapTap ad SDK's manager, which creates the ad loaders. */
package com.tapsdk.tapad;

import android.content.Context;

public class TapAdManager {
    private static final TapAdManager manager = new TapAdManager();

    public static TapAdManager get() {
        return manager;
    }

    public TapAdNative createAdNative(Context context) {
        return new TapAdNative(context);
    }
}
