/*
 * Adapts native ads to the mediation layer by handing the work to a NativeAdDelegate chosen from
 * getNativeAdType(). The adapter passes itself to the delegate twice, the second time as its
 * LoadListener, so results come back through onNativeAdLoadSuccess or onNativeAdFailToLoad.
 * Readiness, the ad list, pause, resume, destroy and bidding notices all go through the current
 * delegate; before the first load each of these does nothing or returns null or false.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.content.Context;

import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TpNativeAdAdapter extends WMCustomNativeAdapter implements NativeAdDelegate.LoadListener {

    /**
     * Replaced on each loadAd that reaches a supported type; null until then.
     */
    private NativeAdDelegate delegate;

    @Override
    public void destroyAd() {
        if (delegate != null) delegate.destroy();
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        if (delegate != null) return delegate.getNativeAdList();
        return null;
    }

    @Override
    public boolean isReady() {
        if (delegate != null) return delegate.hasAds();
        return false;
    }


    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {

            String placementId = (String) serverExtra.get("placementId");


            // Type 1 selects TapNativeAdAdapter and type 0 TapNativeAdLoader; any other value
            // fails the load without replacing an earlier delegate.
            int mNativeAdType = getNativeAdType();

            SigmobLog.i(getClass().getSimpleName() + " loadAd:" + placementId + ":" + mNativeAdType);

            if (mNativeAdType == 1) {
                delegate = new TapNativeAdAdapter(this, this);

            } else if (mNativeAdType == 0) {
                delegate = new TapNativeAdLoader(this, this);
            } else {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "not support nativeAdType"));
                return;
            }

            delegate.loadAd(context, placementId, localExtra, serverExtra);

        } catch (Throwable throwable) {
            SigmobLog.i(getClass().getSimpleName() + " catch throwable " + throwable);
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), throwable.getMessage()));
        }
    }

    @Override
    public void notifyBiddingResult(boolean isWinner, String price, Map<String, Object> extra) {

        try {
            if (delegate != null) {

                // A win passes expect_cost_price; a loss passes win_price with fixed lose_reason
                // and adn_id values, each sent through the delegate with the matching flag.
                Map<String, Object> map = new HashMap();

                if (isWinner) {
                    map.put("expect_cost_price", price);

                    delegate.sendBiddingResult(true, map);
                } else {
                    map.put("win_price", price);
                    map.put("lose_reason", 1);
                    map.put("adn_id", 2);
                    delegate.sendBiddingResult(false, map);
                }

            }
        } catch (Exception t) {
            t.printStackTrace();
        }

    }

    @Override
    public void onNativeAdFailToLoad(WMAdapterError error) {
        SigmobLog.i(getClass().getSimpleName() + " onNativeAdFailToLoad:" + error.toString());
        callLoadFail(error);
    }

    @Override
    public void onNativeAdLoadSuccess(List<WMNativeAdData> list, Object bidPrice) {
        SigmobLog.i(getClass().getSimpleName() + " onNativeAdLoadSuccess:" + bidPrice);

        // The delegate's price is stringified, so 150 becomes "150" and null becomes "0"; it is
        // reported only when getBiddingType() returns 1, and before the ad list.
        if (getBiddingType() == 1) {
            String eCPM = "0";
            if (bidPrice != null) {
                eCPM = String.valueOf(bidPrice);
            }
            callLoadBiddingSuccess(new BidPrice(eCPM));
        }

        callLoadSuccess(list);
    }

    @Override
    public void onPause(Activity activity) {
        if (delegate != null) delegate.pause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (delegate != null) delegate.resume(activity);
    }
}
