/*
 * Shows a full-screen web view that displays an interstitial ad on creation, preloads a rewarded
 * ad, and picks its start page in order: the url launch extra, then the static urlHostLaunch, then
 * a fixed default. The client filters navigation. The start page loads normally, and links
 * containing mingames open in a separate game activity only after the rewarded ad calls back. Any
 * other link is left for this web view to load.
 */
package com.prilatec.linkgame.Activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilatec.libs.utils.Ads;
import com.prilatec.libs.utils.App;

public class WebViewX5Activity extends BaseWebViewActivity {

    /**
     * Fallback start URL shared by all instances, used only when no url extra was supplied.
     */
    public static String urlHostLaunch = "";
    public static void go(Activity act, String url) {
        App.go(act, WebViewX5Activity.class, "url", url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ads.showInterstitial(this);
        loadAdReward();
        App.windowFull(this);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String newUrl = request.getUrl().toString();
                // This is an exact string match, so the same page with a different query or
                // fragment is not treated as the start page.
                if (newUrl.equals(urlHost)) {
                    return super.shouldOverrideUrlLoading(view, request);
                } else
                if (newUrl.contains("mingames")) {
                    // mini games open in their own activity after a rewarded ad
                    Ads.showReward(WebViewX5Activity.this.getActivity(), () -> {
                        WebViewX5GameActivity.go(getActivity(), newUrl);
                    });
                    // Returning true stops this web view from loading the link itself.
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                System.out.println("开始加载了");
                App.v("webView加载地址:" + str);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                App.v("webView 结束加载:" + url);
            }
        });
        if (urlHost.isEmpty()) {
            String url_ = App.getBundleValue(this, "url");
            if (url_ != null && !url_.isEmpty()) {
                urlHost = url_;
            }
        }
        if (urlHost.isEmpty() && !urlHostLaunch.isEmpty()) {
            urlHost = urlHostLaunch;
        }
        if (urlHost.isEmpty()) {
            urlHost = "https://minigames.example/mingame/youquxiaochiji/index.html";
        }
        if (urlHost.isEmpty()) {
            urlHost = "file:///android_asset/apps/mingames/mingames.html";
        }
        mWebView.loadUrl(urlHost);
    }
}
