/*
 * Writes a log line when the native ad is exposed or clicked, and keeps in nativeListener the
 * native load listener it was built with.
 */
package com.prilatec.libs.ad;

import com.sigmob.windad.natives.WindNativeAdData;
import com.prilatec.libs.utils.App;

class AdsCsjNativeEventListener implements WindNativeAdData.NativeADEventListener {
    final AdsCsjNativeLoadListener nativeListener;

    AdsCsjNativeEventListener(AdsCsjNativeLoadListener nativeListener) {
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
