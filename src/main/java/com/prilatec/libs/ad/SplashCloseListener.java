/*
 * Reacts to the lifecycle of a shown CSJ splash ad. Only closing acts: it moves on through the
 * owning listener's AdsCsj, whatever closeType says.
 */
package com.prilatec.libs.ad;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

class SplashCloseListener implements CSJSplashAd.SplashAdListener{

    final AdsCsjSplashListener splashListener;

    SplashCloseListener(AdsCsjSplashListener splashListener){
        this.splashListener=splashListener;
    }
    @Override
    public void onSplashAdShow(CSJSplashAd ad){
        //开屏广告展示后的回调
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad){
        //开屏广告点击后的回调
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad,int closeType){
        //开屏广告关闭时的回调
        splashListener.adsCsj.jumpMainActivity();
    }
}
