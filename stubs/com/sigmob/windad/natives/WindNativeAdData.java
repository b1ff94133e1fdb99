/*
 * Stand-in for one Sigmob native ad (com.sigmob.windad.natives.WindNativeAdData): a blank ad with
 * empty texts. Binding it to views shows it (exposure); its media view is a blank view that starts
 * and completes; a click on a clickable view reports a click, one on the dislike view the dislike.
 */
package com.sigmob.windad.natives;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class WindNativeAdData {
    public interface NativeADEventListener {
        void onADExposed();

        void onADClicked();
    }

    public interface NativeADMediaListener {
        void onVideoStart();

        void onVideoCompleted();
    }

    public interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DislikeInteractionCallback dislikeCallback;

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getCTAText() {
        return "";
    }

    public void bindViewForInteraction(View view, List<View> clickableViews, List<View> creativeViewList,
                                       View disLikeView, NativeADEventListener listener) {
        View.OnClickListener click = v -> listener.onADClicked();
        for (View v : clickableViews) v.setOnClickListener(click);
        for (View v : creativeViewList) v.setOnClickListener(click);
        if (disLikeView != null) {
            disLikeView.setOnClickListener(v -> {
                if (dislikeCallback != null) dislikeCallback.onSelected(0, "", true);
            });
        }
        handler.post(listener::onADExposed);
    }

    public void bindMediaView(ViewGroup mediaLayout, NativeADMediaListener listener) {
        mediaLayout.removeAllViews();
        mediaLayout.addView(new View(mediaLayout.getContext()));
        handler.post(() -> {
            listener.onVideoStart();
            listener.onVideoCompleted();
        });
    }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }
}
