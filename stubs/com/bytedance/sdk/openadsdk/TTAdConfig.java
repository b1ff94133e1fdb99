/*
 * Stand-in for CSJ's SDK config (com.bytedance.sdk.openadsdk.TTAdConfig): the app id.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String appId;

    private TTAdConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Only the app id is kept here, unlike CSJ's builder, which also takes settings such as
     * appName and debug.
     */
    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId);
        }
    }
}
