/*
 * Handles loading of a CSJ reward video for AdsCsj. The loaded ad is stored in
 * adsCsj.mTTRewardVideoAd, then control passes to adsCsj.loadRewardListen with the caller's
 * success, fail and complete actions. On error, fail receives IAds.ERewardState.fail and complete
 * runs after it; each is called only if non-null.
 */
package com.prilatec.libs.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;

class AdsCsjRewardLoadListener implements TTAdNative.RewardVideoAdListener {
    final AdsCsj adsCsj;
    final Activity activity;
    final Action success;
    final Action1 fail;
    final Action complete;


    AdsCsjRewardLoadListener(AdsCsj adsCsj,Activity activity, Action success, Action1 fail, Action complete){
        this.adsCsj = adsCsj;
        this.activity=activity;
        this.success =success;
        this.fail=fail;
        this.complete=complete;
    }
    @Override
    public void onError(int code, String message) {
        App.e("穿山甲激励视频加载 失败 " + code + " " + message);
        if (fail != null) fail.invoke(IAds.ERewardState.fail);
        if (complete != null) complete.invoke();
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        adsCsj. mTTRewardVideoAd =ad;
        App.v("穿山甲激励视频加载 "+"开始");
        // The same three actions are handed over, so AdsCsj decides their outcome from here on.
        adsCsj.loadRewardListen(activity,success,fail,complete);
    }

    @Override
    public void onRewardVideoCached() {


    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        // Replaces the reference stored at load with the cached ad instance; nothing else is
        // triggered here.
        adsCsj. mTTRewardVideoAd =ad;
        App.v("穿山甲激励视频加载 "+"完成 "+"可在该回调后进行广告展示");

    }
}
