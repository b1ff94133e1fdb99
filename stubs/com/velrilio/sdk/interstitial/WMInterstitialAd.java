/*
 * Stand-in for ToBid's interstitial ad. A load answers on the main thread: it fails when the
 * placement id is empty, else fills with one blank ad. Showing it reports start, end and close.
 */
package com.velrilio.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.HashMap;

public class WMInterstitialAd {
    private final String placementId;
    private WMInterstitialAdListener listener;
    private boolean ready;

    public WMInterstitialAd(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onInterstitialAdLoadError(WindMillError.ERROR_AD_LOAD, placementId);
                return;
            }
            ready = true;
            listener.onInterstitialAdLoadSuccess(placementId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        if (!ready) {
            listener.onInterstitialAdPlayError(WindMillError.ERROR_AD_PLAY, placementId);
            return;
        }
        ready = false;
        AdInfo info = new AdInfo(placementId);
        listener.onInterstitialAdPlayStart(info);
        listener.onInterstitialAdPlayEnd(info);
        listener.onInterstitialAdClosed(info);
    }
}
