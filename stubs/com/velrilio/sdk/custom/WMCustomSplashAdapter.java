/* Stand-in for ToBid's custom splash adapter base: the host loads and shows it and hears its call*. */
package com.velrilio.sdk.custom;

import android.app.Activity;
import android.view.ViewGroup;

import com.velrilio.sdk.base.WMAdBaseAdapter;
import com.velrilio.sdk.base.WMAdapterError;

import java.util.Map;

public abstract class WMCustomSplashAdapter extends WMAdBaseAdapter {
    public abstract void loadAd(Activity activity, ViewGroup adContainer, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract void showAd(Activity activity, ViewGroup adContainer, Map<String, Object> serverExtra);

    public void callSplashAdShow() {
        callHost("callSplashAdShow");
    }

    public void callSplashAdShowError(WMAdapterError error) {
        callHost("callSplashAdShowError", error);
    }

    public void callSplashAdClick() {
        callHost("callSplashAdClick");
    }

    public void callSplashAdSkipped() {
        callHost("callSplashAdSkipped");
    }

    public void callSplashAdClosed() {
        callHost("callSplashAdClosed");
    }
}
