/* Stand-in for ToBid's custom interstitial adapter base: the host loads and shows it and hears its call*. */
package com.velrilio.sdk.custom;

import android.app.Activity;

import com.velrilio.sdk.base.WMAdBaseAdapter;
import com.velrilio.sdk.base.WMAdapterError;

import java.util.HashMap;
import java.util.Map;

public abstract class WMCustomInterstitialAdapter extends WMAdBaseAdapter {
    public abstract void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract void showAd(Activity activity, HashMap<String, String> options, Map<String, Object> serverExtra);

    public void callVideoAdShow() {
        callHost("callVideoAdShow");
    }

    public void callVideoAdClick() {
        callHost("callVideoAdClick");
    }

    public void callVideoAdClosed() {
        callHost("callVideoAdClosed");
    }

    public void callVideoAdPlayError(WMAdapterError error) {
        callHost("callVideoAdPlayError", error);
    }
}
