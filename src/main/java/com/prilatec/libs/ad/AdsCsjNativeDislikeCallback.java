/*
 * Clears the native ad's container when the user picks a dislike reason, taking the container from
 * the load listener this callback was built with.
 */
package com.prilatec.libs.ad;

import com.sigmob.windad.natives.WindNativeAdData;
import com.prilatec.libs.utils.App;

class AdsCsjNativeDislikeCallback implements WindNativeAdData.DislikeInteractionCallback {
    final AdsCsjNativeLoadListener nativeListener;

    AdsCsjNativeDislikeCallback(AdsCsjNativeLoadListener nativeListener) {
        this.nativeListener = nativeListener;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        App.v("Sigmob 原生广告 不感兴趣 " + value);
        //用户选择不喜欢原因后，移除广告展示
        if (nativeListener.adContainer != null) {
            nativeListener.adContainer.removeAllViews();
        }
    }
}
