/*
 * Drives a CSJ splash ad. When rendering succeeds it installs a close listener and overlays the
 * splash view on the activity's decor view. It then posts an ad log request and shows the server's
 * msg as a toast on toastActivity. A load failure, a render failure or a close handled by
 * SplashCloseListener each ends in adsCsj.jumpMainActivity(). Load success only logs, because
 * display waits for the render callback.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.prilatec.libs.utils.App;

import java.util.Map;

class AdsCsjSplashListener implements TTAdNative.CSJSplashAdListener{
    final AdsCsj adsCsj;
    final Activity activity;
    final Activity toastActivity;

    /**
     * @param activity      activity whose decor view hosts the splash view
     * @param toastActivity activity used to show the ad log result toast
     */
    AdsCsjSplashListener(AdsCsj adsCsj,Activity activity,Activity toastActivity){
        this.adsCsj = adsCsj;
        this.activity=activity;
        this.toastActivity=toastActivity;
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        //设置 开屏广告 是否关闭 回调监听
        csjSplashAd.setSplashAdListener(new SplashCloseListener(this));
        //开屏广告 渲染成功后展示
        App.v("穿山甲 开屏广告 渲染成功后，展示广告");

        View mSplashView = csjSplashAd.getSplashView();
        // Adding the view to the decor view places the splash above the activity's own content
        // rather than inside its layout.
        ViewGroup contentView = ((ViewGroup) activity.getWindow().getDecorView());
        //布局参数 撑满整个屏幕
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        //水平居中以及垂直居中
        layoutParams.gravity = Gravity.CENTER;
        mSplashView.setLayoutParams(layoutParams);

        contentView.addView(mSplashView);


        Map par= App.buildParams();
        par.put("json","");
        par.put("state_text", "开屏广告成功展示 广告获取奖励");
        App.posts("/api/ad_ecpm/ad_log", par, value -> {

            // Both branches toast the response msg, so the user sees the server's reply whether or
            // not the request failed.
            if (value.isFail()) {
                App.toast(toastActivity, value.value("msg"));
                return;
            }
            App.toast(toastActivity, value.value("msg"));

        });


    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
        App.v("穿山甲 开屏广告 渲染失败 "+error.getCode()+" "+error.getMsg());
        // On a render failure the splash is skipped and the app moves straight on to the main
        // screen.
        adsCsj.jumpMainActivity();
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {
        App.v("穿山甲 开屏广告 "+"onSplashLoadSuccess");

    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        // On a load failure no render callback follows, so the app moves on to the main screen
        // here.
        App.v("穿山甲 开屏广告 "+"csjAdError"+error.getCode()+" "+error.getMsg());
        // 关闭开屏
        adsCsj.jumpMainActivity();
    }
}
