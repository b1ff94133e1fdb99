/*
 * Adapts a reward video ad from the tapad SDK to the mediation layer. loadAd builds an AdRequest
 * from the server placement id and serialized local extras; its listener stores the returned
 * TapRewardVideoAd, sets loaded and reports the bid price and success. showAd attaches an
 * interaction listener that maps each SDK event to the matching mediation callback, then shows the
 * ad. rewardVideoAd and loaded are shared state: isReady needs both, showAd clears loaded, and
 * destroyAd disposes the ad.
 */
package com.velrilio.taptap;

import android.app.Activity;

import com.czhj.sdk.common.json.JSONSerializer;
import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomRewardAdapter;
import com.velrilio.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class TpRewardVideoAdapter extends WMCustomRewardAdapter {

    /**
     * Written by both the load and the cached callbacks; showAd and notifyBiddingResult act on
     * whichever came last.
     */
    private TapRewardVideoAd rewardVideoAd;
    /**
     * Created from the Activity passed to the first loadAd and reused for later loads.
     */
    private TapAdNative tapAdNative;

    private boolean loaded = false;

    @Override
    public void destroyAd() {
        // When no ad is held nothing changes; otherwise the ad is disposed and loaded cleared.
        if (rewardVideoAd != null) {
            rewardVideoAd.dispose();
            rewardVideoAd = null;
            loaded = false;
        }
    }

    @Override
    public boolean isReady() {
        return rewardVideoAd != null && loaded;
    }

    @Override
    public void loadAd(final Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // Cleared first so isReady is false while the request is in flight; there is no
            // null-activity check here.
            loaded = false;

            // A null serverExtra or a non-numeric id throws later and is caught by the outer
            // Throwable catch as a load failure.
            String placementId = (String) serverExtra.get("placementId");

            SigmobLog.i(getClass().getSimpleName() + " loadAd " + placementId);

            // Stays empty when localExtra is null or serialization throws, so the request still
            // goes out.
            String extraMsg = "";
            if (localExtra != null) {
                try {
                    extraMsg = JSONSerializer.Serialize(localExtra);
                    SigmobLog.i(getClass().getSimpleName() + " json " + extraMsg);
                } catch (Exception t) {
                    t.printStackTrace();
                }
            }

            if (tapAdNative == null)
                tapAdNative = TapAdManager.get().createAdNative(activity);


            AdRequest adRequest = new AdRequest.Builder().withSpaceId(Integer.parseInt(placementId)).withExtra1(extraMsg).withUserId(getUserId()).build();


            tapAdNative.loadRewardVideoAd(adRequest, new TapAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    SigmobLog.i(TpRewardVideoAdapter.this.getClass().getSimpleName() + " onError " + code + ":" + message);
                    callLoadFail(new WMAdapterError(code, message));
                }

                @Override
                public void onRewardVideoAdLoad(TapRewardVideoAd tapRewardVideoAd) {
                    SigmobLog.i(TpRewardVideoAdapter.this.getClass().getSimpleName() + " onRewardVideoAdLoad:" + tapRewardVideoAd);
                    // A null ad still sets loaded and reports success, but isReady stays false
                    // because rewardVideoAd is null, and no bid price is reported.
                    rewardVideoAd = tapRewardVideoAd;
                    loaded = true;

                    if(getBiddingType()==1){
                        if(tapRewardVideoAd!=null){

                            // {bid_price=200} gives "200"; a missing map or key gives "0"; sent
                            // only when getBiddingType() returns 1, before callLoadSuccess.
                            Map<String, Object> mediaExtraInfo = tapRewardVideoAd.getMediaExtraInfo();
                            String eCPM = "0";

                            if (mediaExtraInfo != null) {
                                Object o = mediaExtraInfo.get("bid_price");
                                if(o!=null)
                                    eCPM = String.valueOf(o);
                            }

                            callLoadBiddingSuccess(new BidPrice(eCPM));
                        }
                    }

                    callLoadSuccess();
                }

                @Override
                public void onRewardVideoCached(TapRewardVideoAd tapRewardVideoAd) {
                    SigmobLog.i(TpRewardVideoAdapter.this.getClass().getSimpleName() + " onRewardVideoCached");
                    // Updates the ad and loaded without any mediation callback; if it fires after
                    // showAd cleared loaded, isReady becomes true again.
                    rewardVideoAd = tapRewardVideoAd;
                    loaded = true;
                }
            });

        } catch (Throwable e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }


    @Override
    public void notifyBiddingResult(boolean isWinner, String price, Map<String, Object> extra) {

        try {
            // No-op when no ad is held; exceptions from the notification are printed and
            // swallowed.
            if (rewardVideoAd != null) {

                Map<String, Object> map = new HashMap();

                if (isWinner) {
                    // A win sends expect_cost_price; a loss sends win_price with fixed lose_reason
                    // and adn_id values.
                    map.put("expect_cost_price", price);

                    rewardVideoAd.sendWinNotification(map);
                } else {
                    map.put("win_price", price);
                    map.put("lose_reason", 1);
                    map.put("adn_id", 2);

                    rewardVideoAd.sendLossNotification(map);
                }

            }
        } catch (Exception t) {
            t.printStackTrace();
        }

    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> options, Map<String, Object> serverExtra) {
        try {

            // Same two conditions as isReady; otherwise a play error with a fixed message is
            // reported.
            if (rewardVideoAd != null && loaded) {
                // Each SDK event maps to one mediation callback; a video error becomes a play
                // error with a fixed message.
                rewardVideoAd.setRewardAdInteractionListener(new TapRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        callVideoAdShow();
                    }

                    @Override
                    public void onAdClick() {
                        callVideoAdClick();
                    }

                    @Override
                    public void onAdClose() {
                        callVideoAdClosed();
                    }

                    @Override
                    public void onVideoComplete() {
                        callVideoAdPlayComplete();
                    }

                    @Override
                    public void onVideoError() {
                        callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "tap onVideoError"));
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int amount, String name, int errorCode, String errorMessage) {
                        // Only the verify flag is forwarded; amount, name and the error fields are
                        // dropped.
                        callVideoAdReward(rewardVerify);
                    }

                    @Override
                    public void onSkippedVideo() {
                        callVideoAdSkipped();
                    }
                });

                rewardVideoAd.showRewardVideoAd(activity);
            } else {
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "成功加载广告后再进行广告展示!"));
            }

            // Reached after either branch, so one load supports at most one show unless the cached
            // callback sets loaded again.
            loaded = false;

        } catch (Throwable e) {
            // Any Throwable from attaching the listener or showing is reported as a play error
            // with its message.
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }
}
