/*
 * Receives the Sigmob splash ad callbacks for one activity and logs each event. A successful show
 * is reported to the server's ad log endpoint, and the reply's message is toasted. A load failure
 * clears the owning AdsSigmob's splash container and jumps straight on, while a close hands off to
 * that object's jumpWhenCanClick.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.View;

import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;
import com.prilatec.libs.utils.App;

import java.util.Map;

class AdsSigmobSplashListener implements WindSplashADListener {
    final AdsSigmob ads;
    final Activity activity;

    AdsSigmobSplashListener(AdsSigmob ads, Activity activity) {
        this.ads = ads;
        this.activity = activity;
    }

    @Override
    public void onSplashAdShowError(WindAdError windAdError, String placementId) {
        App.v("广告开始展示失败, error 为错误码，placementId 为错误信息 " + placementId.toString() + windAdError.toString());
    }

    @Override
    public void onSplashAdSkip(String placementId) {
        App.v("广告被跳过，placementId 为回调广告位 " + placementId.toString());
    }

    @Override
    public void onSplashAdShow(String placementId) {
        App.v("开屏广告成功展示 " + placementId.toString());
        // The placement id is sent as the "json" field, tagged as a splash ad, on top of the
        // common parameters.
        Map params = App.buildParams();
        params.put("json", placementId.toString());
        params.put("type_ad", "splash");
        params.put("state_text", "开屏广告成功展示 广告获取奖励");
        App.posts("/api/ad_ecpm/ad_log", params, value -> {
            if (value.isFail()) {
                App.toast(activity, value.value("msg"));
                return;
            }
            App.toast(activity, value.value("msg"));
        });
    }

    @Override
    public void onSplashAdLoadSuccess(String placementId) {
        App.v("开屏广告成功加载 " + placementId);
    }

    @Override
    public void onSplashAdLoadFail(WindAdError windAdError, String placementId) {
        App.e("开屏广告展示失败 " + windAdError.toString());
        // Views are removed and the container hidden only when it exists, so nothing from the
        // failed ad stays on screen.
        if (this.ads.splashLY != null) {
            this.ads.splashLY.removeAllViews();
            this.ads.splashLY.setVisibility(View.GONE);
        }
        // A failed load gets no close callback, so navigation must start here.
        this.ads.jumpMainActivity();
    }

    @Override
    public void onSplashAdClick(String placementId) {
        App.v("开屏广告点击 " + placementId.toString());
    }

    @Override
    public void onSplashAdClose(String placementId) {
        App.v("开屏广告关闭 " + placementId.toString());
        this.ads.jumpWhenCanClick();
    }
}
