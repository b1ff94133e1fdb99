/*
 * Abstract base for the two ways of loading Tap native ads. A subclass loads for a slot id with
 * local and server extras and reports through LoadListener. After that it answers hasAds, returns
 * the ad list, takes the bidding result and follows the activity through pause, resume and
 * destroy.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.content.Context;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

/**
 * Tap 原生广告的加载方式: 自渲染 (TapNativeAdAdapter) 或模板 (TapNativeAdLoader)
 */
public abstract class NativeAdDelegate {

    /**
     * Callback for the load outcome; the bid price is passed as an untyped Object.
     */
    public interface LoadListener {
        void onNativeAdLoadSuccess(List<WMNativeAdData> list, Object bidPrice);

        void onNativeAdFailToLoad(WMAdapterError error);
    }

    public abstract void loadAd(Context context, String slotId, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract void sendBiddingResult(boolean isWin, Map<String, Object> ext);

    public abstract boolean hasAds();

    public abstract void destroy();

    public abstract void pause(Activity activity);

    public abstract void resume(Activity activity);

    public abstract List<WMNativeAdData> getNativeAdList();
}
