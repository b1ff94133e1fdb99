/*
 * Drives one interstitial ad from load to close and reports the outcome through optional
 * callbacks. Once loaded and ready, the ad shows itself at once on the given activity, and its
 * start of play is posted to the server's ad log. Closing runs success and then complete. A load
 * or play error runs fail with a short fixed message and then complete, so complete is invoked on
 * close, load error and play error alike. Any callback may be null and is then skipped.
 */
package com.prilatec.libs.ad;

import android.app.Activity;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.interstitial.WMInterstitialAd;
import com.velrilio.sdk.interstitial.WMInterstitialAdListener;
import com.velrilio.sdk.models.AdInfo;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;

import java.util.HashMap;
import java.util.Map;

class AdsTobidInterstitialListener implements WMInterstitialAdListener {
    final WMInterstitialAd interstitialAd;
    final Activity that;
    /**
     * Optional; runs only when the ad is closed.
     */
    final Action success;
    /**
     * Optional; runs last on close, load error and play error.
     */
    final Action complete;
    final Action1 fail;
    final AdsTobid adsTobid;

    AdsTobidInterstitialListener(AdsTobid adsTobid, WMInterstitialAd interstitialAd, Activity that, Action success, Action complete, Action1 fail) {
        this.adsTobid = adsTobid;
        this.interstitialAd = interstitialAd;
        this.that = that;
        this.success = success;
        this.complete = complete;
        this.fail = fail;
    }

    @Override
    public void onInterstitialAdLoadSuccess(String placementId) {
        App.v("广告插屏 广告成功加载" + placementId);
        // If the ad is missing or not ready, nothing is shown and no callback fires from this
        // method.
        if (interstitialAd != null && interstitialAd.isReady()) {
            // The show options attach a fixed scene id and scene description to this impression.
            HashMap<String, String> options = new HashMap<>();
            options.put("scene_id", "567");
            options.put("scene_desc", "转盘抽奖");
            // 展示广告
            interstitialAd.show(that, options);
        }
    }

    @Override
    public void onInterstitialAdPlayStart(AdInfo info) {
        App.v("广告插屏 广告成功展示" + info.toString());

        Map params = App.buildParams();
        params.put("json", info.toString());
        params.put("state_text","广告插屏 广告成功展示");
        // Same ad log request as the other ad types: AdInfo string plus state text, with the
        // reply's msg toasted in either case.
        App.posts("/api/ad_ecpm/ad_log", params, json -> {
            if (json.isFail()) {
                App.toast(that, json.value("msg"));
            } else {
                App.toast(that, json.value("msg"));
            }
        });
    }

    @Override
    public void onInterstitialAdPlayEnd(AdInfo info) {
        App.v("广告插屏 广告播放结束" + info.toString());
    }

    @Override
    public void onInterstitialAdClicked(AdInfo info) {
        App.v("广告插屏 广告被点击" + info.toString());
    }

    @Override
    public void onInterstitialAdClosed(AdInfo info) {
        App.v("广告插屏 广告关闭" + info.toString());
        // The order is success first, then complete.
        if (success != null) {
            success.invoke();
        }
        if (complete != null) {
            complete.invoke();
        }
    }


    @Override
    public void onInterstitialAdLoadError(WindMillError error, String serviceId) {
        App.v("广告插屏 广告加载失败" + error.toString());
        if (fail != null) {
            // fail gets a fixed message rather than the SDK error text, which is only logged
            // above.
            fail.invoke("广告加载失败");
        }
        if (complete != null) {
            complete.invoke();
        }
    }


    @Override
    public void onInterstitialAdPlayError(WindMillError error, String serviceId) {
        App.v("广告插屏 广告播放出错" + error.toString());
        if (fail != null) {
            fail.invoke("广告播放出错");
        }
        if (complete != null) {
            complete.invoke();
        }
    }
}
