/*
 * Stand-in for Sigmob's ad SDK entry point (com.sigmob.windad.WindAds): starting the SDK with the
 * app's options. Nothing is fetched from a network.
 */
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds sharedAds = new WindAds();

    public static WindAds sharedAds() {
        return sharedAds;
    }

    /** Starts the SDK; false when the options have no app id. */
    public boolean startWithOptions(Context context, WindAdOptions options) {
        if (options == null || options.getAppId() == null || options.getAppId().isEmpty()) {
            return false;
        }
        return true;
    }
}
