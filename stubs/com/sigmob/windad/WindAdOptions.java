/*
 * Stand-in for Sigmob's ad SDK start options (com.sigmob.windad.WindAdOptions): the app id and key.
 */
package com.sigmob.windad;

public class WindAdOptions {
    private final String appId;
    private final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }
}
