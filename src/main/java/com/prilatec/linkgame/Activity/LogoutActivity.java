/*
 * Logs out on creation by removing the stored login openid, then calling App.goc with
 * App.loginActivity.
 */
package com.prilatec.linkgame.Activity;

import android.os.Bundle;

import com.prilatec.libs.utils.App;

public class LogoutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.removeLoginOpenid(this);
        App.goc(this,App.loginActivity);
    }
}
