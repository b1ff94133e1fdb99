package com.prilatec.libs.ad;

import android.view.ViewGroup;

import com.prilatec.libs.core.Action;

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
}
