/*
 * Stand-in for ToBid's native ad: the base of the ads a native load fills with (the SDK's own and the
 * custom adapters'), with the listeners the app and the adapters hand it. Each member does nothing
 * unless an ad overrides it, but connectAdToView, which renders a self-rendered ad through the app's
 * render into the container.
 */
package com.velrilio.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.List;

public abstract class WMNativeAdData {

    public interface NativeAdInteractionListener {
        void onADExposed(AdInfo adInfo);

        void onADClicked(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);

        void onADError(AdInfo adInfo, WindMillError error);
    }

    public interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);
    }

    public interface AppDownloadListener {
        void onIdle();

        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFinished(long totalBytes, String fileName, String appName);

        void onInstalled(String fileName, String appName);
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindMillError error);

        void onVideoStart();

        void onVideoPause();
    }

    /** The compliance details of the app an ad promotes. */
    public interface AppInfo {
    }

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getCTAText() {
        return "";
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public List<String> getImageUrlList() {
        return null;
    }

    public List<WMImage> getImageList() {
        return null;
    }

    public int getAdPatternType() {
        return WMNativeAdDataType.NATIVE_UNKNOWN;
    }

    public int getInteractionType() {
        return 0;
    }

    public int getNetworkId() {
        return 0;
    }

    public AppInfo getAppInfo() {
        return null;
    }

    public Object getOriginNativeAdData() {
        return null;
    }

    public boolean isExpressAd() {
        return false;
    }

    public boolean isNativeDrawAd() {
        return false;
    }

    public View getExpressAdView() {
        return null;
    }

    public void render() {
    }

    public void connectAdToView(Activity activity, WMNativeAdContainer adContainer, WMNativeAdRender adRender) {
        if (adRender == null) return;
        View view = adRender.createView(activity, getAdPatternType());
        adRender.renderAdView(view, this);
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void bindViewForInteraction(Context context, View view, List<View> clickViews, List<View> creativeViews, View dislikeView) {
    }

    public void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes) {
    }

    public void bindMediaView(Context context, ViewGroup mediaLayout) {
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
    }

    public void setMediaListener(NativeADMediaListener listener) {
    }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
    }

    public void setDownloadListener(AppDownloadListener listener) {
    }

    public void startVideo() {
    }

    public void pauseVideo() {
    }

    public void destroy() {
    }
}
