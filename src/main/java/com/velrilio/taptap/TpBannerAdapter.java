/*
 * Loads and holds one TapAd banner per adapter instance for the aggregation layer. loadAd creates
 * a TapAdNative from the activity on first use and requests a banner for the numeric placement id.
 * On load it stores the ad and its view, maps the ad's interaction callbacks onto the base class's
 * banner events, reports a bid price when bidding is on, then reports load success. isReady and
 * getBannerView read the stored fields, destroyAd disposes and clears them, and
 * notifyBiddingResult reports the auction outcome to the stored ad.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.view.View;

import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapBannerAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomBannerAdapter;
import com.velrilio.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class TpBannerAdapter extends WMCustomBannerAdapter {
    /**
     * Created on the first load that has a non-null activity and reused by later loads, so it
     * stays built from that first activity.
     */
    private TapAdNative adNative;
    private TapBannerAd bannerAd;
    /**
     * Set together with bannerAd in onBannerAdLoad and cleared together in destroyAd.
     */
    private View bannerView;


    @Override
    public void destroyAd() {
        if (bannerAd != null) {
            bannerAd.dispose();
            bannerAd = null;
            bannerView = null;
        }
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public boolean isReady() {
        // Ready only when both fields are set; an ad whose getBannerView returned null stays not
        // ready.
        return !(bannerAd == null || bannerView == null);
    }

    @Override
    public void loadAd(Activity activity, Map<String, Object> map, final Map<String, Object> serverMap) {
        // Any exception is turned into a load failure carrying its message, such as a null
        // serverMap or a missing or non-numeric placementId making parseInt throw.
        try {
            final String placementId = (String) serverMap.get("placementId");
            SigmobLog.i(getClass().getSimpleName() + " loadAd:" + placementId);
            if (activity == null) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "loadAd with activity is null"));
                return;
            }
            if (adNative == null) {
                adNative = TapAdManager.get().createAdNative(activity);
            }
            adNative.loadBannerAd(
                    new AdRequest.Builder()
                            .withSpaceId(Integer.parseInt(placementId))
                            .build(),
                    new TapAdNative.BannerAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            SigmobLog.i(TpBannerAdapter.this.getClass().getSimpleName() + " onError:" + code + ":" + message);
                            // The SDK's error code and message are passed on unchanged.
                            callLoadFail(new WMAdapterError(code, message));
                        }

                        @Override
                        public void onBannerAdLoad(TapBannerAd ad) {
                            if (ad == null) {
                                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "bannerAd is null"));
                            } else {
                                SigmobLog.i(TpBannerAdapter.this.getClass().getSimpleName() + " onBannerAdLoad()");
                                ad.setBannerInteractionListener(new TapBannerAd.BannerInteractionListener() {
                                    @Override
                                    public void onAdClick() {
                                        SigmobLog.i(TpBannerAdapter.this.getClass().getSimpleName() + " onAdClick()");
                                        callBannerAdClick();
                                    }

                                    @Override
                                    public void onAdClose() {
                                        SigmobLog.i(TpBannerAdapter.this.getClass().getSimpleName() + " onAdClose()");
                                        callBannerAdClosed();
                                    }

                                    @Override
                                    public void onAdShow() {
                                        SigmobLog.i(TpBannerAdapter.this.getClass().getSimpleName() + " onAdShow()");
                                        callBannerAdShow();
                                    }

                                    @Override
                                    public void onDownloadClick() {
                                        SigmobLog.i(TpBannerAdapter.this.getClass().getSimpleName() + " onDownloadClick()");
                                        // A download click reports the same click event as
                                        // onAdClick, so both count as clicks.
                                        callBannerAdClick();
                                    }
                                });

                                bannerAd = ad;
                                bannerView = ad.getBannerView();
                                // With bidding type 1, the price is read from the ad's media extra
                                // "bid_price" and turned into a string, e.g. an Integer 150
                                // becomes "150". A missing map or key reports "0". The bidding
                                // result is always sent before callLoadSuccess.
                                if (getBiddingType() == 1) {
                                    String bid_bidPrice = null;
                                    Map<String, Object> extObj = ad.getMediaExtraInfo();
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
                        }
                    }
            );
        } catch (Throwable e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }

    }


    @Override
    public void notifyBiddingResult(boolean isWin, String price, Map<String, Object> extra) {
        try {

            // Nothing is sent when no ad is loaded or it was destroyed. A win sends the price as
            // expect_cost_price; a loss sends it as win_price with fixed lose_reason and adn_id
            // values. Exceptions are only printed.
            if (bannerAd != null) {
                Map<String, Object> objectObjectHashMap = new HashMap<>();
                if (isWin) {
                    objectObjectHashMap.put("expect_cost_price", price);
                    bannerAd.sendWinNotification(objectObjectHashMap);
                } else {
                    objectObjectHashMap.put("win_price", price);
                    objectObjectHashMap.put("lose_reason", 1);
                    objectObjectHashMap.put("adn_id", 2);
                    bannerAd.sendLossNotification(objectObjectHashMap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
