/* Stand-in for ToBid's compliance details of the app a native ad promotes. */
package com.velrilio.sdk.natives;

public class WMNativePrivacyInfo implements WMNativeAdData.AppInfo {
    private final String appName;
    private final String versionName;
    private final long appSize;
    private final String iconUrl;
    private final String developerName;
    private final String privacyUrl;
    private final String permissionInfo;
    private final String permissionUrl;
    private final String functionDescUrl;

    public WMNativePrivacyInfo(String appName, String versionName, long appSize, String iconUrl, String developerName,
                               String privacyUrl, String permissionInfo, String permissionUrl, String functionDescUrl) {
        this.appName = appName;
        this.versionName = versionName;
        this.appSize = appSize;
        this.iconUrl = iconUrl;
        this.developerName = developerName;
        this.privacyUrl = privacyUrl;
        this.permissionInfo = permissionInfo;
        this.permissionUrl = permissionUrl;
        this.functionDescUrl = functionDescUrl;
    }
}
