/* Stand-in for the TapTap interstitial ad: showing it plays a blank ad over the activity, reporting show then close. */
package com.tapsdk.tapad;

import android.app.Activity;

public class TapInterstitialAd extends BaseTapAd {
    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdError();

        void onAdClose();
    }

    private InterstitialAdInteractionListener listener;

    TapInterstitialAd() {
    }

    public void setInteractionListener(InterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        BlankAdView.play(activity, listener::onAdShow, () -> {
        }, listener::onAdClose);
    }
}
