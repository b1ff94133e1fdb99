/*
 * Stand-in for the TapTap splash ad: its view is blank and reports each click; the splash time (5 s)
 * ends once the view is on screen.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TapSplashAd extends BaseTapAd {
    static final long SPLASH_TIME_MS = 5000;

    public interface AdInteractionListener {
        void onAdClick();

        void onAdSkip();

        void onAdTimeOver();
    }

    private AdInteractionListener listener;

    TapSplashAd() {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView(Activity activity) {
        return BlankAdView.create(activity,
                () -> new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onAdTimeOver(), SPLASH_TIME_MS),
                () -> listener.onAdClick());
    }
}
