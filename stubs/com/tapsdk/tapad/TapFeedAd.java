/*
 * Stand-in for the TapTap feed ad: a blank ad (no title, images or app; its media is a plain View).
 * Rendered as an express ad it answers on the main thread with a blank TapFeedAdView; registered for
 * interaction it reports its show once the container is on screen and the clicks of its views. Starting
 * and stopping its video report to its video listener.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.feed.FeedOption;
import com.tapsdk.tapad.feed.TapFeedAdView;
import com.tapsdk.tapad.model.entities.ImageInfo;

import java.util.Collections;
import java.util.List;

public class TapFeedAd extends BaseTapAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TapFeedAd ad);

        void onAdCreativeClick(View view, TapFeedAd ad);

        void onAdShow(TapFeedAd ad);

        void onDistinctAdShow(TapFeedAd ad);
    }

    public interface ExpressRenderListener {
        void onAdClicked(TapFeedAdView view);

        void onAdClosed(TapFeedAdView view);

        void onAdShow(TapFeedAdView view);

        void onRenderFail(TapFeedAdView view, TapFeedAd ad, int code, String message);

        void onRenderSuccess(TapFeedAdView view);
    }

    public interface VideoAdListener {
        void onVideoError(TapFeedAd ad, int errorCode, int extraCode);

        void onVideoPause(TapFeedAd ad);

        void onVideoPrepared(TapFeedAd ad);

        void onVideoStart(TapFeedAd ad);

        void onVideoVolumeOpen(TapFeedAd ad);

        void onVideoVolumeClose(TapFeedAd ad);
    }

    private final Context context;
    private View adView;
    private ExpressRenderListener expressRenderListener;
    private VideoAdListener videoAdListener;

    TapFeedAd(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public List<ImageInfo> getImageInfoList() {
        return Collections.emptyList();
    }

    /** 2: video (its media is getAdView()). */
    public int getImageMode() {
        return 2;
    }

    public int getInteractionType() {
        return 0;
    }

    public ComplianceInfo getComplianceInfo() {
        return null;
    }

    public View getAdView() {
        if (adView == null) adView = new View(context);
        return adView;
    }

    /**
     * This stub ignores the listener and never reports a download state, unlike the real SDK,
     * which reports an app ad's download progress and install to it.
     */
    public void setDownloadListener(TapAppDownloadListener listener) {
    }

    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public void startVideoPlay() {
        if (videoAdListener != null) videoAdListener.onVideoStart(this);
    }

    public void stopVideoPlay() {
        if (videoAdListener != null) videoAdListener.onVideoPause(this);
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           List<View> directDownloadViews, View dislikeView, FrameLayout.LayoutParams logoParams,
                                           AdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) v.setOnClickListener(x -> listener.onAdClicked(x, this));
        }
        if (creativeViews != null) {
            for (View v : creativeViews) v.setOnClickListener(x -> listener.onAdCreativeClick(x, this));
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) return;
                shown = true;
                listener.onAdShow(TapFeedAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        this.expressRenderListener = listener;
    }

    public void render(FeedOption option) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TapFeedAdView[] view = new TapFeedAdView[1];
            view[0] = new TapFeedAdView(context, () -> expressRenderListener.onAdShow(view[0]), () -> expressRenderListener.onAdClicked(view[0]));
            view[0].setLayoutParams(new ViewGroup.LayoutParams(option.getExpressWidth(), option.getExpressHeight()));
            expressRenderListener.onRenderSuccess(view[0]);
        });
    }
}
