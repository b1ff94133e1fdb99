/*
 * Stand-in for CSJ's splash ad (com.bytedance.sdk.openadsdk.CSJSplashAd): its view is a blank view;
 * once the app puts it on screen the ad reports show, then close.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    /** closeType of a splash that ran to its end. */
    public static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;

    private final View splashView;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        splashView = new View(context);
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener == null) return;
                listener.onSplashAdShow(CSJSplashAd.this);
                // Here close follows show on the next main-loop turn, unlike the CSJ splash, which
                // closes when its countdown ends.
                v.post(() -> listener.onSplashAdClose(CSJSplashAd.this, CLOSE_TYPE_COUNT_DOWN_OVER));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }
}
