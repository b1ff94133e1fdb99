/*
 * Wraps a TapTap feed ad as an express-rendered WindMill native ad. The constructor reads the
 * requested size and the video autoplay policy from the local and server info maps, and render()
 * passes these to the TapTap ad and waits for its callbacks. On successful rendering the TapTap
 * view is placed into a FrameLayout that getExpressAdView() returns from the start, so callers can
 * hold that container before rendering finishes. Click, show, close and render-failure callbacks
 * go both to the interaction listener and to the adapter, while download and video events are
 * relayed to the listeners given through their setters. The render callbacks read the listener
 * fields when each event fires, so the interaction listener must be set before onRenderSuccess
 * arrives for the view to be attached.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tapsdk.tapad.ComplianceInfo;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAppDownloadListener;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.feed.FeedOption;
import com.tapsdk.tapad.feed.TapFeedAdView;
import com.tapsdk.tapad.feed.VideoOption;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMImage;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRender;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class TpNativeAd extends WMNativeAdData {
    private TapAdNative adNative;
    private TapFeedAd feedAd;
    private NativeAdInteractionListener interactionListener;
    private WMCustomNativeAdapter adapter;
    private DislikeInteractionCallback dislikeCallback;
    /**
     * Refers to the outer instance so the anonymous TapTap listeners, where this means the
     * listener itself, can pass this ad to the adapter and listeners.
     */
    private WMNativeAdData adData = this;
    /**
     * Holds the latest download listener registered for each TapTap ad; weak keys let the map drop
     * an entry once the ad is otherwise unreachable, and each listener compares itself to its
     * entry to decide whether to forward events.
     */
    private Map<TapFeedAd, TapAppDownloadListener> downloadListeners = new WeakHashMap<>();
    /**
     * Returned by getExpressAdView() even before rendering; onRenderSuccess fills it with the
     * TapTap view.
     */
    private FrameLayout expressContainer;
    /**
     * Defaults kept when the local info gives no nonzero width or height; once set from dp both
     * hold pixels.
     */
    private int expressWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int expressHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Stays ALWAYS unless the server info names another known policy.
     */
    private VideoOption.AutoPlayPolicy autoPlayPolicy = VideoOption.AutoPlayPolicy.ALWAYS;

    public TpNativeAd(Context context, TapAdNative adNative, TapFeedAd feedAd,
                      WMCustomNativeAdapter adapter,
                      Map<String, Object> adLocalInfo, Map<String, Object> adServerInfo) {
        this.adNative = adNative;
        this.feedAd = feedAd;
        this.adapter = adapter;

        // 承接广告的视图容器
        expressContainer = new FrameLayout(context);
        expressContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Any exception here, such as a value that is not an Integer or a CharSequence, is logged,
        // and fields not yet set keep their defaults; a failure on the width also skips the height
        // and the autoplay policy.
        try {
            if (adLocalInfo != null) {
                Object widthDp = adLocalInfo.get("ad_key_width");
                // A width of 0 is ignored, so the width stays MATCH_PARENT; a nonzero value is
                // converted from dp, e.g. 360 at density 3.0 gives 1080 px.
                if (widthDp != null && (Integer) widthDp != 0) {
                    expressWidth = dpToPx(context, Integer.parseInt(String.valueOf(widthDp)));
                }
                Object heightDp = adLocalInfo.get("ad_key_height");
                if (heightDp != null && (Integer) heightDp != 0) {
                    expressHeight = dpToPx(context, Integer.parseInt(String.valueOf(heightDp)));
                }
            }
            if (adServerInfo != null) {
                Object autoPlayPol = adServerInfo.get("autoPlayPolicy");
                // Only the exact strings WIFI, ALWAYS and NEVER change the policy; any other text,
                // or an empty or missing value, leaves ALWAYS.
                if (!TextUtils.isEmpty((CharSequence) autoPlayPol)) {
                    if(autoPlayPol.equals("WIFI")){
                        autoPlayPolicy = VideoOption.AutoPlayPolicy.WIFI;
                    } else if (autoPlayPol.equals("ALWAYS")) {
                        autoPlayPolicy = VideoOption.AutoPlayPolicy.ALWAYS;
                    } else if (autoPlayPol.equals("NEVER")) {
                        autoPlayPolicy = VideoOption.AutoPlayPolicy.NEVER;
                    }
                }
            }
        } catch (Exception e) {
            WMLogUtil.d(WMLogUtil.TAG, "expressViewWidth:" + e.getMessage());
        }
    }

    @Override
    public boolean isExpressAd() {
        return true;
    }

    @Override
    public View getExpressAdView() {
        return expressContainer;
    }

    @Override
    public void render() {
        if (feedAd != null) {
            // The listener is installed before feedAd.render() so callbacks raised by that render
            // reach it; with no TapTap ad, render() does nothing at all.
            feedAd.setExpressRenderListener(new TapFeedAd.ExpressRenderListener() {
                @Override
                public final void onAdClicked(TapFeedAdView view) {
                    WMLogUtil.d(WMLogUtil.TAG, "-------------onAdClicked-----------:" + view);
                    if (interactionListener != null && adapter != null) {
                        interactionListener.onADClicked(adapter.getAdInFo(adData));
                    }
                    if (adapter != null) {
                        adapter.callNativeAdClick(adData);
                    }
                }

                @Override
                public final void onAdClosed(TapFeedAdView view) {
                    WMLogUtil.d(WMLogUtil.TAG, "-------------onAdClosed-----------:" + view);
                    if (dislikeCallback != null) {
                        // Closing the ad is reported as a dislike selection at position 0 with
                        // reason tap.
                        dislikeCallback.onSelected(0, "tap", true);
                    }
                }

                @Override
                public final void onAdShow(TapFeedAdView view) {
                    WMLogUtil.d(WMLogUtil.TAG, "-------------onAdShow-----------:" + view);
                    if (interactionListener != null && adapter != null) {
                        interactionListener.onADExposed(adapter.getAdInFo(adData));
                    }
                    if (adapter != null) {
                        adapter.callNativeAdShow(adData);
                    }
                }

                @Override
                public final void onRenderFail(TapFeedAdView view, TapFeedAd ad, int code, String message) {
                    WMLogUtil.d(WMLogUtil.TAG, "-------------onRenderFail-----------:" + code + ":" + message);
                    if (interactionListener != null && adapter != null) {
                        // The failure reaches the listener as an adapter play error carrying the
                        // TapTap code and message, and reaches the adapter as a show error.
                        WindMillError renderFail = WindMillError.ERROR_AD_ADAPTER_PLAY;
                        renderFail.setMessage("code : " + code + " msg : " + message);
                        interactionListener.onADError(adapter.getAdInFo(adData), renderFail);
                    }
                    if (adapter != null) {
                        adapter.callNativeAdShowError(adData, new WMAdapterError(code, "tpFeedAd onRenderFail:" + message));
                    }
                }

                @Override
                public final void onRenderSuccess(TapFeedAdView view) {
                    WMLogUtil.d(WMLogUtil.TAG, "-------------onRenderSuccess-----------:" + view);
                    // Without an interaction listener and an adapter, or with a null view, the
                    // container is left as it was and no render success is reported.
                    if (interactionListener != null && adapter != null && view != null) {
                        // Clearing first keeps a single TapTap view in the container if a later
                        // render succeeds again.
                        expressContainer.removeAllViews();
                        expressContainer.addView(view);
                        interactionListener.onADRenderSuccess(adapter.getAdInFo(adData), expressContainer, view.getWidth(), view.getHeight());
                    }
                }
            });

            // Passes the pixel size and autoplay policy worked out in the constructor; when no
            // size was given, the MATCH_PARENT and WRAP_CONTENT constants are passed through
            // unchanged.
            FeedOption feedOption = new FeedOption.Builder()
                    .expressWidth(expressWidth)
                    .expressHeight(expressHeight)
                    .videoOption(new VideoOption.Builder().autoPlayPolicy(autoPlayPolicy).build())
                    .build();

            feedAd.render(feedOption);
        }
    }

    /**
     * The ad is drawn by TapTap as an express view, so the text, image and logo getters return
     * empty strings or null.
     */
    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public List<String> getImageUrlList() {
        return null;
    }

    @Override
    public List<WMImage> getImageList() {
        return null;
    }

    @Override
    public int getAdPatternType() {
        // Map TapTap image mode to the WindMill ad pattern
        if (feedAd != null) {
            // TapTap image mode 1 becomes pattern 2 and mode 2 becomes pattern 4; any other mode,
            // or no ad, gives 0.
            if (feedAd.getImageMode() == 1) {
                return 2;
            } else if (feedAd.getImageMode() == 2) {
                return 4;
            }
        }
        return 0;
    }

    @Override
    public String getCTAText() {
        return "";
    }

    @Override
    public int getInteractionType() {
        // Map TapTap interaction type to the WindMill interaction type
        if (feedAd != null) {
            // Type 1 stays 1, types 2, 3 and 4 all become 2, and anything else or no ad gives 0;
            // the type is read once so both checks see the same value.
            int interactionType = feedAd.getInteractionType();
            if (interactionType == 1) {
                return 1;
            } else if (interactionType == 2 || interactionType == 3 || interactionType == 4) {
                return 2;
            }
        }
        return 0;
    }

    @Override
    public boolean isNativeDrawAd() {
        return false;
    }

    /**
     * Binding is left empty; the ad is shown through the express view from getExpressAdView().
     */
    @Override
    public void bindImageViews(Context context, List<ImageView> container, int logoId) {
    }

    @Override
    public void bindMediaView(Context context, ViewGroup container) {
    }

    @Override
    public void setDownloadListener(AppDownloadListener listener) {
        if (feedAd != null) {
            // The app name comes from the compliance info, or stays empty when TapTap gives none,
            // and is passed as both name arguments of every callback.
            ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
            String name = "";
            if (complianceInfo != null) {
                name = complianceInfo.getAppName();
            }
            final String appName = name;
            // Each call makes a new listener; once it is stored in downloadListeners, a listener
            // made by an earlier call sees isCurrent() as false and drops its events.
            TapAppDownloadListener downloadListener = new TapAppDownloadListener() {
                @Override
                public final void onIdle() {
                    if (!isCurrent()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onIdle();
                    }
                }

                @Override
                public final void onDownloadStart() {
                    if (!isCurrent()) {
                        return;
                    }
                    if (listener != null) {
                        // Download start is reported as 0 out of a total of 100.
                        listener.onDownloadActive(100L, 0L, appName, appName);
                    }
                }

                @Override
                public final void onDownloadComplete() {
                    if (!isCurrent()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onDownloadFinished(100L, appName, appName);
                    }
                }

                @Override
                public final void onDownloadError() {
                    if (!isCurrent()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onDownloadFailed(100L, 50L, appName, appName);
                    }
                }

                @Override
                public final void onInstalled() {
                    if (!isCurrent()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onInstalled(appName, appName);
                    }
                }

                @Override
                public final void onUpdateDownloadProgress(int progress) {
                    if (!isCurrent()) {
                        return;
                    }
                    if (listener != null) {
                        // Progress is passed as the current amount against the same fixed total of
                        // 100, so a progress of 40 reads as 40 of 100.
                        listener.onDownloadActive(100L, progress, appName, appName);
                    }
                }

                // Compares by identity with the map entry for the ad, so only the listener stored
                // last forwards events.
                private boolean isCurrent() {
                    return downloadListeners.get(feedAd) == this;
                }
            };

            // The listener is handed to TapTap before it is recorded; on a first call, an event
            // arriving in between finds no entry and is dropped.
            feedAd.setDownloadListener(downloadListener);
            downloadListeners.put(feedAd, downloadListener);
        }
    }

    @Override
    public void setMediaListener(WMNativeAdData.NativeADMediaListener mediaListener) {
        if (feedAd != null) {
            // Each call replaces the TapTap video listener; prepared is reported as onVideoLoad,
            // and volume changes are only logged.
            feedAd.setVideoAdListener(new TapFeedAd.VideoAdListener() {
                @Override
                public final void onVideoError(TapFeedAd tapFeedAd, int errorCode, int extraCode) {
                    WMLogUtil.d(WMLogUtil.TAG, "-----------onVideoError---------" + errorCode + ":" + extraCode);
                    if (mediaListener != null) {
                        // The video error code and extra code are joined as code:extra in the
                        // error message, e.g. 3:-1.
                        WindMillError err = WindMillError.ERROR_AD_PLAY;
                        err.setMessage(errorCode + ":" + extraCode);
                        mediaListener.onVideoError(err);
                    }
                }

                @Override
                public final void onVideoPause(TapFeedAd tapFeedAd) {
                    WMLogUtil.d(WMLogUtil.TAG, "-----------onVideoPause---------");
                    if (mediaListener != null) {
                        mediaListener.onVideoPause();
                    }
                }

                @Override
                public final void onVideoPrepared(TapFeedAd tapFeedAd) {
                    WMLogUtil.d(WMLogUtil.TAG, "-----------onVideoPrepared---------");
                    if (mediaListener != null) {
                        mediaListener.onVideoLoad();
                    }
                }

                @Override
                public final void onVideoStart(TapFeedAd tapFeedAd) {
                    WMLogUtil.d(WMLogUtil.TAG, "-----------onVideoStart---------");
                    if (mediaListener != null) {
                        mediaListener.onVideoStart();
                    }
                }

                @Override
                public final void onVideoVolumeOpen(TapFeedAd tapFeedAd) {
                    WMLogUtil.d(WMLogUtil.TAG, "-----------onVideoVolumeOpen---------");
                }

                @Override
                public final void onVideoVolumeClose(TapFeedAd tapFeedAd) {
                    WMLogUtil.d(WMLogUtil.TAG, "-----------onVideoVolumeClose---------");
                }
            });
        }
    }

    @Override
    public void setInteractionListener(NativeAdInteractionListener listener) {
        // A null listener is ignored, so a listener once set cannot be cleared through this
        // method.
        if (listener != null) {
            interactionListener = listener;
        }
    }

    @Override
    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        // Null is ignored here as well; the callback is used only when TapTap reports the ad
        // closed.
        if (callback != null) {
            dislikeCallback = callback;
        }
    }

    @Override
    public void pauseVideo() {
        // Pauses the TapTap native loader and stops the feed video; startVideo() resumes and
        // restarts them in the same order.
        if (adNative != null) {
            adNative.pause();
        }
        if (feedAd != null) {
            feedAd.stopVideoPlay();
        }
    }

    @Override
    public void startVideo() {
        if (adNative != null) {
            adNative.resume();
        }
        if (feedAd != null) {
            feedAd.startVideoPlay();
        }
    }

    @Override
    public int getNetworkId() {
        // Reports the adapter's channel id, or 0 when there is no adapter.
        if (adapter != null) {
            return adapter.getChannelId();
        }
        return 0;
    }

    /**
     * Left empty like bindViewForInteraction; clicks and shows are reported through the express
     * render listener instead.
     */
    @Override
    public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender adRender) {
    }

    @Override
    public void bindViewForInteraction(Context activity, View clickView, List<View> clickViews, List<View> creativeViews, View closeView) {
    }

    @Override
    public void destroy() {
        // Releases the TapTap ad through dispose(); the container and listeners are not touched
        // here.
        if (feedAd != null) {
            feedAd.dispose();
        }
    }

    @Override
    public Object getOriginNativeAdData() {
        // Gives callers the underlying TapFeedAd, or null if none was passed in.
        return feedAd;
    }

    /**
     * Converts dp to pixels, rounding to nearest for positive values, e.g. 101 dp at density 1.5
     * is 151.5, plus 0.5 is 152.0, truncated to 152.
     */
    private static int dpToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
