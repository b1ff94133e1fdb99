/*
 * Loads the host's cash-out page with the user's openid, after super.onCreate has built the
 * WebView.
 */
package com.prilatec.linkgame.Activity;

import android.os.Bundle;

import com.prilatec.libs.utils.App;

public class CashOutActivity extends BaseWebViewActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadUrl(App.getHost() + "/index/cash_out/index?openid=" + App.getUserOpenid());
    }

}
