/*
 * Stand-in for Sigmob's native ad request (com.sigmob.windad.natives.WindNativeAdRequest): the placement id.
 */
package com.sigmob.windad.natives;

public class WindNativeAdRequest {
    private final String placementId;

    public WindNativeAdRequest(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
