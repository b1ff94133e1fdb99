/*
 * Fills an ad container with the first native ad a load returns. The ad's interaction listener is
 * bound through the owning AdsTobid first. The ad is then either rendered by the SDK itself
 * (express ad) or laid out into a new SDK container by NativeAdDemoRender. Either way the
 * resulting view replaces everything in adContainer. Load errors are only logged, and ads after
 * the first in the list are not used.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.natives.WMNativeAd;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.prilatec.libs.ad.tobid.natives.NativeAdDemoRender;
import com.prilatec.libs.utils.App;

import java.util.List;

class AdsTobidNativeLoadListener implements WMNativeAd.NativeAdLoadListener {
    final AdsTobid adsTobid;
    final WMNativeAd nativeAd;
    final Activity that;
    final ViewGroup adContainer;

    AdsTobidNativeLoadListener(AdsTobid adsTobid, WMNativeAd nativeAd, Activity that,
                           ViewGroup adContainer) {
        this.adsTobid = adsTobid;
        this.nativeAd = nativeAd;
        this.that = that;
        this.adContainer = adContainer;
    }

    @Override
    public void onError(WindMillError error, String placementId) {
        // Only logged; the container is left as it was.
        App.d("tobid显示原生广告 Error:" + error.toString()+":"+placementId);

    }

    @Override
    public void onFeedAdLoad(String placementId) {
        List<WMNativeAdData> mNativeADDataList = nativeAd.getNativeADDataList();
        // A null or empty list leaves the container untouched.
        if (mNativeADDataList != null && mNativeADDataList.size() > 0) {
            WMNativeAdData nativeADData = mNativeADDataList.get(0);
            //绑定交互
            adsTobid.bindListenerNative(that, nativeADData);
            boolean isExpressAd = nativeADData.isExpressAd();
            if (isExpressAd) {
                // render() is called before the view is fetched with getExpressAdView().
                nativeADData.render();
                View adView = nativeADData.getExpressAdView();
                // With a null adContainer the ad is still bound and rendered, but nothing is
                // placed on screen.
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            } else {
                // Self-rendered ads need a fresh WMNativeAdContainer; connectAdToView lets the
                // render object fill it from the ad data, and that container is what gets added to
                // adContainer.
                WMNativeAdContainer nativeAdContainer = new WMNativeAdContainer(that);
                NativeAdDemoRender adRender = new NativeAdDemoRender();
                nativeADData.connectAdToView(that, nativeAdContainer, adRender);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(nativeAdContainer);
                }
            }
        }
    }
}
