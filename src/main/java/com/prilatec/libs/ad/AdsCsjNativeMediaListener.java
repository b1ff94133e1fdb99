/*
 * Writes a log line when the native ad's video starts and when it finishes playing, and keeps the
 * native load listener it was built with.
 */
package com.prilatec.libs.ad;

import com.sigmob.windad.natives.WindNativeAdData;
import com.prilatec.libs.utils.App;

class AdsCsjNativeMediaListener implements WindNativeAdData.NativeADMediaListener {
    final AdsCsjNativeLoadListener nativeListener;

    AdsCsjNativeMediaListener(AdsCsjNativeLoadListener nativeListener) {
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
