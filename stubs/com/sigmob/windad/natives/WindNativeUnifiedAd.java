/*
 * Stand-in for Sigmob's native ad loader (com.sigmob.windad.natives.WindNativeUnifiedAd). loadAd
 * answers on the main thread: with an empty placement id it fails, else it fills with one blank ad.
 * Nothing is fetched from a network.
 */
package com.sigmob.windad.natives;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.Collections;
import java.util.List;

public class WindNativeUnifiedAd {
    public interface WindNativeAdLoadListener {
        void onAdError(WindAdError error, String placementId);

        void onAdLoad(List<WindNativeAdData> nativeAdDataList, String placementId);
    }

    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String placementId = request.getPlacementId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (placementId == null || placementId.isEmpty()) {
                listener.onAdError(new WindAdError(600100, "placement id is empty"), String.valueOf(placementId));
            } else {
                listener.onAdLoad(Collections.singletonList(new WindNativeAdData()), placementId);
            }
        });
    }
}
