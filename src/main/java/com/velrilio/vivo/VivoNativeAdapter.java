/*
 * Loads vivo native ads for one unit through VivoNativeAd and wraps each returned NativeResponse
 * in a VivoNativeAdData kept in adDataList. It then reports success with a price, or failure, to
 * the AdLoadListener. The SDK's click and show callbacks find the wrapper whose response equals
 * the event's response and forward the event to both that wrapper's interactionListener and the
 * AdLoadListener. loadAd must run first: hasAd, getAdDataList and notifyBidResult all read the
 * list it fills, and each new load clears it.
 */
package com.velrilio.vivo;

import android.app.Activity;

import com.czhj.sdk.logger.SigmobLog;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自定义渲染module接入
 */
public final class VivoNativeAdapter extends BaseNativeAdapter {

    Activity activity;
    /**
     * Shared by the load callbacks and the bidding and accessor methods; it only ever receives
     * VivoNativeAdData, which the casts in onClick, onAdShow and notifyBidResult depend on.
     */
    List<WMNativeAdData> adDataList = new ArrayList<>();
    WMCustomNativeAdapter adapter;
    AdLoadListener listener;
    /**
     * Holds the loader created by the latest loadAd call.
     */
    private VivoNativeAd nativeAd;

    public VivoNativeAdapter(Activity activity, WMCustomNativeAdapter adapter, AdLoadListener listener) {
        this.activity = activity;
        this.adapter = adapter;
        this.listener = listener;
    }


    /**
     * @param adUnitId       adUnitId
     * @param info           info
     * @param localExtraData extra 信息
     */
    @Override
    public void loadAd(String adUnitId, Map<String, Object> info, Map<String, Object> localExtraData) {
        try {
            // Dropping earlier results here makes hasAd return false until the new response
            // arrives.
            adDataList.clear();
            SigmobLog.i(this.getClass().getSimpleName() + " loadAd " + adUnitId);
            NativeAdParams.Builder builder = new NativeAdParams.Builder(adUnitId);
            // The number of ads requested comes from the custom adapter's configuration.
            builder.setAdCount(adapter.getAdCount());
            NativeAdParams params = builder.build();
            nativeAd = new VivoNativeAd(activity, params, new NativeAdListener() {
                @Override
                public void onADLoaded(List<NativeResponse> list) {
                    WMLogUtil.d(WMLogUtil.TAG, "-----------onADLoaded---------");
                    if (list != null && !list.isEmpty()) {
                        // The price stays 0 until some response reports a nonzero price, so the
                        // first nonzero price wins; for example, prices 0, 120, 80 give 120.
                        int price = 0;
                        for (int i = 0; i < list.size(); i++) {
                            NativeResponse data = list.get(i);
                            if (price == 0) {
                                price = data.getPrice();
                            }
                            // Every response is wrapped, including those without a price.
                            VivoNativeAdData adData = new VivoNativeAdData(activity, adapter, data);
                            adDataList.add(adData);
                        }

                        if (listener != null) {
                            listener.onNativeAdLoadSuccess(adDataList, price);
                        }
                    } else {
                        // A null or empty list counts as a failure with the adapter load error
                        // code, and nothing is added to adDataList.
                        if (listener != null) {
                            WMAdapterError adapterError = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "list is null or size be 0 " + adUnitId);
                            listener.onNativeAdFailToLoad(adapterError);
                        }
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    WMLogUtil.d(WMLogUtil.TAG, "-----------onNoAD---------" + adError.toString());
                    if (listener != null) {
                        // The SDK's error code and message are passed through unchanged.
                        WMAdapterError adapterError = new WMAdapterError(adError.getErrorCode(), adError.getErrorMsg());
                        listener.onNativeAdFailToLoad(adapterError);
                    }
                }

                @Override
                public void onClick(NativeResponse nativeResponse) {
                    WMLogUtil.d(WMLogUtil.TAG, "-----------onClick---------" + nativeResponse.hashCode());
                    // A click that arrives while no ads are held, for example after a new loadAd
                    // cleared the list, is ignored.
                    if (adDataList == null || adDataList.isEmpty()) {
                        return;
                    }
                    for (int i = 0; i < adDataList.size(); i++) {
                        WMNativeAdData adData = adDataList.get(i);
                        VivoNativeAdData vivoNativeAdData = (VivoNativeAdData) adData;
                        NativeResponse data = (NativeResponse) vivoNativeAdData.getOriginNativeAdData();
                        // Matching uses NativeResponse.equals, and every wrapper whose original
                        // response equals the clicked one is notified; nothing is forwarded when
                        // adapter is null.
                        if (data != null && data.equals(nativeResponse) && adapter != null) {
                            //自渲染点击
                            AdInfo adInFo = adapter.getAdInFo(vivoNativeAdData);
                            if (vivoNativeAdData.interactionListener != null) {
                                vivoNativeAdData.interactionListener.onADClicked(adInFo);
                            }
                            if (listener != null) {
                                listener.onADClicked(adData);
                            }
                        }
                    }

                }

                @Override
                public void onAdShow(NativeResponse nativeResponse) {
                    WMLogUtil.d(WMLogUtil.TAG, "-----------onAdShow---------" + nativeResponse.hashCode());
                    if (adDataList == null || adDataList.isEmpty()) {
                        return;
                    }
                    for (int i = 0; i < adDataList.size(); i++) {
                        WMNativeAdData adData = adDataList.get(i);
                        VivoNativeAdData vivoNativeAdData = (VivoNativeAdData) adData;
                        NativeResponse data = (NativeResponse) vivoNativeAdData.getOriginNativeAdData();
                        // Exposure follows the same matching as clicks, firing onADExposed on the
                        // wrapper and onADExposure on the load listener.
                        if (data != null && data.equals(nativeResponse) && adapter != null) {
                            //自渲染曝光
                            AdInfo adInFo = adapter.getAdInFo(vivoNativeAdData);
                            if (vivoNativeAdData.interactionListener != null) {
                                vivoNativeAdData.interactionListener.onADExposed(adInFo);
                            }
                            if (listener != null) {
                                listener.onADExposure(adData);
                            }

                        }
                    }

                }

                @Override
                public void onAdClose() {
                    // A close is only logged; no listener is told.
                    WMLogUtil.d(WMLogUtil.TAG, "-----------onAdClose---------");
                    // 广告关闭回调
                }


            });
            // Results arrive later through the listener above, not as the return of this call.
            nativeAd.loadAd();
        } catch (Throwable throwable) {
            // Any throwable while building or starting the load becomes a load failure carrying
            // its message, so callers get a callback instead of an exception.
            SigmobLog.i(this.getClass().getSimpleName() + " catch throwable " + throwable);
            if (listener != null) {
                listener.onNativeAdFailToLoad(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), throwable.getMessage()));
            }
        }

    }


    @Override
    public boolean hasAd() {
        // True once a load has delivered at least one response, and until the next loadAd clears
        // the list.
        return !adDataList.isEmpty();
    }

    @Override
    public void notifyBidResult(boolean win, String price) {
        try {
            if (adDataList != null && !adDataList.isEmpty()) {
                for (int i = 0; i < adDataList.size(); i++) {
                    VivoNativeAdData adData = (VivoNativeAdData) adDataList.get(i);
                    NativeResponse data = (NativeResponse) adData.getOriginNativeAdData();
                    if (data != null) {
                        if (win) {
                            // The price string is parsed as a double and then truncated, so
                            // "125.7" sends 125; the notification goes to every held response.
                            data.sendWinNotification((int) Double.parseDouble(price));
                        } else {
                            // A loss sends reason code 1 together with the same truncated price.
                            data.sendLossNotification(1, (int) Double.parseDouble(price));

                        }
                    }
                }

            }

        } catch (Exception e) {
            // A non-numeric price throws on the first response, so no response in the list gets a
            // notification.
            e.printStackTrace();
        }

    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // Only the loader reference is dropped; adDataList is kept, so getAdDataList still
            // returns the wrapped ads.
            nativeAd = null;
        }

    }

    @Override
    public List<WMNativeAdData> getAdDataList() {
        // This returns the live list rather than a copy, and the next loadAd clears it in place.
        return adDataList;
    }

}
