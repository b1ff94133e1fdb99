/*
 * Stand-in for ToBid's SDK entry point (com.windmill.sdk.WindMillAd in the real SDK): the shared
 * instance the app initialises and the custom adapters read settings from. Nothing is fetched.
 */
package com.velrilio.sdk;

import android.content.Context;

public class WindMillAd {
    private static final WindMillAd ads = new WindMillAd();

    private WMAdConfig adConfig;
    private boolean personalizedAdvertisingOn = true;

    public static WindMillAd sharedAds() {
        return ads;
    }

    public void init(Context context, String appId, WMAdConfig config) {
        this.adConfig = config;
    }

    public WMAdConfig getAdConfig() {
        return adConfig;
    }

    public boolean isPersonalizedAdvertisingOn() {
        return personalizedAdvertisingOn;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        this.personalizedAdvertisingOn = on;
    }
}
