/*
 * Stand-in for ToBid's rewarded video. A load answers on the main thread: it fails when the
 * placement id is empty, else fills with one blank ad. Showing it reports start, reward, end and close.
 */
package com.velrilio.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.HashMap;

public class WMRewardAd {
    private final String placementId;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onVideoAdLoadError(WindMillError.ERROR_AD_LOAD, placementId);
                return;
            }
            ready = true;
            listener.onVideoAdLoadSuccess(placementId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        if (!ready) {
            listener.onVideoAdPlayError(WindMillError.ERROR_AD_PLAY, placementId);
            return;
        }
        ready = false;
        AdInfo info = new AdInfo(placementId);
        listener.onVideoAdPlayStart(info);
        listener.onVideoRewarded(info, new WMRewardInfo());
        listener.onVideoAdPlayEnd(info);
        listener.onVideoAdClosed(info);
    }

    public void destroy() {
        ready = false;
    }
}
