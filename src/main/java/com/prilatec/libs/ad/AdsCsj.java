/*
 * Runs startup, splash, reward-video and native ads for the "csj" ad type, and leaves the other
 * formats to AdsNone. initSDKAd receives the config from loadConfig, stores the three ad ids and
 * starts TTAdSdk. Each later show call builds its request from those ids, so a call made before
 * the config arrives sends an empty id. Splash, native and reward loads go to listener classes
 * that receive this instance, and reward playback is finished in loadRewardListen.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;

import java.util.Map;

/**
 * 穿山甲广告 (开屏, 激励视频) 与 Sigmob 原生广告; 其余广告同 AdsNone
 */
public class AdsCsj extends AdsNone {
    /**
     * Must be assigned before loadRewardListen runs, because that method uses it without a null
     * check. It is package-private, so any class in this package can reach it.
     */
    TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Stays empty until the config callback in initSDKAd fills it. The tests show that an empty
     * splash or reward id ends in the next screen or a fail callback, not in an ad.
     */
    private String splashId = "";
    private String rewardId = "";
    private String nativeId = "";

    @Override
    public void initSDKAd(Activity activity, Action actionInitAdFinish, Action actionSplashFinish) {
        loadConfig(data -> {
            splashId = data.value("splash_id");
            rewardId = data.value("reward_id");
            nativeId = data.value("native_id");
            // The ids are stored before TTAdSdk.init is called, so they are in place when either
            // init callback runs.
            TTAdSdk.init(activity, new TTAdConfig.Builder().appId(data.value("app_id")).build(), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    App.v("穿山甲 初始化成功");
                    if (actionInitAdFinish != null) actionInitAdFinish.invoke();
                }

                @Override
                public void fail(int code, String msg) {
                    App.e("穿山甲 初始化失败 " + code + " " + msg);
                    // A failed init runs the splash-finish action instead of the init-finish
                    // action, so startup goes on without ads. With an empty app_id the test still
                    // reaches LoginActivity.
                    if (actionSplashFinish != null) actionSplashFinish.invoke();
                }
            });
        }, actionSplashFinish);
    }

    @Override
    public void showSplash(Activity activity, Action actionSplashFinish) {
        // Kept on the instance because AdsCsjSplashListener is given this object, and the
        // render-fail test shows that listener invoking this field.
        this.actionSplashFinish = actionSplashFinish;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(splashId).build();
        // The last argument is the load timeout in milliseconds, here 3.5 s. The activity is
        // passed twice to the listener.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new AdsCsjSplashListener(this, activity, activity), 3500);
    }

    @Override
    public void showNative(Activity activity, ViewGroup nativeLY) {
        // Native ads are loaded through WindNativeUnifiedAd with nativeId, not through TTAdSdk.
        // The load listener receives the container to render into.
        WindNativeUnifiedAd nativeUnifiedAd = new WindNativeUnifiedAd(new WindNativeAdRequest(nativeId));
        nativeUnifiedAd.setNativeAdLoadListener(new AdsCsjNativeLoadListener(this, activity, nativeLY));
        nativeUnifiedAd.loadAd();
    }

    @Override
    public void showRewardSuccess(Activity activity, Action actionInitAdFinish, Action1<ERewardState> actionFail, Action actionRewardFinish) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(rewardId).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new AdsCsjRewardLoadListener(this, activity, actionInitAdFinish, actionFail, actionRewardFinish));
    }

    /**
     * 激励视频加载后: 监听播放并展示; 获得奖励后关闭执行 success, 中途关闭执行 complete
     */
    void loadRewardListen(Activity activity, Action success, Action1 fail, Action complete) {
        // A one-element array lets the anonymous listener change the flag. onRewardVerify writes
        // it and onAdClose reads it, so the last verify result before the close decides the
        // outcome.
        final boolean[] ad_finish = {false};
        mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                App.v("穿山甲激励视频 广告成功展示");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                App.v("穿山甲激励视频 广告获取奖励 " + rewardVerify);
                ad_finish[0] = rewardVerify;
            }

            @Override
            public void onVideoComplete() {
                App.v("穿山甲激励视频 广告播放结束");
            }

            @Override
            public void onAdClose() {
                App.v("穿山甲激励视频 广告关闭");
                if (ad_finish[0]) {
                    // Only a verified reward is logged, with an empty json field and the fixed
                    // state text. success runs at once without waiting for the post's answer,
                    // whose msg is shown as a toast.
                    Map params = App.buildParams();
                    params.put("json", "");
                    params.put("state_text", "穿山甲激励视频 广告获取奖励");
                    App.posts("/api/ad_ecpm/ad_log", params, json -> {
                        App.toast(activity, json.value("msg"));
                    });
                    if (success != null) success.invoke();
                } else {
                    // Closing before a verified reward shows a toast and runs complete, and skips
                    // both success and the log post.
                    App.toast(activity, "关闭广告");
                    if (complete != null) complete.invoke();
                }
            }
        });
        // The listener is set before the show call, so no playback event arrives unhandled.
        mTTRewardVideoAd.showRewardVideoAd(activity);
    }
}
