/* Stand-in for ToBid's description of a shown ad, handed to the app's listeners (its placement). */
package com.velrilio.sdk.models;

import org.json.JSONObject;

public class AdInfo {
    private final String placementId;

    public AdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "{\"placementId\":" + JSONObject.quote(placementId) + "}";
    }
}
