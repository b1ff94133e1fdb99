/*
 * Adapts one template-rendered Tap feed ad to ToBid's native ad type. render attaches a listener
 * to the Tap ad and starts rendering. The callbacks pass clicks, exposure, render failure and
 * success on to interactionListener, and report a close through dislikeCallback. Both listeners
 * must be set before render fires the callbacks, or those events are dropped. getExpressAdView
 * stays null until a render succeeds.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.view.View;

import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.feed.FeedOption;
import com.tapsdk.tapad.feed.TapFeedAdView;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.natives.WMNativeAdData;

/**
 * 一条 Tap 信息流广告 (模板渲染), 交给 ToBid 的 BannerViewManager / InterstitialViewManager / SplashViewManager 展示
 */
public final class FeedAdHolder extends WMNativeAdData {
    private final TapAdNative adNative;
    private final TapFeedAd feedAd;
    private final int channelId;
    private NativeAdInteractionListener interactionListener;
    private DislikeInteractionCallback dislikeCallback;
    /**
     * Set only in onRenderSuccess. Before that, or after a failed render, getExpressAdView returns
     * null.
     */
    private View expressView;

    public FeedAdHolder(TapAdNative adNative, TapFeedAd feedAd, int channelId) {
        this.adNative = adNative;
        this.feedAd = feedAd;
        this.channelId = channelId;
    }

    @Override
    public boolean isExpressAd() {
        // Returning true marks the ad as template-rendered, so its view comes from
        // getExpressAdView.
        return true;
    }

    @Override
    public View getExpressAdView() {
        return expressView;
    }

    @Override
    public void render() {
        // With no Tap ad, render does nothing and no callback ever fires.
        if (feedAd == null) {
            return;
        }
        feedAd.setExpressRenderListener(new TapFeedAd.ExpressRenderListener() {
            @Override
            public void onAdClicked(TapFeedAdView view) {
                WMLogUtil.d(WMLogUtil.TAG, "-------------onAdClicked-----------:" + view);
                if (interactionListener != null) {
                    // Each forwarded event passes null as the ad data argument.
                    interactionListener.onADClicked(null);
                }
            }

            @Override
            public void onAdClosed(TapFeedAdView view) {
                WMLogUtil.d(WMLogUtil.TAG, "-------------onAdClosed-----------:" + view);
                if (dislikeCallback != null) {
                    // A close from Tap is reported as dislike choice 0 with the label "tap".
                    dislikeCallback.onSelected(0, "tap", true);
                }
            }

            @Override
            public void onAdShow(TapFeedAdView view) {
                WMLogUtil.d(WMLogUtil.TAG, "-------------onAdShow-----------:" + view);
                if (interactionListener != null) {
                    interactionListener.onADExposed(null);
                }
            }

            @Override
            public void onRenderFail(TapFeedAdView view, TapFeedAd ad, int code, String message) {
                WMLogUtil.d(WMLogUtil.TAG, "-------------onRenderFail-----------:" + code + ":" + message);
                if (interactionListener != null) {
                    // The error carries Tap's code and message as text. For example, code 3 with
                    // message "x" gives "code : 3 msg : x".
                    WindMillError renderFail = WindMillError.ERROR_AD_ADAPTER_PLAY;
                    renderFail.setMessage("code : " + code + " msg : " + message);
                    interactionListener.onADError(null, renderFail);
                }
            }

            @Override
            public void onRenderSuccess(TapFeedAdView view) {
                WMLogUtil.d(WMLogUtil.TAG, "-------------onRenderSuccess-----------:" + view);
                // The view is stored before the listener is told, so getExpressAdView already
                // returns it inside onADRenderSuccess. The size passed on is the view's current
                // width and height.
                expressView = view;
                if (interactionListener != null) {
                    interactionListener.onADRenderSuccess(null, view, view.getWidth(), view.getHeight());
                }
            }
        });
        // Rendering starts only after the listener is attached, so no result from this render is
        // missed.
        feedAd.render(new FeedOption.Builder().build());
    }

    @Override
    public void setInteractionListener(NativeAdInteractionListener listener) {
        // A null listener is ignored, so the previously set one stays in place.
        if (listener != null) {
            interactionListener = listener;
        }
    }

    @Override
    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        if (callback != null) {
            dislikeCallback = callback;
        }
    }

    @Override
    public int getNetworkId() {
        return channelId;
    }

    @Override
    public Object getOriginNativeAdData() {
        return feedAd;
    }

    /**
     * Pauses and resumes go to the Tap native loader, not to the single feed ad. With no loader,
     * both do nothing.
     */
    public void pause(Activity activity) {
        if (adNative != null) {
            adNative.pause();
        }
    }

    public void resume(Activity activity) {
        if (adNative != null) {
            adNative.resume();
        }
    }

    /**
     * Disposes the Tap ad. This object does not clear expressView or its listeners.
     */
    @Override
    public void destroy() {
        if (feedAd != null) {
            feedAd.dispose();
        }
    }
}
