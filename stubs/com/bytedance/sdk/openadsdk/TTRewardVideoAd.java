/*
 * Stand-in for CSJ's rewarded video ad (com.bytedance.sdk.openadsdk.TTRewardVideoAd). Showing puts a
 * blank view over the activity (show); after the video's length it reports reward, completion and
 * close. A click on the blank view skips the video: the ad closes at once, with no reward.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onRewardVerify(boolean rewardVerify);

        void onVideoComplete();

        void onAdClose();
    }

    /** Length of the blank video, in ms. */
    public static final long VIDEO_LENGTH_MS = 15000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View video = new View(activity);
        Runnable end = () -> {
            decor.removeView(video);
            listener.onRewardVerify(true);
            listener.onVideoComplete();
            listener.onAdClose();
        };
        video.setOnClickListener(v -> {
            handler.removeCallbacks(end);
            decor.removeView(video);
            listener.onAdClose();
        });
        decor.addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        handler.postDelayed(end, VIDEO_LENGTH_MS);
    }
}
