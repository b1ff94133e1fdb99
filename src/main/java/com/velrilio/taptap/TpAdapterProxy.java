/*
 * Connects the aggregation SDK's custom-adapter contract to the TapAd SDK. initializeADN reads the
 * app id, key, version and channel from the server map and resolves an app name. It builds a
 * TapAdConfig.Builder, kept in a field, and attaches a controller that sends each privacy query to
 * the host's WMCustomController when one exists. It then calls TapAdSdk.init and reports success,
 * or reports any throwable as an init failure. notifyPrivacyStatusChange reuses the saved builder,
 * so it has an effect only after initializeADN has assigned it.
 */
package com.velrilio.taptap;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;

import com.czhj.sdk.common.ClientMetadata;
import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdLocation;
import com.tapsdk.tapad.TapAdSdk;
import com.velrilio.sdk.WMAdConfig;
import com.velrilio.sdk.WMCustomController;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomAdapterProxy;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TpAdapterProxy extends WMCustomAdapterProxy {
    /**
     * Read once during initializeADN from the global ad config. While it is null, every override
     * in the anonymous controller returns the TapAd default, except getDevOaid, which falls back
     * to ClientMetadata.
     */
    private WMCustomController customController;
    /**
     * Stays null until initializeADN reaches its assignment. Afterwards notifyPrivacyStatusChange
     * rebuilds this same config with fresh personalization data.
     */
    private TapAdConfig.Builder adConfigBuilder;

    /**
     * 构建个性化广告数据 JSON
     *
     * @return JSON字符串，格式为 [{"name":"personal_ads_type","value":"0/1"}]
     */
    private static String buildPersonalAdsJson() {
        // The value follows the global personalization switch at call time. For example, with the
        // switch off it yields [{"name":"personal_ads_type","value":"0"}]. Any JSON exception is
        // printed and an empty string is returned instead.
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "personal_ads_type");
            jsonObject.put("value", WindMillAd.sharedAds().isPersonalizedAdvertisingOn() ? "1" : "0");
            jsonArray.put(jsonObject);
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getAdapterSdkVersion() {
        return 39000;
    }

    @Override
    public String getNetworkSdkVersion() {
        return "3.16.3.30_h2";
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public void initializeADN(Context context, Map<String, Object> map) {
        // Any throwable in this body is reported through callInitFail with its message. That
        // includes a missing or non-numeric appId making Long.parseLong throw, or a non-String
        // value in the map. callInitSuccess is reached only after TapAdSdk.init returns normally.
        try {
            final String appId = (String) map.get("appId");
            final String apiKey = (String) map.get("apiKey");
            String media_version = (String) map.get("media_version");
            // Absent or empty values fall back to fixed defaults: media_version becomes "1" and
            // app_channel becomes "ToBid".
            if (TextUtils.isEmpty(media_version)) {
                media_version = "1";
            }
            String appChannel = (String) map.get("app_channel");
            if (TextUtils.isEmpty(appChannel)) {
                appChannel = "ToBid";
            }
            SigmobLog.i(getClass().getSimpleName() + " initializeADN:" + appId + ":" + apiKey);
            String appName = "unknown";
            // A non-empty appName from the server map wins; otherwise the package label from
            // PackageManager is used. If the label lookup throws, or the label is not a String so
            // the cast fails, the name stays "unknown" and initialization continues.
            try {
                Object appNameObj = map.get("appName");
                if (appNameObj == null || TextUtils.isEmpty((CharSequence) appNameObj)) {
                    PackageManager packageManager = context.getPackageManager();
                    appNameObj = packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0));
                }
                appName = (String) appNameObj;
            } catch (Throwable throwable) {
                // keep the default app name
            }
            WMAdConfig adConfig = WindMillAd.sharedAds().getAdConfig();
            // The controller is captured only here, so a controller set on the global config after
            // initialization is not seen by this adapter.
            if (adConfig != null && adConfig.getCustomController() != null) {
                this.customController = adConfig.getCustomController();
            }
            // The app id must parse as a long, e.g. "123456" becomes 123456L. SDK debug output
            // follows WMLogUtil.isEnableLog at init time.
            adConfigBuilder = new TapAdConfig.Builder()
                    .withMediaId(Long.parseLong(appId))
                    .withMediaName(appName)
                    .withMediaKey(apiKey)
                    .withMediaVersion(media_version)
                    .withGameChannel(appChannel)
                    .enableDebug(WMLogUtil.isEnableLog)
                    .withData(buildPersonalAdsJson());
            // Every override below answers from the host controller when one was captured and
            // otherwise from the superclass default. The answers are computed on each call, not at
            // build time.
            adConfigBuilder.withCustomController(new TapAdCustomController() {
                @Override
                public boolean alist() {
                    if (TpAdapterProxy.this.customController != null)
                        return TpAdapterProxy.this.customController.isCanUseAppList();
                    return super.alist();
                }

                @Override
                public String getDevImei() {
                    if (TpAdapterProxy.this.customController != null)
                    return TpAdapterProxy.this.customController.getDevImei();
                    return super.getDevImei();
                }

                @Override
                public String getDevOaid() {
                    // The host OAID is used only when it is non-empty. Otherwise the OAID from
                    // ClientMetadata is returned, even when no host controller exists.
                    if (TpAdapterProxy.this.customController != null && !TextUtils.isEmpty(TpAdapterProxy.this.customController.getDevOaid())) {
                        return TpAdapterProxy.this.customController.getDevOaid();
                    }
                    return ClientMetadata.getInstance().getOAID();
                }

                @Override
                public TapAdLocation getTapAdLocation() {
                    if (TpAdapterProxy.this.customController != null) {
                        // A location is passed on only when the host returns a non-null one; its
                        // latitude, longitude and accuracy are copied into a TapAdLocation.
                        Location location = TpAdapterProxy.this.customController.getLocation();
                        if (location != null) {
                            return new TapAdLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy());
                        }
                    }
                    return super.getTapAdLocation();
                }

                @Override
                public boolean isCanUseAndroidId() {
                    if (TpAdapterProxy.this.customController != null)
                    return TpAdapterProxy.this.customController.isCanUseAndroidId();
                    return super.isCanUseAndroidId();
                }

                @Override
                public boolean isCanUseLocation() {
                    if (TpAdapterProxy.this.customController != null)
                    return TpAdapterProxy.this.customController.isCanUseLocation();
                    return super.isCanUseLocation();
                }

                @Override
                public boolean isCanUsePhoneState() {
                    if (TpAdapterProxy.this.customController != null)
                    return TpAdapterProxy.this.customController.isCanUsePhoneState();
                    return super.isCanUsePhoneState();
                }

                @Override
                public boolean isCanUseWifiState() {
                    if (TpAdapterProxy.this.customController != null)
                    return TpAdapterProxy.this.customController.isCanUseWifiState();
                    return super.isCanUseWifiState();
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    if (TpAdapterProxy.this.customController != null)
                    return TpAdapterProxy.this.customController.isCanUseWriteExternal();
                    return super.isCanUseWriteExternal();
                }
            });
            TapAdSdk.init(context, adConfigBuilder.build());
            callInitSuccess();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), throwable.getMessage());
        }
    }

    /*聚合设置、更新个性化推荐开关*/
    @Override
    public void notifyPrivacyStatusChange() {
        SigmobLog.i(getClass().getSimpleName() + " notifyPrivacyStatusChange");
        try {
            // Before initializeADN has built the builder this does nothing. Otherwise the
            // personalization JSON is regenerated from the current switch and the whole config is
            // pushed again through updateAdConfig. Failures are only printed.
            if (adConfigBuilder != null) {
                adConfigBuilder.withData(buildPersonalAdsJson());
                TapAdSdk.updateAdConfig(adConfigBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
