/*
 * Shows the first native ad from a windad load inside a given container. On load it builds the ad
 * view through NativeAdDemoRender and wires event, media and dislike callbacks. Each callback
 * receives this listener, so it can reach the shared AdsCsj, activity and container. Load errors
 * are only logged, and nothing is shown.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.prilatec.libs.ad.sigmob.natives.NativeAdDemoRender;
import com.prilatec.libs.utils.App;

import java.util.List;

class AdsCsjNativeLoadListener implements  WindNativeUnifiedAd.WindNativeAdLoadListener{
    final AdsCsj adsCsj;
    final Activity activity;
    final ViewGroup adContainer;


    AdsCsjNativeLoadListener(AdsCsj adsCsj,Activity activity,ViewGroup adContainer){
        this.adsCsj = adsCsj;
        this.activity=activity;
        this.adContainer=adContainer;
         }

    @Override
    public void onAdError(WindAdError error, String placementId) {
        App.d("Sigmob"+"onError:" + error.toString() + ":" + placementId);//在广告加载失败的时候会回调该方法
    }


    @Override
    public void onAdLoad(List<WindNativeAdData> nativeAdDataList, String placementId) {
        // A null or empty list is ignored and the container keeps its current views. Only index 0
        // is used, even when several ads arrive.
        if(nativeAdDataList != null && nativeAdDataList.size() >0) {
            WindNativeAdData nativeAdData = nativeAdDataList.get(0);
            NativeAdDemoRender nativeAdDemoRender = new NativeAdDemoRender();
            View view = nativeAdDemoRender.getNativeAdView(activity, nativeAdData, new AdsCsjNativeEventListener(this), new AdsCsjNativeMediaListener(this));

            nativeAdData.setDislikeInteractionCallback(activity, new AdsCsjNativeDislikeCallback(this));//传入上下文时为获取dislike弹出的dialog


            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With a null container the view is still built and its callbacks registered, but it
            // is never attached. Otherwise old children are cleared first, so only one ad shows,
            // at full width and wrapped height.
            if(adContainer != null) {
                adContainer.removeAllViews();
                adContainer.addView(view, layoutParams);
            }

        }
    }

}
