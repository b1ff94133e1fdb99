/*
 * Stand-in for ToBid's banner view. A load answers on the main thread: it fails when the placement
 * id is empty, else fills the view with one blank ad (a plain View). The banner reports its show when
 * it is first on screen (attached to a window), and a click when the ad is clicked.
 */
package com.velrilio.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

public class WMBannerView extends FrameLayout {
    private WMBannerAdListener listener;
    private String placementId;
    private boolean ready;
    private boolean shown;

    public WMBannerView(Context context) {
        super(context);
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String placementId) {
        this.placementId = placementId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onAdLoadError(WindMillError.ERROR_AD_LOAD, placementId);
                return;
            }
            View ad = new View(getContext());
            ad.setOnClickListener(v -> listener.onAdClicked(new AdInfo(placementId)));
            removeAllViews();
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            ready = true;
            listener.onAdLoadSuccess(placementId);
            if (isAttachedToWindow()) reportShown();
        });
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ready) reportShown();
    }

    private void reportShown() {
        if (shown) return;
        shown = true;
        listener.onAdShown(new AdInfo(placementId));
    }
}
