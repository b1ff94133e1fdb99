/*
 * Stand-in for the TapTap rewarded video: showing it plays a blank ad over the activity, reporting its
 * show and each click, then the reward, the video's completion and the close.
 */
package com.tapsdk.tapad;

import android.app.Activity;

public class TapRewardVideoAd extends BaseTapAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int amount, String name, int errorCode, String errorMessage);

        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;

    TapRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        BlankAdView.play(activity, listener::onAdShow, listener::onAdClick, () -> {
            listener.onRewardVerify(true, 0, "", 0, "");
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }
}
