/*
 * Wraps the tapad SDK's interstitial ad in the mediation framework's custom adapter contract.
 * loadAd builds an AdRequest from the server-supplied placement id, the serialized adInfo and the
 * user id. It reports the result through callLoadFail, or through callLoadSuccess, preceded by
 * callLoadBiddingSuccess when bidding applies. The loaded ad and the ready flag are shared state:
 * the load callback sets them, isReady reads them, showAd consumes them and destroyAd clears them.
 * notifyBiddingResult reports to the loaded ad, so it has an effect only after a successful load.
 */
package com.velrilio.taptap;

import android.app.Activity;

import com.czhj.sdk.common.json.JSONSerializer;
import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapInterstitialAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomRewardAdapter;
import com.velrilio.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class TpInterstitialAdapter extends WMCustomRewardAdapter {
    private TapAdNative adNative;
    private TapInterstitialAd interstitialAd;
    /**
     * Set only by a successful load and cleared by showAd or destroyAd, so each load allows at
     * most one show attempt.
     */
    private boolean ready = false;

    @Override
    public void destroyAd() {
        // Releases the SDK ad and drops the reference, so isReady stays false until another load
        // completes.
        if (interstitialAd != null) {
            interstitialAd.dispose();
            interstitialAd = null;
            ready = false;
        }
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && ready;
    }

    @Override
    public void loadAd(Activity activity, Map<String, Object> adInfo, Map<String, Object> serverExtra) {
        try {
            // Reset first so isReady is false while a new request is in flight, even if an earlier
            // ad is still held.
            ready = false;
            // Must be a numeric string; a null or non-numeric value makes parseInt below throw,
            // and the outer catch reports it as a load failure.
            String placementId = (String) serverExtra.get("placementId");
            SigmobLog.i(TpInterstitialAdapter.this.getClass()
                    .getSimpleName() + " loadAd " + placementId);
            // Stays empty when adInfo is null or serialization fails; the request is still sent
            // with the empty extra.
            String json = "";
            try {
                if (adInfo != null) {
                    json = JSONSerializer.Serialize(adInfo);
                    SigmobLog.i(TpInterstitialAdapter.this.getClass()
                            .getSimpleName() + " json " + json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The loader is created once, bound to the first activity passed in, and reused by
            // later loads.
            if (adNative == null) {
                adNative = TapAdManager.get().createAdNative(activity);
            }
            AdRequest adRequest = new AdRequest.Builder()
                    .withSpaceId(Integer.parseInt(placementId))
                    .withExtra1(json)
                    .withUserId(getUserId())
                    .build();
            adNative.loadInterstitialAd(adRequest, new TapAdNative.InterstitialAdListener() {
                @Override
                public void onError(int code, String message) {
                    SigmobLog.i(TpInterstitialAdapter.this.getClass().getSimpleName() + " onError " + code + ":" + message);
                    callLoadFail(new WMAdapterError(code, message));
                }

                @Override
                public void onInterstitialAdLoad(TapInterstitialAd interstitialAd) {
                    SigmobLog.i(TpInterstitialAdapter.this.getClass().getSimpleName() + " onInterstitialAdLoad:" + interstitialAd);
                    TpInterstitialAdapter.this.interstitialAd = interstitialAd;
                    ready = true;
                    // When getBiddingType() returns 1, a price is reported before the plain load
                    // success. It is read from the ad's media extra info under "bid_price", so an
                    // Integer 350 becomes "350"; a missing map or key falls back to "0".
                    if (getBiddingType() == 1 && interstitialAd != null) {
                        String bid_bidPrice = null;
                        Map<String, Object> extObj = interstitialAd.getMediaExtraInfo();
                        if (extObj != null) {
                            Object bid_price = extObj.get("bid_price");
                            if (bid_price != null) {
                                bid_bidPrice = String.valueOf(bid_price);
                            }
                        }
                        if (bid_bidPrice == null) {
                            bid_bidPrice = "0";
                        }
                        callLoadBiddingSuccess(new BidPrice(bid_bidPrice));
                    }
                    callLoadSuccess();
                }
            });
        } catch (Throwable e) {
            // Catching Throwable lets request-building failures, such as a NumberFormatException
            // from parseInt, reach the framework as a load error.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }


    @Override
    public void notifyBiddingResult(boolean isWin, String price, Map<String, Object> extra) {
        try {

            // With no loaded ad there is nothing to notify, and the result is dropped without a
            // callback.
            if (interstitialAd != null) {
                Map<String, Object> objectObjectHashMap = new HashMap<>();
                if (isWin) {
                    // On a win the given price is sent as the expected cost; on a loss it is sent
                    // as the winning price, together with fixed reason and network codes.
                    objectObjectHashMap.put("expect_cost_price", price);
                    interstitialAd.sendWinNotification(objectObjectHashMap);
                } else {
                    objectObjectHashMap.put("win_price", price);
                    objectObjectHashMap.put("lose_reason", 1);
                    objectObjectHashMap.put("adn_id", 2);
                    interstitialAd.sendLossNotification(objectObjectHashMap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> options, Map<String, Object> serverExtra) {
        try {
            // The listener is attached only at show time, so SDK show events are routed to the
            // framework only for shows started here.
            if (this.interstitialAd != null && ready) {
                this.interstitialAd.setInteractionListener(new TapInterstitialAd.InterstitialAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        callVideoAdShow();
                    }

                    @Override
                    public void onAdError() {
                        callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "tap onVideoError"));
                    }

                    @Override
                    public void onAdClose() {
                        callVideoAdClosed();
                    }
                });
                this.interstitialAd.show(activity);
            } else {
                // A show attempted before a successful load reports a play error instead of
                // calling the SDK.
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "\u6210\u529f\u52a0\u8f7d\u5e7f\u544a\u540e\u518d\u8fdb\u884c\u5e7f\u544a\u5c55\u793a!"));
            }
            // Cleared after every attempt, whether or not it succeeded, so the same ad cannot be
            // shown again until loadAd runs.
            ready = false;
        } catch (Throwable e) {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }

    }

}
