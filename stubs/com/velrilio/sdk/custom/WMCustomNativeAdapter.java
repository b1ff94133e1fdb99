/*
 * Stand-in for ToBid's custom native adapter base: the host sets the native ad type, the ad count and
 * the placement's AdInfo, loads it, and hears its call*.
 */
package com.velrilio.sdk.custom;

import android.app.Activity;
import android.content.Context;

import com.velrilio.sdk.base.WMAdBaseAdapter;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

public abstract class WMCustomNativeAdapter extends WMAdBaseAdapter {
    private int nativeAdType;
    private int adCount = 1;
    private AdInfo adInfo;

    public abstract void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract List<WMNativeAdData> getNativeAdDataList();

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void setNativeAdType(int nativeAdType) {
        this.nativeAdType = nativeAdType;
    }

    public int getNativeAdType() {
        return nativeAdType;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public AdInfo getAdInFo(WMNativeAdData adData) {
        return adInfo;
    }

    public void callLoadSuccess(List<WMNativeAdData> adDataList) {
        callHost("callLoadSuccess", adDataList);
    }

    public void callNativeAdShow(WMNativeAdData adData) {
        callHost("callNativeAdShow", adData);
    }

    public void callNativeAdClick(WMNativeAdData adData) {
        callHost("callNativeAdClick", adData);
    }

    public void callNativeAdShowError(WMNativeAdData adData, WMAdapterError error) {
        callHost("callNativeAdShowError", adData, error);
    }
}
