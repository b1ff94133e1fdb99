/*
 * Drives interstitial, reward, banner and native ads through WindMillAd, and leaves the splash to
 * AdsNone. initSDKAd keeps the whole config and four ids, starts the SDK, preloads one reward ad
 * with no callbacks and then runs the init-finish action. Each banner, native or interstitial call
 * builds a new ad object, and its listener class receives this instance. Reward ads are shown from
 * the ad that loadReward last stored in rewardVideoAd.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.velrilio.sdk.WMAdConfig;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.banner.WMBannerView;
import com.velrilio.sdk.interstitial.WMInterstitialAd;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAd;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.reward.WMRewardAd;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;

import java.util.HashMap;

/**
 * ToBid 广告 (开屏没有接入, 同 AdsNone)
 */
public class AdsTobid extends AdsNone {
    /**
     * Replaced by the config before initSDKAd calls loadReward, so the preloaded reward listener
     * is built with the real config and not with this empty one.
     */
    private App.JsonValue json = new App.JsonValue("");
    private String interstitialId = "";
    private String rewardId = "";
    private String bannerId = "";
    private String nativeId = "";
    /**
     * Null until loadReward first runs, and each loadReward call replaces it. showRewardSuccess
     * reads it to choose between noInit, noReady and showing the ad.
     */
    private WMRewardAd rewardVideoAd;

    @Override
    public void initSDKAd(Activity activity, Action actionInitAdFinish, Action actionSplashFinish) {
        loadConfig(data -> {
            this.json = data;
            interstitialId = data.value("interstitial_id");
            rewardId = data.value("reward_id");
            bannerId = data.value("banner_id");
            nativeId = data.value("native_id");
            WindMillAd.sharedAds().init(activity, data.value("app_id"), new WMAdConfig.Builder().build());
            // The reward ad is preloaded with null actions, so a later showRewardSuccess can find
            // an ad that is already ready.
            loadReward(activity, null, null, null);
            if (actionInitAdFinish != null) actionInitAdFinish.invoke();
        }, actionSplashFinish);
    }

    @Override
    public void showBanner(Activity activity, ViewGroup bannerLY) {
        WMBannerView bannerView = new WMBannerView(activity);
        bannerView.setAdListener(new AdsTobidBannerListener(this, bannerView, bannerLY, activity));
        bannerView.loadAd(bannerId);
    }

    @Override
    public void showNative(Activity activity, ViewGroup nativeLY) {
        WMNativeAd nativeAd = new WMNativeAd(activity, nativeId);
        nativeAd.loadAd(new AdsTobidNativeLoadListener(this, nativeAd, activity, nativeLY));
    }

    /**
     * Only logs the exposure, click, render and error events of a loaded native ad; nothing else
     * is done with them.
     */
    void bindListenerNative(Activity activity, WMNativeAdData nativeAdData) {
        nativeAdData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADExposed(AdInfo adInfo) {
                App.v("tobid原生广告 广告曝光 " + adInfo);
            }

            @Override
            public void onADClicked(AdInfo adInfo) {
                App.v("tobid原生广告 广告被点击 " + adInfo);
            }

            @Override
            public void onADRenderSuccess(AdInfo adInfo, View view, float width, float height) {
                App.v("tobid原生广告 渲染成功 " + adInfo);
            }

            @Override
            public void onADError(AdInfo adInfo, WindMillError error) {
                App.v("tobid原生广告 出错 " + error);
            }
        });
    }

    @Override
    public void showInterstitialSuccess(Activity activity, Action actionInitAdFinish, Action1<String> actionFail, Action actionInterstitialFinish) {
        WMInterstitialAd interstitialAd = new WMInterstitialAd(activity, interstitialId);
        interstitialAd.setInterstitialAdListener(new AdsTobidInterstitialListener(this, interstitialAd, activity, actionInitAdFinish, actionInterstitialFinish, actionFail));
        interstitialAd.loadAd();
    }

    @Override
    public void loadReward(Activity activity, Action actionInitAdFinish, Action1<String> actionFail, Action actionReward) {
        // The flag array is shared with the reward listener, which can change it from its
        // callbacks.
        boolean[] ad_finish = {false};
        WMRewardAd rewardVideoAd = new WMRewardAd(activity, rewardId);
        rewardVideoAd.setRewardedAdListener(new AdsTobidRewardListener(this, ad_finish, actionInitAdFinish, actionReward, rewardVideoAd, activity, actionFail, json));
        // Stored before loadAd, so showRewardSuccess sees this ad while it is still loading and
        // answers noReady.
        this.rewardVideoAd = rewardVideoAd;
        rewardVideoAd.loadAd();
    }

    @Override
    public void showRewardSuccess(Activity activity, Action actionInitAdFinish, Action1<ERewardState> actionFail, Action actionRewardFinish) {
        // The listener built in initSDKAd received null actions. So this call's success action is
        // stored as actionRewardFinish and its finish action as actionRewardClose, on this
        // instance, which that listener holds.
        this.actionRewardFinish = actionInitAdFinish;
        this.actionRewardClose = actionRewardFinish;
        // If no reward ad was ever created the answer is noInit, and one that is not ready gives
        // noReady. Only a ready ad is shown, with an empty options map.
        if (rewardVideoAd == null) {
            if (actionFail != null) actionFail.invoke(ERewardState.noInit);
        } else if (!rewardVideoAd.isReady()) {
            if (actionFail != null) actionFail.invoke(ERewardState.noReady);
        } else {
            rewardVideoAd.show(activity, new HashMap<>());
        }
    }
}
