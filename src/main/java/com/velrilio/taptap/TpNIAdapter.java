/*
 * Adapts a feed ad from the tapad SDK into an interstitial for the mediation layer. loadAd builds
 * an AdRequest from the server placement id and the serialized local extras, keeps the first
 * returned TapFeedAd in a FeedAdHolder, then reports the bid price and success. showAd hands that
 * holder to an InterstitialViewManager, whose listener forwards show, error, click and close
 * events. loaded, feedAd and feedAdPresenter are shared state: isReady needs all three, showAd
 * clears loaded, and destroyAd releases the holder.
 */
package com.velrilio.taptap;

import android.app.Activity;

import com.czhj.sdk.common.json.JSONSerializer;
import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomInterstitialAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.widget.InterstitialViewManager;
import com.velrilio.sdk.widget.ViewInteractionListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TpNIAdapter extends WMCustomInterstitialAdapter {
    /**
     * Not cleared by destroyAd, so notifyBiddingResult can still send win or loss notices for this
     * ad after the holder is gone; replaced on each successful load.
     */
    private TapFeedAd feedAd;
    private FeedAdHolder feedAdPresenter;
    /**
     * Created lazily from the Activity passed to the first loadAd, then reused for every later
     * load.
     */
    private TapAdNative tapAdNative;
    private boolean loaded = false;
    /**
     * Lets the anonymous load listener log this adapter's class name; getClass() alone inside the
     * listener would name the listener class instead.
     */
    private WMCustomInterstitialAdapter adapter = this;

    @Override
    public void destroyAd() {
        if (feedAdPresenter != null) {
            feedAdPresenter.destroy();
            feedAdPresenter = null;
        }

        loaded = false;
    }

    @Override
    public boolean isReady() {
        return loaded && feedAd != null && feedAdPresenter != null;
    }


    @Override
    public void loadAd(final Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // Cleared first so isReady reports false while a new request is in flight, even though
            // feedAd and the holder may still point at an earlier ad.
            loaded = false;

            if (activity == null) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
                return;
            }

            // A null serverExtra, a missing id or a non-numeric id makes a later line throw; the
            // outer catch turns that into a load failure carrying the exception message.
            String placementId = (String) serverExtra.get("placementId");

            SigmobLog.i(getClass().getSimpleName() + " loadAd " + placementId);

            // Stays empty when localExtra is null or serialization throws, so the request is still
            // sent, just without extras.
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

            tapAdNative.loadFeedAd(adRequest, new TapAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    SigmobLog.i(adapter.getClass().getSimpleName() + " onError " + code + ":" + message);
                    callLoadFail(new WMAdapterError(code, message));
                }

                @Override
                public void onFeedAdLoad(List<TapFeedAd> list) {
                    SigmobLog.i(adapter.getClass().getSimpleName() + " onFeedAdLoad:" + list);
                    // Only the first ad in the list is used; a null or empty list is reported as a
                    // load failure naming the placement id.
                    if (list != null && !list.isEmpty()) {
                        loaded = true;
                        feedAd = list.get(0);

                        feedAdPresenter = new FeedAdHolder(tapAdNative, feedAd, adapter.getChannelId());

                        if(getBiddingType()==1){

                            // The price comes from the ad's media extras under bid_price:
                            // {bid_price=120} gives "120", while a missing map or key gives "0".
                            Map<String, Object> mediaExtraInfo = feedAd.getMediaExtraInfo();

                            String eCPM = "0";

                            if (mediaExtraInfo != null) {
                                Object o = mediaExtraInfo.get("bid_price");
                                if(o!=null)
                                    eCPM = String.valueOf(o);
                            }

                            // Runs only when getBiddingType() returns 1, and always before
                            // callLoadSuccess.
                            callLoadBiddingSuccess(new BidPrice(eCPM));
                        }

                        callLoadSuccess();
                    } else {
                        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "list is null or size be 0 " + placementId));
                    }
                }
            });

        } catch (Exception e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }

    }



    @Override
    public void notifyBiddingResult(boolean isWinner, String price, Map<String, Object> extra) {

        // Does nothing if no ad has ever loaded; any exception from the notification is printed
        // and swallowed.
        try {
            if (feedAd != null) {

                Map<String, Object> map = new HashMap();

                if (isWinner) {
                    // A win sends the price as expect_cost_price; a loss sends it as win_price
                    // together with fixed lose_reason and adn_id values.
                    map.put("expect_cost_price", price);

                    feedAd.sendWinNotification(map);
                } else {
                    map.put("win_price", price);
                    map.put("lose_reason", 1);
                    map.put("adn_id", 2);

                    feedAd.sendLossNotification(map);
                }

            }
        } catch (Exception t) {
            t.printStackTrace();
        }

    }


    @Override
    public void onPause(Activity activity) {
        if (feedAdPresenter != null) feedAdPresenter.pause(activity);
    }

    @Override
    public void onResume(Activity activity) {

        if (feedAdPresenter != null) feedAdPresenter.resume(activity);

    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> options, Map<String, Object> serverExtra) {

        try {
            SigmobLog.i(getClass().getSimpleName() + " showAd");

            // Uses the same three conditions as isReady; if any fails, a play error with a fixed
            // message is reported instead of showing.
            if (feedAd != null && feedAdPresenter != null && loaded) {

                new InterstitialViewManager(activity, feedAdPresenter, serverExtra, new ViewInteractionListener() {
                    @Override
                    public void onAdShow() {
                        callVideoAdShow();
                    }

                    @Override
                    public void onAdShowError(WMAdapterError wmAdapterError) {
                        callVideoAdPlayError(wmAdapterError);
                    }

                    @Override
                    public void onAdClick() {
                        callVideoAdClick();
                    }

                    @Override
                    public void onAdClose() {
                        callVideoAdClosed();
                    }
                }).show();

            } else {

                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(),"成功加载广告后再进行广告展示！"));

            }

            // Reached after both branches, so one loaded ad backs at most one show and isReady
            // stays false until the next successful load.
            loaded = false;
        } catch (Exception e) {
            // An exception while building or showing the view is reported as a play error carrying
            // its message.
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }

    }



}
