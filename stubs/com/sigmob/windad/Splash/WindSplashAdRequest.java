/*
 * Stand-in for Sigmob's splash ad request (com.sigmob.windad.Splash.WindSplashAdRequest): the placement id.
 */
package com.sigmob.windad.Splash;

public class WindSplashAdRequest {
    private final String placementId;

    public WindSplashAdRequest(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
