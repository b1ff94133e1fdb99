/*
 * Runs the startup splash through WindAds and WindSplashAD, and leaves every other format to
 * AdsNone. initSDKAd takes splash_id, app_id and app_key from the config and starts the SDK.
 * showSplash then loads the splash and shows it in a full-screen layer added over the activity.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.utils.App;

/**
 * Sigmob 广告 (开屏); 其余广告同 AdsNone
 */
public class AdsSigmob extends AdsNone {
    private String splashId = "";

    @Override
    public void initSDKAd(Activity activity, Action actionInitAdFinish, Action actionSplashFinish) {
        loadConfig(data -> {
            splashId = data.value("splash_id");
            // startWithOptions reports success as a boolean. true runs the init-finish action;
            // false runs the splash-finish action, so startup goes on without an ad.
            boolean started = WindAds.sharedAds().startWithOptions(activity, new WindAdOptions(data.value("app_id"), data.value("app_key")));
            App.v("Sigmob 初始化 " + started);
            if (started) {
                if (actionInitAdFinish != null) actionInitAdFinish.invoke();
            } else {
                if (actionSplashFinish != null) actionSplashFinish.invoke();
            }
        }, actionSplashFinish);
    }

    @Override
    public void showSplash(Activity activity, Action actionSplashFinish) {
        this.actionSplashFinish = actionSplashFinish;
        splashLY = new FrameLayout(activity);
        // addContentView places the layer on top of the existing content and fills the window. The
        // layer is also kept in splashLY.
        activity.addContentView(splashLY, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WindSplashAD splashAD = new WindSplashAD(new WindSplashAdRequest(splashId), new AdsSigmobSplashListener(this, activity));
        splashAD.loadAdAndShow(splashLY);
    }
}
