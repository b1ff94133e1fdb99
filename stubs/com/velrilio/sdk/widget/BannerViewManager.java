/*
 * Stand-in for ToBid's view manager that shows an express native ad as a banner: render() renders the
 * ad and hands its banner view (the ad in a frame with a close button) to onAdRenderSuccess; the ad's
 * exposure and clicks come as onAdShow and onAdClick, its close button or dislike as onAdClose.
 */
package com.velrilio.sdk.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.Map;

public class BannerViewManager {
    private final Activity activity;
    private final int width;
    private final int height;
    private final WMNativeAdData adData;
    private final BannerViewInteractionListener listener;

    public BannerViewManager(Activity activity, int width, int height, WMNativeAdData adData,
                             Map<String, Object> serverExtra, BannerViewInteractionListener listener) {
        this.activity = activity;
        this.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
        this.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        this.adData = adData;
        this.listener = listener;
    }

    public void render() {
        adData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADExposed(AdInfo adInfo) {
                listener.onAdShow();
            }

            @Override
            public void onADClicked(AdInfo adInfo) {
                listener.onAdClick();
            }

            @Override
            public void onADRenderSuccess(AdInfo adInfo, View view, float w, float h) {
                listener.onAdRenderSuccess(AdTemplate.wrap(activity, view, width, height, listener::onAdClose));
            }

            @Override
            public void onADError(AdInfo adInfo, WindMillError error) {
                listener.onAdRenderError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
            }
        });
        adData.setDislikeInteractionCallback(activity, (position, value, enforce) -> listener.onAdClose());
        adData.render();
    }
}
