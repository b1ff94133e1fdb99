/*
 * Loads feed ads for a numeric slot through the Tap ad SDK and hands them to the mediation layer
 * as TapNativeAdData wrappers. loadAd builds an AdRequest, and the SDK callback fills the shared
 * nativeAds list, then reports either success with a bid price or failure to the LoadListener. One
 * TapAdNative instance is reused across loads and passed to every wrapper. pause and resume act on
 * it for ads whose stored Activity matches the given one, sendBiddingResult forwards a win or loss
 * to each loaded feed ad, and destroy releases the TapAdNative.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.content.Context;

import com.czhj.sdk.common.json.JSONSerializer;
import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TapNativeAdAdapter extends NativeAdDelegate {
    /**
     * Receives exactly one success or failure report per load; every call site checks it for null
     * first.
     */
    NativeAdDelegate.LoadListener listener;
    WMCustomNativeAdapter adapter;
    /**
     * One list instance is reused for every load: it is handed to the listener on success and
     * returned by getNativeAdList, so the next loadAd clears the list the caller already holds.
     */
    List<WMNativeAdData> nativeAds = new ArrayList<>();
    /**
     * Created lazily on the first load and kept until destroy, which nulls it so a later loadAd
     * creates a new one.
     */
    TapAdNative adNative;

    public TapNativeAdAdapter(WMCustomNativeAdapter adapter, LoadListener listener) {
        this.adapter = adapter;
        this.listener = listener;

    }

    @Override
    public void loadAd(final Context context, final String slotId, final Map<String, Object> localExtra, final Map<String, Object> serverExtra) {
        try {
            // Clearing first keeps ads from an earlier load out of the success report and out of
            // later bidding notifications.
            nativeAds.clear();
            SigmobLog.i(getClass().getSimpleName() + " loadAd " + slotId);
            // Stays empty when localExtra is null or cannot be serialized; a serializer exception
            // is only printed and the request still goes out.
            String json = "";
            if (localExtra != null) {
                try {
                    json = JSONSerializer.Serialize(localExtra);
                    SigmobLog.i(getClass().getSimpleName() + " json " + json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (adNative == null) {
                adNative = TapAdManager.get().createAdNative(context);
            }

            // parseInt throws on a non-numeric slot such as "abc"; that exception, like a null
            // adapter, lands in the outer catch and becomes a load failure rather than a crash.
            AdRequest adRequest = new AdRequest.Builder()
                    .withSpaceId(Integer.parseInt(slotId))
                    .withExtra1(json)
                    .withUserId(adapter.getUserId())
                    .build();

            adNative.loadFeedAd(adRequest, new TapAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    WMLogUtil.d(WMLogUtil.TAG, "-----------onError---------" + code + ":" + message);
                    if (listener != null) {
                        WMAdapterError error = new WMAdapterError(code, message);
                        listener.onNativeAdFailToLoad(error);
                    }
                }

                @Override
                public void onFeedAdLoad(List<TapFeedAd> feedAdList) {

                    // A null or empty list is treated as a failure with the adapter load error
                    // code, so the listener never sees a success with zero ads.
                    if (feedAdList != null && !feedAdList.isEmpty()) {
                        WMLogUtil.d(WMLogUtil.TAG, "-------------onAdLoaded-----------" + feedAdList.size());
                        Object bidPrice = null;
                        for (int i = 0; i < feedAdList.size(); i++) {
                            TapFeedAd tapFeedAd = feedAdList.get(i);
                            TapNativeAdData nativeAd = new TapNativeAdData(adNative, tapFeedAd, adapter);
                            nativeAds.add(nativeAd);
                            // The price is taken from the first ad whose media extra info yields a
                            // non-null bid_price. With two ads where only the second carries
                            // bid_price 120, the reported price is 120; if no ad carries it, the
                            // price stays null.
                            if (bidPrice == null) {
                                Map<String, Object> extra = tapFeedAd.getMediaExtraInfo();
                                if (extra != null) {
                                    bidPrice = extra.get("bid_price");
                                }
                            }
                        }
                        if (listener != null) {
                            listener.onNativeAdLoadSuccess(nativeAds, bidPrice);
                        }

                    } else {
                        if (listener != null) {
                            WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "list is null " + slotId);
                            listener.onNativeAdFailToLoad(error);
                        }
                    }
                }
            });
        } catch (Throwable throwable) {
            // Any throwable raised while building or sending the request is reported as a load
            // failure with the adapter load code and the throwable's message.
            SigmobLog.i(getClass().getSimpleName() + " catch throwable " + throwable);
            if (listener != null) {
                listener.onNativeAdFailToLoad(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), throwable.getMessage()));
            }
        }
    }

    @Override
    public void sendBiddingResult(final boolean isWin, Map<String, Object> ext) {
        if (nativeAds != null) {
            for (int i = 0; i < nativeAds.size(); i++) {
                // The cast relies on each wrapper's origin data being the SDK's TapFeedAd, which
                // TapNativeAdData returns; wrappers whose origin data is null are skipped.
                TapFeedAd baseAd = (TapFeedAd) nativeAds.get(i).getOriginNativeAdData();
                if (baseAd != null) {
                    if (isWin) {
                        baseAd.sendWinNotification(ext);
                    } else {
                        baseAd.sendLossNotification(ext);
                    }
                }
            }
        }

    }

    @Override
    public boolean hasAds() {
        return nativeAds.size() > 0;
    }

    @Override
    public void destroy() {
        if (adNative != null) {
            adNative.dispose();
            adNative = null;
        }
    }

    @Override
    public void pause(Activity activity) {
        if (nativeAds != null) {
            for (WMNativeAdData wmNativeAdData : nativeAds) {
                if (wmNativeAdData instanceof TapNativeAdData) {
                    TapNativeAdData data = (TapNativeAdData) wmNativeAdData;
                    WMLogUtil.d(WMLogUtil.TAG, "---------pause----------");
                    if (data.activityRef != null && activity.equals(data.activityRef.get()) && data.adNative != null) {
                        data.adNative.pause();
                    }
                }
            }
        }
    }

    @Override
    public void resume(Activity activity) {
        if (nativeAds != null) {
            for (WMNativeAdData wmNativeAdData : nativeAds) {
                if (wmNativeAdData instanceof TapNativeAdData) {
                    TapNativeAdData data = (TapNativeAdData) wmNativeAdData;
                    WMLogUtil.d(WMLogUtil.TAG, "---------resume----------");
                    if (data.activityRef != null && activity.equals(data.activityRef.get()) && data.adNative != null) {
                        data.adNative.resume();
                    }
                }
            }
        }
    }

    @Override
    public List<WMNativeAdData> getNativeAdList() {
        return nativeAds;
    }
}
