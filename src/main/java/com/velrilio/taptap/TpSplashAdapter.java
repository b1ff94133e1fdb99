package com.velrilio.taptap;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapSplashAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;
import com.velrilio.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

/**
 * Tap 开屏广告
 */
public class TpSplashAdapter extends WMCustomSplashAdapter {
    /**
     * Set true only in onSplashAdLoad. It is cleared at the start of each load, after each show
     * attempt and in destroyAd, so it marks an ad that has loaded but has not yet been shown.
     */
    private boolean adReady = false;
    private TapSplashAd splashAd;
    /**
     * Created on the first load with that load's activity, then reused by every later load of this
     * adapter; destroyAd leaves it in place.
     */
    private TapAdNative adNative;

    @Override
    public void destroyAd() {
        // Disposing also clears the ready flag; when no ad is held the call does nothing.
        if (splashAd != null) {
            splashAd.dispose();
            splashAd = null;
            adReady = false;
        }
    }

    @Override
    public boolean isReady() {
        // Both checks are needed because showAd clears the flag but keeps the ad object for
        // bidding notifications and disposal.
        return adReady && splashAd != null;
    }

    @Override
    public void loadAd(Activity activity, ViewGroup adContainer, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // Cleared first so that a failed or still-pending reload never leaves an earlier ad
            // reported as ready.
            adReady = false;
            if (activity == null) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
                return;
            }

            String placementId = (String) serverExtra.get("placementId");
            // Real metrics cover the whole screen, including system bars (for example 1080x2400),
            // and serve as the size when the caller passes none.
            int mAdWidth = getRealDisplayMetrics(activity).widthPixels;
            int mAdHeight = getRealDisplayMetrics(activity).heightPixels;

            // Caller sizes replace the screen size only when non-zero. A value that is not an
            // Integer throws here and is swallowed, keeping whatever was already set, so a good
            // width followed by a bad height gives the new width and the screen height.
            try {
                Object width = localExtra.get("ad_key_width");
                if (width != null && (Integer) width != 0) {
                    mAdWidth = Integer.parseInt(String.valueOf(width));
                }

                Object height = localExtra.get("ad_key_height");
                if (height != null && (Integer) height != 0) {
                    mAdHeight = Integer.parseInt(String.valueOf(height));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            SigmobLog.i(this.getClass().getSimpleName() + " loadAd " + placementId + ":" + mAdWidth + ":" + mAdHeight);
            // A missing or non-numeric placementId makes parseInt throw, and the outer catch
            // reports that as a load failure.
            AdRequest.Builder slotBuilder = new AdRequest.Builder()
                    .withSpaceId(Integer.parseInt(placementId))
                    .withExpressViewAcceptedSize(mAdWidth, mAdHeight);
            AdRequest adRequest = slotBuilder.build();

            if (adNative == null) {
                adNative = TapAdManager.get().createAdNative(activity);
            }

            // 加载开屏广告
            adNative.loadSplashAd(adRequest, new TapAdNative.SplashAdListener() {
                @Override
                public final void onError(int code, String message) {
                    SigmobLog.i(TpSplashAdapter.this.getClass().getSimpleName() + " onError:" + code + ":" + message);
                    // Load errors pass the ad network's own code and message through unchanged.
                    callLoadFail(new WMAdapterError(code, message));
                }

                @Override
                public final void onSplashAdLoad(TapSplashAd ad) {
                    SigmobLog.i(TpSplashAdapter.this.getClass().getSimpleName() + " onSplashAdLoad");
                    if (ad == null) {
                        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "splashAd is null"));
                        return;
                    }
                    splashAd = ad;
                    adReady = true;
                    // bidding type 1: report the ad's own bid price
                    if (getBiddingType() == 1) {
                        Map<String, Object> mediaInfo = splashAd.getMediaExtraInfo();
                        String biddingEcpm = "0";
                        if (mediaInfo != null) {
                            Object price = mediaInfo.get("bid_price");
                            if (price != null) {
                                biddingEcpm = String.valueOf(price);
                            }
                        }
                        callLoadBiddingSuccess(new BidPrice(biddingEcpm));
                    }
                    callLoadSuccess();
                }
            });
        } catch (Exception e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public void notifyBiddingResult(boolean win, String secondPrice, Map<String, Object> extra) {
        try {
            // Notifications are sent only while the ad object is held, so a call after destroyAd
            // does nothing.
            if (splashAd != null) {
                Map<String, Object> map = new HashMap<>();
                if (win) {
                    // A win sends the second price as the expected cost. A loss sends it as the
                    // winning price, together with fixed reason and network codes.
                    map.put("expect_cost_price", secondPrice);
                    splashAd.sendWinNotification(map);
                } else {
                    map.put("win_price", secondPrice);
                    map.put("lose_reason", 1);
                    map.put("adn_id", 2);
                    splashAd.sendLossNotification(map);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer, Map<String, Object> extra) {
        try {
            if (splashAd != null && adReady) {
                // Clicks, skips and the countdown ending are forwarded to the mediation callbacks;
                // the countdown ending is reported as a close rather than a skip.
                splashAd.setSplashInteractionListener(new TapSplashAd.AdInteractionListener() {
                    @Override
                    public final void onAdClick() {
                        callSplashAdClick();
                    }

                    @Override
                    public final void onAdSkip() {
                        callSplashAdSkipped();
                    }

                    @Override
                    public final void onAdTimeOver() {
                        callSplashAdClosed();
                    }
                });
                // 获取开屏广告视图
                View view = splashAd.getSplashView(activity);
                // 将开屏广告视图添加到布局中
                adContainer.removeAllViews();
                // The container's existing children are removed first and the splash view fills it
                // completely.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                adContainer.addView(view);
                callSplashAdShow();
            } else {
                callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "mSplashAD is null"));
            }
            // Reached after either branch, so a loaded ad can pass the ready check only once. An
            // exception skips this line and leaves the flag as it was.
            adReady = false;
        } catch (Exception e) {
            callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }

    /**
     * Reads the default display through the window service, so the context passed in must be able
     * to supply that service.
     */
    private static DisplayMetrics getRealDisplayMetrics(Context context){
        DisplayMetrics dm = new DisplayMetrics();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getRealMetrics(dm);
        return dm;
    }
}
