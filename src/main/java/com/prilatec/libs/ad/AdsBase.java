/*
 * Shared base for ad providers that holds the splash and reward callbacks and gates the jump past
 * the splash screen. The canJumpImmediately flag, set by onPause, onResume and jumpWhenCanClick,
 * makes the jump to actionSplashFinish wait until both a resume and a jump request have happened.
 * loadConfig fetches server ad settings for subclasses.
 */
package com.prilatec.libs.ad;

import android.view.ViewGroup;

import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;

public abstract class AdsBase implements IAds {
    protected Action actionSplashFinish;
    protected ViewGroup splashLY;
    protected Action actionRewardFinish;
    protected Action actionRewardClose;

    protected Boolean canJumpImmediately = false;

    public void onPause() {
        canJumpImmediately = false;
    }

    public void onResume() {
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    /**
     * Two-step gate: the first request after a pause only arms the flag, e.g. onPause sets false,
     * the ad closes and calls this (true), then onResume sees true and jumps.
     */
    public void jumpWhenCanClick() {
        if (canJumpImmediately) {
            jumpMainActivity();
        } else {
            canJumpImmediately = true;
        }
    }

    public void jumpMainActivity() {
        if (actionSplashFinish != null) {
            actionSplashFinish.invoke();
        }
    }

    public void setCanJumpImmediately(Boolean canJumpImmediately) {
        this.canJumpImmediately = canJumpImmediately;
    }

    /**
     * 读取服务器的广告配置 (/api/ad_config/config): 成功时把 data 交给 onConfig, 失败时执行 actionFail
     */
    protected void loadConfig(Action1<App.JsonValue> onConfig, Action actionFail) {
        App.postsHtml("/api/ad_config/config", null, json -> {
            if (json.isFail()) {
                App.e("广告配置获取失败 " + json.value("msg"));
                if (actionFail != null) actionFail.invoke();
                return;
            }
            // Only reached on success, so onConfig and actionFail never both run for one request.
            onConfig.invoke(json.obj("data"));
        }, msg -> {
            App.e("广告配置请求失败 " + msg);
            if (actionFail != null) actionFail.invoke();
        });
    }
}
