/*
 * Stand-in for Sigmob's splash ad (com.sigmob.windad.Splash.WindSplashAD). loadAdAndShow answers on
 * the main thread: with an empty placement id the load fails; else the ad loads, a blank view is
 * shown in the container (show), and the ad closes (close). Nothing is fetched from a network.
 */
package com.sigmob.windad.Splash;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAdAndShow(ViewGroup container) {
        String placementId = request.getPlacementId();
        handler.post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onSplashAdLoadFail(new WindAdError(600100, "placement id is empty"), String.valueOf(placementId));
                return;
            }
            listener.onSplashAdLoadSuccess(placementId);
            container.addView(new View(container.getContext()), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onSplashAdShow(placementId);
            handler.post(() -> listener.onSplashAdClose(placementId));
        });
    }
}
