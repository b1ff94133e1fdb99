/*
 * Stand-in for ToBid's view manager that shows an express native ad as a splash: show(container)
 * renders the ad into the container in a frame with a skip button; the ad's exposure and clicks come
 * as onAdShow and onAdClick; the skip button, its dislike or the end of the splash time (5 s) take it
 * off and give onAdClose.
 */
package com.velrilio.sdk.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.Map;

public class SplashViewManager {
    private static final long SPLASH_TIME_MS = 5000;

    private final Activity activity;
    private final int width;
    private final int height;
    private final WMNativeAdData adData;
    private final ViewInteractionListener listener;
    private FrameLayout frame;

    public SplashViewManager(Activity activity, int width, int height, WMNativeAdData adData,
                             Map<String, Object> serverExtra, ViewInteractionListener listener) {
        this.activity = activity;
        this.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
        this.height = height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
        this.adData = adData;
        this.listener = listener;
    }

    public void show(ViewGroup container) {
        AdTemplate.render(activity, adData, listener, view -> {
            frame = AdTemplate.wrap(activity, view, width, height, () -> close());
            container.removeAllViews();
            container.addView(frame);
            new Handler(Looper.getMainLooper()).postDelayed(() -> close(), SPLASH_TIME_MS);
        }, listener::onAdShowError, () -> close());
    }

    private void close() {
        if (frame == null) return;
        ((ViewGroup) frame.getParent()).removeView(frame);
        frame = null;
        listener.onAdClose();
    }
}
