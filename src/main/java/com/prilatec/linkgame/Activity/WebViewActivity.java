/*
 * Opens a web view screen for a URL passed in the launch extras under the key url. The static go
 * method starts the screen, onCreate loads the page through the base class's loadUrl, and the back
 * key closes it.
 */
package com.prilatec.linkgame.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.prilatec.libs.utils.App;

public class WebViewActivity extends BaseWebViewActivity {

    public static void go(Activity act, String url) {
        App.go(act, WebViewActivity.class, "url", url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Log.d("Constant", "系统返回");
    }
}
