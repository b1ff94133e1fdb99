/*
 * Stand-in for ToBid's native ad loader. A load answers on the main thread: it fails when the
 * placement id is empty, else fills with one blank self-rendered ad, whose media is a plain View.
 * The ad reports its exposure when the view bound for interaction is first on screen, and a click
 * when one of its click views is clicked.
 */
package com.velrilio.sdk.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAd {

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    private final Context context;
    private final String placementId;
    private final List<WMNativeAdData> adDataList = new ArrayList<>();

    public WMNativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void loadAd(NativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onError(WindMillError.ERROR_AD_LOAD, placementId);
                return;
            }
            adDataList.clear();
            adDataList.add(new BlankAd(new AdInfo(placementId)));
            listener.onFeedAdLoad(placementId);
        });
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return adDataList;
    }

    private static final class BlankAd extends WMNativeAdData {
        private final AdInfo info;
        private NativeAdInteractionListener listener;
        private boolean exposed;

        BlankAd(AdInfo info) {
            this.info = info;
        }

        @Override
        public int getAdPatternType() {
            return WMNativeAdDataType.NATIVE_VIDEO_AD;
        }

        @Override
        public void setInteractionListener(NativeAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void bindMediaView(Context context, ViewGroup mediaLayout) {
            mediaLayout.removeAllViews();
            mediaLayout.addView(new View(context));
        }

        @Override
        public void bindViewForInteraction(Context context, View view, List<View> clickViews, List<View> creativeViews, View dislikeView) {
            List<View> views = new ArrayList<>();
            if (clickViews != null) views.addAll(clickViews);
            if (creativeViews != null) views.addAll(creativeViews);
            for (View v : views) {
                v.setOnClickListener(x -> {
                    if (listener != null) listener.onADClicked(info);
                });
            }
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (exposed) return;
                    exposed = true;
                    if (listener != null) listener.onADExposed(info);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }
}
