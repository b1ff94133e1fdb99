/*
 * Stand-in for Sigmob's splash ad listener (com.sigmob.windad.Splash.WindSplashADListener).
 */
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

public interface WindSplashADListener {
    void onSplashAdShowError(WindAdError windAdError, String placementId);

    void onSplashAdSkip(String placementId);

    void onSplashAdShow(String placementId);

    void onSplashAdLoadSuccess(String placementId);

    void onSplashAdLoadFail(WindAdError windAdError, String placementId);

    void onSplashAdClick(String placementId);

    void onSplashAdClose(String placementId);
}
