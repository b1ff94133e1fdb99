/*
 * Wraps one Tap SDK feed ad so the mediation layer can read its text, images, app compliance info
 * and interaction type, render it, and bind views to it. connectAdToView records the Activity and
 * lets the caller's renderer build and place the view. bindImageViews, bindMediaView and
 * bindViewForInteraction attach the SDK's image, media view and click tracking to views the caller
 * supplies. SDK click and show callbacks go both to the listener set through
 * setInteractionListener and to the owning WMCustomNativeAdapter. The TapAdNative is shared with
 * the other ads of the same load, so pauseVideo and startVideo also pause or resume it.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.czhj.sdk.common.utils.ImageManager;
import com.tapsdk.tapad.ComplianceInfo;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAppDownloadListener;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMImage;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRender;
import com.velrilio.sdk.natives.WMNativePrivacyInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class TapNativeAdData extends WMNativeAdData {
    /**
     * Shared with every ad from the same load and with the loader; package-private so the loader's
     * pause and resume can reach it.
     */
    TapAdNative adNative;
    private TapFeedAd feedAd;
    /**
     * Set by connectAdToView and weak, so this wrapper does not keep the Activity alive; the
     * loader's pause and resume and bindViewForInteraction read it back.
     */
    WeakReference<Activity> activityRef;
    private WMCustomNativeAdapter baseAdapter;
    private NativeAdInteractionListener interactionListener;
    /**
     * Gives the anonymous SDK listeners below a handle to this wrapper, since inside them this
     * refers to the listener object.
     */
    private WMNativeAdData adData = this;
    private DislikeInteractionCallback dislikeCallback;
    /**
     * Keyed weakly by the feed ad and held per wrapper; it keeps only the latest download
     * listener, so older listeners the SDK may still call can tell they have been replaced.
     */
    private Map<TapFeedAd, TapAppDownloadListener> downloadListeners = new WeakHashMap<>();

    public TapNativeAdData(TapAdNative adNative, TapFeedAd feedAd, WMCustomNativeAdapter baseAdapter) {
        this.adNative = adNative;
        this.feedAd = feedAd;
        this.baseAdapter = baseAdapter;
    }

    @Override
    public void connectAdToView(Activity activity, WMNativeAdContainer adContainer, WMNativeAdRender wmNativeAdRender) {

        // The reference is stored even when no renderer is given, so pause and resume can still
        // match this ad to the Activity.
        activityRef = new WeakReference<>(activity);
        if (wmNativeAdRender != null) {
            // The renderer builds its layout from the pattern type computed by getAdPatternType.
            View view = wmNativeAdRender.createView(activity, getAdPatternType());
            wmNativeAdRender.renderAdView(view, this);
            if (adContainer != null) {
                // Emptying the container first lets a second connect replace the previous view
                // instead of stacking views.
                adContainer.removeAllViews();
                adContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public void destroy() {
        if (feedAd != null) {
            feedAd.dispose();
        }
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public int getAdPatternType() {
        if (feedAd != null) {
            // Maps the SDK image mode to the mediation pattern type: mode 1 gives 2, mode 2 gives
            // 4, and any other mode or a missing feed ad gives 0.
            if (feedAd.getImageMode() == 1) {
                return 2;
            } else if (feedAd.getImageMode() == 2) {
                return 4;
            }
        }
        return 0;
    }

    @Override
    public AppInfo getAppInfo() {
        if (feedAd != null) {
            ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
            if (complianceInfo != null) {

                // Fields with no counterpart in the SDK compliance info are filled with 0L or an
                // empty string; without compliance info the method returns null.
                return new WMNativePrivacyInfo(complianceInfo.getAppName(),
                        complianceInfo.getAppVersion(),
                        0L,
                        "",
                        complianceInfo.getDeveloperName(),
                        complianceInfo.getPrivacyUrl(),
                        "",
                        complianceInfo.getPermissionUrl(),
                        complianceInfo.getFunctionDescUrl());
            }
        }
        return null;
    }

    @Override
    public String getCTAText() {
        // A fixed label returned for every ad, independent of the feed ad's content.
        return "查看详情";
    }

    @Override
    public String getDesc() {
        if (feedAd != null) {
            return feedAd.getDescription();
        }
        return "";
    }

    @Override
    public View getExpressAdView() {
        return null;
    }

    @Override
    public String getIconUrl() {
        if (feedAd != null) {
            return feedAd.getIconUrl();
        }
        return "";
    }

    @Override
    public List<WMImage> getImageList() {

        if (feedAd != null) {
            List<ImageInfo> feedImageList = feedAd.getImageInfoList();
            if (feedImageList != null && feedImageList.size() > 0) {
                List<WMImage> images = new ArrayList<>();
                for (int i = 0; i < feedImageList.size(); i++) {
                    ImageInfo imageInfo = feedImageList.get(i);
                    if (imageInfo != null) {
                        // Each WMImage reads the SDK ImageInfo fields when called rather than
                        // copying them, and always reports itself valid.
                        images.add(new WMImage() {
                            @Override
                            public int getHeight() {
                                return imageInfo.height;
                            }

                            @Override
                            public String getImageUrl() {
                                return imageInfo.imageUrl;
                            }

                            @Override
                            public int getWidth() {
                                return imageInfo.width;
                            }

                            @Override
                            public boolean isValid() {
                                return true;
                            }
                        });
                    }

                }
                return images;
            }
        }
        return null;
    }

    @Override
    public List<String> getImageUrlList() {

        if (feedAd != null) {
            List<ImageInfo> feedImageList = feedAd.getImageInfoList();
            if (feedImageList != null && feedImageList.size() > 0) {
                List<String> images = new ArrayList<>();
                for (int i = 0; i < feedImageList.size(); i++) {
                    ImageInfo imageInfo = feedImageList.get(i);
                    if (!TextUtils.isEmpty(imageInfo.imageUrl)) {
                        images.add(imageInfo.imageUrl);
                    }
                }
                return images;
            }
        }
        return null;
    }

    @Override
    public int getInteractionType() {
        if (feedAd != null) {
            // SDK interaction type 1 maps to 1, types 2 to 4 map to 2, and anything else maps to
            // 0.
            switch (feedAd.getInteractionType()) {
                case 1:
                    return 1;
                case 2:
                case 3:
                case 4:
                    return 2;
                default:
                    return 0;
            }
        }
        return 0;
    }

    @Override
    public int getNetworkId() {
        if (baseAdapter != null) {
            return baseAdapter.getChannelId();
        } else {
            return 0;
        }
    }

    @Override
    public Object getOriginNativeAdData() {
        return this.feedAd;
    }

    @Override
    public String getTitle() {
        if (feedAd != null) {
            return feedAd.getTitle();
        }
        return "";
    }

    @Override
    public boolean isExpressAd() {
        return false;
    }

    @Override
    public boolean isNativeDrawAd() {
        return false;
    }

    @Override
    public void pauseVideo() {
        if (adNative != null) {
            adNative.pause();
        }
        if (feedAd != null) {
            feedAd.stopVideoPlay();
        }
    }

    @Override
    public void render() {

    }

    @Override
    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback dislikeInteractionCallback) {
        // A null callback is ignored, so an earlier callback stays in place.
        if (dislikeInteractionCallback != null) {
            dislikeCallback = dislikeInteractionCallback;
        }
    }

    @Override
    public void setDownloadListener(AppDownloadListener appDownloadListener) {
        // Each call wraps the given listener, registers it with the SDK and records it as current
        // for this feed ad; with no feed ad nothing is registered.
        if (feedAd != null) {
            ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
            String appName = "";
            if (complianceInfo != null) {
                appName = complianceInfo.getAppName();
            }
            // The app name is read once here and sent as both name arguments of every forwarded
            // event; it is empty when the ad has no compliance info.
            final String finalAppName = appName;
            TapAppDownloadListener downloadListener = new TapAppDownloadListener() {
                @Override
                public void onDownloadStart() {
                    if (!isCurrentListener()) {
                        return;
                    }
                    if (appDownloadListener != null) {
                        // The first argument is always 100. The start event passes 0 as the
                        // second, progress events pass the SDK's value, and an error passes 50.
                        appDownloadListener.onDownloadActive(100, 0, finalAppName, finalAppName);
                    }
                }

                @Override
                public void onUpdateDownloadProgress(int i) {
                    if (!isCurrentListener()) {
                        return;
                    }
                    if (appDownloadListener != null) {
                        appDownloadListener.onDownloadActive(100, i, finalAppName, finalAppName);
                    }
                }

                @Override
                public void onDownloadComplete() {
                    if (!isCurrentListener()) {
                        return;
                    }
                    if (appDownloadListener != null) {
                        appDownloadListener.onDownloadFinished(100, finalAppName, finalAppName);
                    }
                }

                @Override
                public void onDownloadError() {
                    if (!isCurrentListener()) {
                        return;
                    }
                    if (appDownloadListener != null) {
                        appDownloadListener.onDownloadFailed(100, 50, finalAppName, finalAppName);
                    }
                }

                @Override
                public void onInstalled() {
                    if (!isCurrentListener()) {
                        return;
                    }
                    if (appDownloadListener != null) {
                        appDownloadListener.onInstalled(finalAppName, finalAppName);
                    }
                }

                @Override
                public void onIdle() {
                    if (!isCurrentListener()) {
                        return;
                    }
                    if (appDownloadListener != null) {
                        appDownloadListener.onIdle();
                    }
                }

                // Only the listener most recently registered for this ad forwards events.
                private boolean isCurrentListener() {
                    return downloadListeners.get(feedAd) == this;
                }

            };
            // Recording the wrapper after handing it to the SDK makes it the current listener, so
            // events still delivered to an earlier wrapper are dropped by isCurrentListener.
            feedAd.setDownloadListener(downloadListener);
            downloadListeners.put(feedAd, downloadListener);
        }
    }

    @Override
    public void setInteractionListener(NativeAdInteractionListener nativeAdInteractionListener) {

        // A null listener is ignored and any earlier one is kept; the listener is read only by the
        // SDK callbacks installed in bindViewForInteraction.
        if (nativeAdInteractionListener != null) {
            this.interactionListener = nativeAdInteractionListener;
        }
    }

    @Override
    public void setMediaListener(NativeADMediaListener nativeADMediaListener) {

    }

    @Override
    public void startVideo() {
        // Resumes the shared TapAdNative before starting this ad's video, the reverse order of
        // pauseVideo.
        if (adNative != null) {
            adNative.resume();
        }
        if (feedAd != null) {
            feedAd.startVideoPlay();
        }
    }

    @Override
    public void bindImageViews(final Context ctx, final List<ImageView> imageViews, int imgResId) {
        // Only image mode 1 is bound here: the first image's URL is loaded into the first
        // ImageView, with imgResId as both placeholder and error image. Other modes and extra
        // views are left untouched.
        if (feedAd != null && !imageViews.isEmpty()) {
            int imageMode = feedAd.getImageMode();
            if (imageMode == 1) {
                if (feedAd.getImageInfoList() != null && feedAd.getImageInfoList().size() > 0) {
                    ImageInfo imageInfo = feedAd.getImageInfoList().get(0);


                    if (imageInfo != null && !TextUtils.isEmpty(imageInfo.imageUrl)) {
                        ImageManager.with(ctx).load(imageInfo.imageUrl).placeholder(imgResId).error(imgResId).into(imageViews.get(0));
                    }
                }
            }
        }
    }

    @Override
    public void bindMediaView(final Context ctx, ViewGroup mediaView) {
        if (feedAd != null && mediaView != null) {
            // The SDK supplies its own media view, which is moved into mediaView; it keeps its
            // layout params, or falls back to match-parent width and wrap-content height.
            View adView = feedAd.getAdView();
            if (adView != null) {
                ViewGroup.LayoutParams params = adView.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // A view can have only one parent, so it is detached from any earlier container
                // before being added.
                if (adView.getParent() != null && adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // If the old parent was not a ViewGroup the view cannot be detached, and mediaView
                // is then left as it was.
                if (adView.getParent() == null) {
                    mediaView.removeAllViews();
                    mediaView.addView(adView, params);
                }
            }
        }
    }

    @Override
    public void bindViewForInteraction(Context ctx, View container, List<View> clickViews, List<View> creativeViews, View dislikeView) {
        if (feedAd == null) {
            return;
        }
        // Prefers the Activity stored by connectAdToView, otherwise uses ctx when it is an
        // Activity; with neither, the SDK receives a null Activity.
        Activity activity = null;
        if (activityRef != null && activityRef.get() != null) {
            ctx = activityRef.get();
            activity = (Activity) ctx;
        } else {
            if (ctx instanceof Activity) {
                activity = (Activity) ctx;
            }
        }


        // The SDK tracks clicks on clickViews and creativeViews inside container and reports them,
        // along with shows, to the listener below.
        feedAd.registerViewForInteraction(activity, (ViewGroup) container, clickViews, creativeViews, null, null, null, new TapFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TapFeedAd adInfo) {
                // Passes the adapter's ad info to the interaction listener, then reports the click
                // to the adapter. The listener call needs both the listener and the adapter to be
                // set.
                if (interactionListener != null && baseAdapter != null) {
                    interactionListener.onADClicked(baseAdapter.getAdInFo(adData));
                }
                if (adInfo != null) {
                    WMLogUtil.d(WMLogUtil.TAG, "onAdClicked:" + adInfo.getTitle());
                }
                if (baseAdapter != null) {
                    baseAdapter.callNativeAdClick(adData);
                }
            }

            @Override
            public void onAdCreativeClick(View view, TapFeedAd adInfo) {
                // A creative click is reported exactly like a plain click, so both paths reach the
                // same listener and adapter calls.
                if (interactionListener != null && baseAdapter != null) {
                    interactionListener.onADClicked(baseAdapter.getAdInFo(adData));
                }
                if (adInfo != null) {
                    WMLogUtil.d(WMLogUtil.TAG, "onAdCreativeClick:" + adInfo.getTitle());
                }
                if (baseAdapter != null) {
                    baseAdapter.callNativeAdClick(adData);
                }
            }

            @Override
            public void onAdShow(TapFeedAd adInfo) {
                // Exposure goes to the listener as onADExposed and to the adapter as a show.
                if (interactionListener != null && baseAdapter != null) {
                    interactionListener.onADExposed(baseAdapter.getAdInFo(adData));
                }
                if (adInfo != null) {
                    WMLogUtil.d(WMLogUtil.TAG, "onAdShow:" + adInfo.getTitle());
                }
                if (baseAdapter != null) {
                    baseAdapter.callNativeAdShow(adData);
                }
            }

            // This SDK callback is ignored; exposure is reported only from onAdShow.
            @Override
            public void onDistinctAdShow(TapFeedAd adInfo) {
            }
        });

        if (dislikeView != null) {
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dislike callback receives fixed arguments, and the feed ad is disposed
                    // right after, so this wrapper's feed ad is no longer usable.
                    if (dislikeCallback != null) {
                        dislikeCallback.onSelected(0, "tap", true);
                    }
                    if (feedAd != null) {
                        feedAd.dispose();
                    }
                }
            });

        }
    }

}
