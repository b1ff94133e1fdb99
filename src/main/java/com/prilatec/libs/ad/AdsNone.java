/*
 * Ad provider that shows nothing: each init or show call completes at once by invoking its
 * callbacks synchronously on the calling thread, so callers carry on as if an ad had run.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;

public class AdsNone extends AdsBase {
    @Override
    public void initSDKAd(Activity activity, Action actionInitAdFinish, Action actionSplashFinish) {
        if (actionInitAdFinish != null)
            actionInitAdFinish.invoke();
    }

    @Override
    public void showBanner(Activity activity, ViewGroup bannerLY) {
    }

    @Override
    public void showNative(Activity activity, ViewGroup nativeLY) {

    }

    @Override
    public void showInterstitialSuccess(Activity activity, Action actionInitAdFinish, Action1<String> actionFail, Action actionInterstitialFinish) {
        if (actionInitAdFinish != null) actionInitAdFinish.invoke();

        if (actionInterstitialFinish != null) actionInterstitialFinish.invoke();
    }

    /**
     * Invokes none of its callbacks, so anything waiting on actionReward never runs with this
     * provider.
     */
    @Override
    public void loadReward(Activity activity, Action actionInitAdFinish, Action1<String> actionFail, Action actionReward) {
    }

    /**
     * actionFail is never called, so every reward request counts as completed; the init callback
     * runs before the reward callback.
     */
    @Override
    public void showRewardSuccess(Activity activity, Action actionInitAdFinish, Action1<ERewardState> actionFail, Action actionRewardFinish) {
        if (actionInitAdFinish != null)
            actionInitAdFinish.invoke();

        if (actionRewardFinish != null)
            actionRewardFinish.invoke();
    }

    @Override
    public void showSplash(Activity activity, Action actionSplashFinish) {
        if (actionSplashFinish != null)
            actionSplashFinish.invoke();
    }
}
