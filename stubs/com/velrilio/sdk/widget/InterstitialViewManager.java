/*
 * Stand-in for ToBid's view manager that shows an express native ad as an interstitial: show() renders
 * the ad and lays it over the activity in a frame with a close button; the ad's exposure and clicks
 * come as onAdShow and onAdClick, its close button or dislike takes it off and gives onAdClose.
 */
package com.velrilio.sdk.widget;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.Map;

public class InterstitialViewManager {
    private final Activity activity;
    private final WMNativeAdData adData;
    private final ViewInteractionListener listener;
    private FrameLayout frame;

    public InterstitialViewManager(Activity activity, WMNativeAdData adData, Map<String, Object> serverExtra,
                                   ViewInteractionListener listener) {
        this.activity = activity;
        this.adData = adData;
        this.listener = listener;
    }

    public void show() {
        AdTemplate.render(activity, adData, listener, view -> {
            frame = AdTemplate.wrap(activity, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, () -> close());
            activity.addContentView(frame, frame.getLayoutParams());
        }, listener::onAdShowError, () -> close());
    }

    private void close() {
        if (frame == null) return;
        ((ViewGroup) frame.getParent()).removeView(frame);
        frame = null;
        listener.onAdClose();
    }
}
