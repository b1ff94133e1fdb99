/* Stand-in for ToBid's custom banner adapter base: the host loads it and hears its call*. */
package com.velrilio.sdk.custom;

import android.app.Activity;
import android.view.View;

import com.velrilio.sdk.base.WMAdBaseAdapter;
import com.velrilio.sdk.base.WMAdapterError;

import java.util.Map;

public abstract class WMCustomBannerAdapter extends WMAdBaseAdapter {
    public abstract void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract View getBannerView();

    public void callBannerAdShow() {
        callHost("callBannerAdShow");
    }

    public void callBannerAdShowError(WMAdapterError error) {
        callHost("callBannerAdShowError", error);
    }

    public void callBannerAdClick() {
        callHost("callBannerAdClick");
    }

    public void callBannerAdClosed() {
        callHost("callBannerAdClosed");
    }
}
