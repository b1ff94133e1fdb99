/*
 * Contract for an ad provider covering init, banner, native, interstitial, reward and splash ads.
 * The default methods fill the optional callbacks with null and route to the full abstract
 * versions, so providers implement only those.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;

public interface IAds {

    /**
     * Outcome codes for a reward ad, handed to actionFail; toString returns the readable message
     * instead of the constant name.
     */
    enum ERewardState {
        fail("不成功"), success("成功"),
        disable("后台不启用, 没有初始化"), noInit("没有初始化"), noReady("没有准备"), dropOut("中途退出");

        private String msg;

        ERewardState(String msg) {
            this.msg = msg;
        }

        @Override
        public String toString() {
            return msg;
        }
    }

    /**
     * 显示广告
     */
    void showBanner(Activity activity, ViewGroup bannerLY);

    /**
     * 显示广告 native
     */
    void showNative(Activity activity, ViewGroup nativeLY);

    default void initSDKAd(Activity activity, Action actionInitAdFinish) {
        initSDKAd(activity, actionInitAdFinish, null);
    }
    void initSDKAd(Activity activity, Action actionInitAdFinish, Action actionSplashFinish);

    default void showInterstitial(Activity activity) {
        showInterstitial(activity, null);
    }

    default void showInterstitial(Activity activity, Action actionInterstitialFinish) {
        showInterstitialSuccess(activity, null, null, actionInterstitialFinish);
    }

    void showInterstitialSuccess(Activity activity, Action actionInitAdFinish, Action1<String> actionFail, Action actionInterstitialFinish);

    /**
     * Passes actionRewardFinish in the actionInitAdFinish slot with null as the last argument, and
     * also runs it when the ad is unavailable (noInit, noReady, disable) so the user still gets
     * the reward; fail and dropOut skip it.
     */
    default void showReward(Activity activity, Action actionRewardFinish) {
        showRewardSuccess(activity, actionRewardFinish, v -> {
            if (v == ERewardState.noInit || v == ERewardState.noReady || v == ERewardState.disable) {
                if (actionRewardFinish != null)
                    actionRewardFinish.invoke();
            }
        }, null);
    }

    void loadReward(Activity activity, Action actionInitAdFinish, Action1<String> actionFail, Action actionReward);

    /**
     * As in showReward, the finish action goes in the actionInitAdFinish slot, but here with no
     * failure handler.
     */
    default void showRewardSuccess(Activity activity, Action actionRewardFinish) {
        showRewardSuccess(activity, actionRewardFinish, null, null);
    }

    void showRewardSuccess(Activity activity, Action actionInitAdFinish, Action1<ERewardState> actionFail, Action actionRewardFinish);

    default void showSplash(Activity activity) {
        showSplash(activity, null);
    }

    void showSplash(Activity activity, Action actionSplashFinish);
}
