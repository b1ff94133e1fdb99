package com.prilatec.libs.ad;

import com.sigmob.windad.natives.WindNativeAdData;
import com.prilatec.libs.utils.App;

class AdsCsjClosure5x1 implements WindNativeAdData.NativeADEventListener {
    final AdsCsjClosure5 nativeListener;

    AdsCsjClosure5x1(AdsCsjClosure5 nativeListener) {
        this.nativeListener = nativeListener;
    }

    @Override
    public void onADExposed() {
        App.v("Sigmob 原生广告 曝光");
    }

    @Override
    public void onADClicked() {
        App.v("Sigmob 原生广告 点击");
    }
}
