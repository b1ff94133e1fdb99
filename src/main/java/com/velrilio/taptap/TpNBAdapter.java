/*
 * Serves banner ads by loading a feed ad from the tapad SDK and having BannerViewManager render it
 * into a view. loadAd reads optional width and height from adInfo, builds an AdRequest, and on
 * load wraps the first returned feed ad in a FeedAdHolder for the manager to render. Load success
 * is reported only after rendering yields a non-null view, so isReady, getBannerView and the bid
 * price all depend on onAdRenderSuccess having run. The holder is kept so onPause and onResume can
 * forward lifecycle events, and notifyBiddingResult reports to the same feed ad.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.czhj.sdk.common.json.JSONSerializer;
import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomBannerAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.widget.BannerViewInteractionListener;
import com.velrilio.sdk.widget.BannerViewManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TpNBAdapter extends WMCustomBannerAdapter {
    private TapAdNative adNative;
    /**
     * Created on each successful load; until then onPause and onResume do nothing.
     */
    private FeedAdHolder feedHolder;
    private TapFeedAd feedAd;
    private View bannerView;
    /**
     * Kept across loads: a later adInfo that omits a size or gives 0 leaves the earlier value in
     * place, and the default before any value arrives is 0.
     */
    private int width;
    private int height;


    @Override
    public void destroyAd() {
        // Only the references are dropped; afterwards isReady is false and getBannerView returns
        // null.
        if (feedAd != null) {
            feedAd = null;
        }
        if (bannerView != null) {
            bannerView = null;
        }
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public boolean isReady() {
        // Needs both the feed ad and the rendered view, so a load whose rendering failed leaves
        // bannerView null and reports not ready.
        return !(feedAd == null || bannerView == null);
    }

    @Override
    public void loadAd(final Activity activity, Map<String, Object> adInfo, final Map<String, Object> serverMap) {
        try {
            final String placementId = (String) serverMap.get("placementId");
            SigmobLog.i(getClass().getSimpleName() + " loadAd:" + placementId);
            // Checked before anything else because both the loader and the banner manager are
            // built from the activity.
            if (activity == null) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "loadAd with activity is null"));
                return;
            }

            try {
                if (adInfo != null) {
                    Object ad_key_width = adInfo.get("ad_key_width");
                    // The cast expects an Integer; any other type throws, and the catch leaves the
                    // field unchanged. For example, ad_key_width 320 sets width to 320, while 0 is
                    // skipped.
                    if (ad_key_width != null && ((int) ad_key_width != 0)) {
                        width = Integer.parseInt(String.valueOf(ad_key_width));
                    }
                    Object ad_key_height = adInfo.get("ad_key_height");
                    if (ad_key_height != null && ((int) ad_key_height != 0)) {
                        height = Integer.parseInt(String.valueOf(ad_key_height));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Stays empty when adInfo is null or serialization fails; the request is still sent.
            String json = "";
            try {
                if (adInfo != null) {
                    json = JSONSerializer.Serialize(adInfo);
                    SigmobLog.i(TpNBAdapter.this.getClass()
                            .getSimpleName() + " json " + json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The loader is created once, bound to the first activity, and reused by later loads.
            if (adNative == null) {
                adNative = TapAdManager.get().createAdNative(activity);
            }
            AdRequest adRequest = new AdRequest.Builder()
                    .withSpaceId(Integer.parseInt(placementId))
                    .withExtra1(json)
                    .withUserId(getUserId())
                    .build();
            adNative.loadFeedAd(adRequest, new TapAdNative.FeedAdListener() {
                @Override
                public void onFeedAdLoad(List<TapFeedAd> list) {
                    SigmobLog.i(TpNBAdapter.this.getClass().getSimpleName() + " onFeedAdLoad:" + list);
                    // An empty or null result is a load failure, and the placement id is included
                    // in the message.
                    if (list == null || list.isEmpty()) {
                        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "list is null or size be 0 " + placementId));
                    } else {
                        // Only the first ad in the list is used; any others are ignored.
                        feedAd = list.get(0);
                        feedHolder = new FeedAdHolder(adNative, feedAd, getChannelId());
                        // The manager receives the stored width and height plus serverMap, and
                        // reports back through the listener below; load success waits for its
                        // render result.
                        BannerViewManager manager = new BannerViewManager(activity, width, height, feedHolder, serverMap,
                                new BannerViewInteractionListener() {

                                    @Override
                                    public void onAdShowError(WMAdapterError error) {
                                        callBannerAdShowError(error);
                                    }

                                    @Override
                                    public void onAdRenderError(WMAdapterError error) {
                                        // A render failure counts as a failed load, because
                                        // callLoadSuccess has not been sent yet at this point.
                                        callLoadFail(error);
                                    }

                                    @Override
                                    public void onAdRenderSuccess(View view) {
                                        if (view != null) {
                                            bannerView = view;
                                            // When getBiddingType() returns 1, the price is read
                                            // from the feed ad's media extra info under
                                            // "bid_price", so 1200 becomes "1200"; a missing map
                                            // or key gives "0". It is reported before
                                            // callLoadSuccess.
                                            if (getBiddingType() == 1) {
                                                String bid_bidPrice = null;
                                                Map<String, Object> extObj = feedAd.getMediaExtraInfo();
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
                                        } else {
                                            // A render that yields no view is reported as a load
                                            // failure, and bannerView keeps its earlier value.
                                            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "onAdRenderSuccess view is null  " + placementId));
                                        }
                                    }

                                    @Override
                                    public void onAdClick() {
                                        callBannerAdClick();
                                    }

                                    @Override
                                    public void onAdShow() {
                                        callBannerAdShow();
                                    }

                                    @Override
                                    public void onAdClose() {
                                        try {
                                            // The banner removes itself from its parent before the
                                            // framework hears of the close. Errors during removal
                                            // are swallowed so that callBannerAdClosed still
                                            // fires.
                                            if (bannerView != null && bannerView.getParent() != null) {
                                                ViewParent parent = bannerView.getParent();
                                                if (parent instanceof ViewGroup) {
                                                    ((ViewGroup) parent).removeView(bannerView);
                                                }
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        callBannerAdClosed();
                                    }

                                }
                        );
                        // Rendering starts inside the load callback, and its outcome arrives only
                        // through the listener.
                        manager.render();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    SigmobLog.i(TpNBAdapter.this.getClass().getSimpleName() + " onError " + code + ":" + message);
                    callLoadFail(new WMAdapterError(code, message));
                }
            });
        } catch (Throwable e) {
            // Catching Throwable turns failures such as parseInt on a bad placement id into a load
            // error.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "catch tap loadAd error " + e.getMessage()));
        }
    }

    @Override
    public void notifyBiddingResult(boolean isWin, String price, Map<String, Object> extra) {
        try {
            // The result is dropped when no feed ad has been loaded.
            if (feedAd != null) {
                Map<String, Object> objectObjectHashMap = new HashMap<>();
                // On a win the given price is sent as the expected cost; on a loss it is sent as
                // the winning price, with fixed reason and network codes.
                if (isWin) {
                    objectObjectHashMap.put("expect_cost_price", price);
                    feedAd.sendWinNotification(objectObjectHashMap);
                } else {
                    objectObjectHashMap.put("win_price", price);
                    objectObjectHashMap.put("lose_reason", 1);
                    objectObjectHashMap.put("adn_id", 2);
                    feedAd.sendLossNotification(objectObjectHashMap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(Activity activity) {
        // Lifecycle events are forwarded only after a load has created the holder.
        if (feedHolder != null) {
            feedHolder.pause(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (feedHolder != null) {
            feedHolder.resume(activity);
        }
    }
}
