/*
 * Handles a rewarded video's lifecycle and chains the next load. A successful load clears the
 * shared reward flag and runs success then complete, and the reward event sets the flag. Closing
 * destroys this ad and asks adsTobid to load the next one with the same callbacks. It then either
 * logs the reward to the server and runs adsTobid.actionRewardFinish, or toasts a close notice and
 * runs adsTobid.actionRewardClose. Load errors pass the SDK error text to fail and then run
 * complete.
 */
package com.prilatec.libs.ad;

import android.app.Activity;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.reward.WMRewardAd;
import com.velrilio.sdk.reward.WMRewardAdListener;
import com.velrilio.sdk.reward.WMRewardInfo;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;

import java.util.Map;

class AdsTobidRewardListener implements WMRewardAdListener {
    final AdsTobid adsTobid;
    final Action success;
    final Action complete;
    final Action1 fail;
    final WMRewardAd rewardVideoAd;
    final Activity activity;
    /**
     * One-element array used as a mutable flag and shared by reference with the caller, so writes
     * here are visible to whoever passed it; true means the reward event arrived for the current
     * ad.
     */
    final boolean[] ad_finish;
    AdsTobidRewardListener(AdsTobid adsTobid,boolean[] ad_finish, Action success, Action complete, WMRewardAd rewardVideoAd, Activity activity, Action1 fail, App.JsonValue json) {
        this.ad_finish=ad_finish;
        this.adsTobid = adsTobid;
        this.success = success;
        this.complete = complete;
        this.rewardVideoAd = rewardVideoAd;
        this.activity = activity;
        this.fail = fail;
        this.json = json;
    }

    final App.JsonValue json;

    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        App.v("广告激励视频 广告成功加载" + placementId);
        // Reset on every load so a reward from an earlier ad cannot count for this one.
        ad_finish[0] = false;
        // success and complete fire when the ad is ready to play, not when it is watched; the
        // watched outcome is reported on close through actionRewardFinish or actionRewardClose.
        if (success != null) {
            success.invoke();
        }
        if (complete != null) {
            complete.invoke();
        }
    }


    @Override
    public void onVideoAdPlayEnd(AdInfo info) {
        App.v("广告激励视频 广告播放结束" + info.toString());
    }


    @Override
    public void onVideoAdPlayStart(AdInfo info) {
        App.v("广告激励视频 广告成功展示，媒体可在此记录曝光" + info.toString());
    }

    @Override
    public void onVideoAdClicked(AdInfo info) {
        App.v("广告激励视频 广告被点击" + info.toString());
    }


    @Override
    public void onVideoRewarded(AdInfo info, WMRewardInfo rewardInfo) {
        App.v("广告激励视频 广告获取奖励" + info.toString());
        ad_finish[0] = true;
    }


    @Override
    public void onVideoAdClosed(AdInfo info) {
        App.v("广告激励视频 广告关闭" + info.toString());
        // The finished ad is destroyed, and the next load is requested before the outcome is
        // handled.
        rewardVideoAd.destroy();
        adsTobid.loadReward(activity, success, fail,complete);
        // Example: a viewer who reaches the reward point triggers onVideoRewarded, so the flag is
        // true here and the reward is logged; closing early leaves the false value set at load and
        // takes the else branch.
        if (ad_finish[0]) {
            Map params = App.buildParams();
            params.put("json", info.toString());
            params.put("state_text","广告激励视频 广告获取奖励");
            App.posts("/api/ad_ecpm/ad_log", params, json -> {
                if (json.isFail()) {
                    App.toast(activity, json.value("msg"));
                } else {
                    App.toast(activity, json.value("msg"));
                }
            });
            if (adsTobid.actionRewardFinish != null) {
                adsTobid.actionRewardFinish.invoke();
            }
        } else {
            App.toast(activity, "关闭广告");
            if (adsTobid.actionRewardClose != null) {
                adsTobid.actionRewardClose.invoke();
            }
        }
    }


    @Override
    public void onVideoAdLoadError(WindMillError error, String serviceId) {
        App.v("广告激励视频 广告加载失败" + error.toString());
        if (fail != null) {
            // fail receives the SDK error's string form.
            fail.invoke(error.toString());
        }
       if (complete != null) {
            complete.invoke();
        }
    }

    @Override
    public void onVideoAdPlayError(WindMillError error, String serviceId) {
        App.v("广告激励视频 广告播放出错" + error.toString());

    }
}
