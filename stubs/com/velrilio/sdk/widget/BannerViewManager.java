/*
 * Stand-in for ToBid's view manager that shows an express native ad as a banner: render() renders the
 * ad and hands its banner view (the ad in a frame with a close button) to onAdRenderSuccess; the ad's
 * exposure and clicks come as onAdShow and onAdClick, its close button or dislike as onAdClose.
 */
package com.velrilio.sdk.widget;

import android.app.Activity;
import android.view.ViewGroup;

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
        AdTemplate.render(activity, adData, listener,
                view -> listener.onAdRenderSuccess(AdTemplate.wrap(activity, view, width, height, listener::onAdClose)),
                listener::onAdRenderError, listener::onAdClose);
    }
}
