/*
 * Abstract base for loading vivo native ads. loadAd takes the unit id and two extra maps, and
 * AdLoadListener receives either the loaded list with an int price or an error, plus a click or
 * exposure event for each ad.
 */
package com.velrilio.vivo;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

/**
 * vivo 原生广告的加载 (自渲染), 结果与事件交给 AdLoadListener
 */
public abstract class BaseNativeAdapter {

    /**
     * VivoNativeAdAdapter implements this interface and forwards each callback to its own ToBid
     * callbacks.
     */
    public interface AdLoadListener {
        void onNativeAdLoadSuccess(List<WMNativeAdData> list, int price);

        void onNativeAdFailToLoad(WMAdapterError error);

        void onADClicked(WMNativeAdData adData);

        void onADExposure(WMNativeAdData adData);
    }

    public abstract void loadAd(String adUnitId, Map<String, Object> info, Map<String, Object> localExtraData);

    public abstract boolean hasAd();

    public abstract void notifyBidResult(boolean win, String price);

    public abstract void destroy();

    public abstract List<WMNativeAdData> getAdDataList();
}
