/*
 * Acts as the launch screen: it copies any "url_host" extra into WebViewX5Activity's static launch
 * URL, then asks App.getOpenid. The first two callbacks record whether login is needed. The third
 * starts the ad SDK and routes to login or main, either after the splash ad or directly if the
 * failure callback runs.
 */
package com.prilatec.linkgame.Activity;

import android.os.Bundle;

import com.prilatec.libs.utils.Ads;
import com.prilatec.libs.utils.App;

public class WelcomeActivity extends BaseActivity {
    /**
     * Set by whichever openid callback ran; jumpMainActivity reads it to choose login or main.
     */
    private boolean is_go_login = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String  url_host = App.getBundleValue(this, "url_host");
        if(url_host != null){
            App.v("url_host "+url_host);
            WebViewX5Activity.urlHostLaunch = url_host;
        }
        App.getOpenid(this,(data)->{
            is_go_login = false;
        },(data)->{
            is_go_login = true;
        },()->{
            Ads.initSDKAd(this,()->{
                Ads.showSplash(this,()->{
                    jumpMainActivity();
                });
            },()->{
                jumpMainActivity();
            });
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause and resume to the ad library.
        Ads.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Ads.onResume();
    }

    private void jumpMainActivity(){
        if(is_go_login){
            App.goc(this, App.loginActivity);
        }else{
            App.goc(this,App.mainActivity);
        }
    }
}
