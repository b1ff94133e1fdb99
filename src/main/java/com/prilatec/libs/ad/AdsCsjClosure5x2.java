package com.prilatec.libs.ad;

import com.sigmob.windad.natives.WindNativeAdData;
import com.prilatec.libs.utils.App;

class AdsCsjClosure5x2 implements WindNativeAdData.NativeADMediaListener {
    final AdsCsjClosure5 nativeListener;

    AdsCsjClosure5x2(AdsCsjClosure5 nativeListener) {
        this.nativeListener = nativeListener;
    }

    @Override
    public void onVideoStart() {
        App.v("Sigmob 原生广告 视频开始播放");
    }

    @Override
    public void onVideoCompleted() {
        App.v("Sigmob 原生广告 视频播放完成");
    }
}
