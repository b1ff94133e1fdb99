/*
 * Stand-in for ToBid's rewarded video. A load answers on the main thread: it fails when the
 * placement id is empty, else fills with one blank ad. Showing it lays the blank ad (a plain View,
 * whose clicks are reported) with a close button over the activity and reports the start; when the
 * video ends (VIDEO_LENGTH_MS later) it reports the reward, the end and the close. The close button
 * closes it at once: closed before the end, there is no reward.
 */
package com.velrilio.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.HashMap;

public class WMRewardAd {
    public static final long VIDEO_LENGTH_MS = 15000;

    private final String placementId;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onVideoAdLoadError(WindMillError.ERROR_AD_LOAD, placementId);
                return;
            }
            ready = true;
            listener.onVideoAdLoadSuccess(placementId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        if (!ready) {
            listener.onVideoAdPlayError(WindMillError.ERROR_AD_PLAY, placementId);
            return;
        }
        ready = false;
        AdInfo info = new AdInfo(placementId);
        FrameLayout frame = new FrameLayout(activity);
        View ad = new View(activity);
        ad.setOnClickListener(v -> listener.onVideoAdClicked(info));
        frame.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        View close = new View(activity);
        close.setContentDescription("close");
        frame.addView(close, new FrameLayout.LayoutParams(48, 48, Gravity.TOP | Gravity.END));
        activity.addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onVideoAdPlayStart(info);

        Handler handler = new Handler(Looper.getMainLooper());
        Runnable closed = () -> {
            ((ViewGroup) frame.getParent()).removeView(frame);
            listener.onVideoAdClosed(info);
        };
        Runnable end = () -> {
            listener.onVideoRewarded(info, new WMRewardInfo());
            listener.onVideoAdPlayEnd(info);
            closed.run();
        };
        handler.postDelayed(end, VIDEO_LENGTH_MS);
        close.setOnClickListener(v -> {
            handler.removeCallbacks(end);
            closed.run();
        });
    }

    public void destroy() {
        ready = false;
    }
}
