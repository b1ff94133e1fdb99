/*
 * Shows a full-screen web view for a single game page. A non-empty url extra passed through go
 * replaces urlHost, and nothing is loaded if urlHost is still null or empty.
 */
package com.prilatec.linkgame.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.prilatec.libs.utils.App;

public class WebViewX5GameActivity extends BaseWebViewActivity {
    public static void go(Activity act, String url) {
        App.go(act, WebViewX5GameActivity.class, "url", url);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.windowFull(this);
        String url_ = App.getBundleValue(this, "url");
        if (url_ != null && !url_.isEmpty()) {
            urlHost = url_;
        }
        if (urlHost != null && !urlHost.isEmpty()) {
            mWebView.loadUrl(urlHost);
        }
    }
}
