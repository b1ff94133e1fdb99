/*
 * Receives banner ad events for one banner view. On a successful load it places the view into the
 * given container. When the banner is shown it posts the ad info to the server's ad log endpoint
 * and toasts the reply. Load failures are only logged, and click, refresh and close events do
 * nothing.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.banner.WMBannerAdListener;
import com.velrilio.sdk.banner.WMBannerView;
import com.velrilio.sdk.models.AdInfo;
import com.prilatec.libs.utils.App;

import java.util.Map;

class AdsTobidBannerListener implements WMBannerAdListener {
    final AdsTobid adsTobid;
    final WMBannerView bannerView;
    final ViewGroup adContainer;
    /**
     * Activity on which the reply message of the ad log request is toasted.
     */
    final Activity that;

    AdsTobidBannerListener(AdsTobid adsTobid, WMBannerView bannerView, ViewGroup adContainer,
                           Activity that) {
        this.adsTobid = adsTobid;
        this.bannerView = bannerView;
        this.adContainer = adContainer;
        this.that = that;
    }

    @Override
    public void onAdLoadSuccess(String placementId) {
        App.v("横幅广告 广告成功加载 " + placementId);
        // Only a ready view replaces the container's content; if the view is not ready, the
        // container keeps whatever it already held.
        if (bannerView.isReady()) {
            // 广告加载成功
            adContainer.removeAllViews();
            adContainer.addView(bannerView);
        }
    }

    @Override
    public void onAdLoadError(WindMillError error, String placementId) {
        App.v("横幅广告 广告加载失败 " + error + " " + placementId);
        // 广告加载失败
    }

    @Override
    public void onAdShown(AdInfo info) {
        App.v("横幅广告 广告成功展示 " + info);

        // The log request carries the AdInfo string under json plus a fixed state text; the
        // reply's msg field is toasted whether the request failed or not.
        Map params = App.buildParams();
        params.put("json", info.toString());
        params.put("state_text", "横幅广告 广告成功展示");
        App.posts("/api/ad_ecpm/ad_log", params, json -> {
            if (json.isFail()) {
                App.toast(that, json.value("msg"));
            } else {
                App.toast(that, json.value("msg"));
            }
        });

    }

    @Override
    public void onAdClicked(AdInfo info) {
    }

    @Override
    public void onAdAutoRefreshed(AdInfo info) {
    }

    @Override
    public void onAdAutoRefreshFail(WindMillError error, String placementId) {
    }

    @Override
    public void onAdClosed(AdInfo info) {
    }
}
