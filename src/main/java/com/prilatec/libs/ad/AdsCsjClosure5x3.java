package com.prilatec.libs.ad;

import com.sigmob.windad.natives.WindNativeAdData;
import com.prilatec.libs.utils.App;

class AdsCsjClosure5x3 implements WindNativeAdData.DislikeInteractionCallback {
    final AdsCsjClosure5 nativeListener;

    AdsCsjClosure5x3(AdsCsjClosure5 nativeListener) {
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
