/* Stand-in for ToBid's custom rewarded video adapter base: the host loads and shows it and hears its call*. */
package com.velrilio.sdk.custom;

import android.app.Activity;

import com.velrilio.sdk.base.WMAdBaseAdapter;
import com.velrilio.sdk.base.WMAdapterError;

import java.util.HashMap;
import java.util.Map;

public abstract class WMCustomRewardAdapter extends WMAdBaseAdapter {
    public abstract void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract void showAd(Activity activity, HashMap<String, String> options, Map<String, Object> serverExtra);

    public void callVideoAdShow() {
        callHost("callVideoAdShow");
    }

    public void callVideoAdClick() {
        callHost("callVideoAdClick");
    }

    public void callVideoAdReward(boolean rewardVerify) {
        callHost("callVideoAdReward", rewardVerify);
    }

    public void callVideoAdPlayComplete() {
        callHost("callVideoAdPlayComplete");
    }

    public void callVideoAdSkipped() {
        callHost("callVideoAdSkipped");
    }

    public void callVideoAdClosed() {
        callHost("callVideoAdClosed");
    }

    public void callVideoAdPlayError(WMAdapterError error) {
        callHost("callVideoAdPlayError", error);
    }
}
