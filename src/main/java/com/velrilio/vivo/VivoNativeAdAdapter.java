/*
 * Connects a vivo native ad to ToBid's custom native adapter API. loadAd creates a
 * VivoNativeAdapter with this object as its listener and starts the load. The listener callbacks
 * then become callLoadSuccess, callLoadFail, callNativeAdClick and callNativeAdShow. nativeAdapter
 * is null before loadAd and after destroyAd; every query and bid notice checks it and returns null
 * or false when it is unset.
 */
package com.velrilio.vivo;

import android.app.Activity;
import android.content.Context;

import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

/**
 * vivo 原生广告的 ToBid 自定义适配器 (ToBid 按类名加载)
 */
public class VivoNativeAdAdapter extends WMCustomNativeAdapter implements BaseNativeAdapter.AdLoadListener {

    private BaseNativeAdapter nativeAdapter;

    @Override
    public void destroyAd() {
        if (nativeAdapter != null) {
            nativeAdapter.destroy();
            nativeAdapter = null;
        }
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        if (nativeAdapter != null) return nativeAdapter.getAdDataList();
        return null;
    }

    @Override
    public boolean isReady() {
        if (nativeAdapter != null) return nativeAdapter.hasAd();
        return false;
    }

    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // The placement id is read from serverExtra, and the whole serverExtra map is passed
            // on as the adapter's info map.
            String placementId = (String) serverExtra.get("placementId");
            SigmobLog.i(getClass().getSimpleName() + " loadAd:" + placementId);
            // The context is cast to Activity, so any other context throws. The catch below turns
            // that, like any other throwable in this block, into a load failure with the
            // adapter-load error code.
            nativeAdapter = new VivoNativeAdapter((Activity) context, this, this);
            nativeAdapter.loadAd(placementId, serverExtra, localExtra);
        } catch (Throwable throwable) {
            SigmobLog.i(getClass().getSimpleName() + " catch throwable " + throwable);
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), throwable.getMessage()));
        }
    }

    @Override
    public void notifyBiddingResult(boolean isWinner, String price, Map<String, Object> extra) {
        if (nativeAdapter != null) {
            nativeAdapter.notifyBidResult(isWinner, price);
        }
    }

    @Override
    public void onNativeAdLoadSuccess(List<WMNativeAdData> list, int price) {
        SigmobLog.i(getClass().getSimpleName() + " onNativeAdLoadSuccess:" + price);
        // The price is reported first, as a string (150 becomes "150"), only when getBiddingType()
        // returns 1. callLoadSuccess follows in every case.
        if (getBiddingType() == 1) {
            callLoadBiddingSuccess(new BidPrice(String.valueOf(price)));
        }
        callLoadSuccess(list);
    }

    @Override
    public void onNativeAdFailToLoad(WMAdapterError error) {
        SigmobLog.i(getClass().getSimpleName() + " onNativeAdFailToLoad:" + error.toString());
        callLoadFail(error);
    }

    @Override
    public void onADClicked(WMNativeAdData adData) {
        callNativeAdClick(adData);
    }

    @Override
    public void onADExposure(WMNativeAdData adData) {
        callNativeAdShow(adData);
    }
}
