/*
 * Hosts a full-screen landscape web page and picks the start URL from the intent's "url" extra,
 * then the static urlHostLaunch, then a fixed default. Its WebViewClient loads the host URL in
 * this view. Any link containing "mingames" is cancelled and opened in a separate game activity
 * only after a rewarded ad. All other links are returned as unhandled, so the WebView loads them
 * itself.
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
import com.prilatec.linkgame.databinding.ActivityWebViewX5Binding;

public class WebViewX5LandscapeChijiActivity extends BaseFastWebViewActivity {
    /**
     * Static, so it is shared across instances; it is read only when no non-empty "url" extra has
     * set urlHost.
     */
    public static String urlHostLaunch = "";
    /**
     * Passes url under the "url" extra, which onCreate reads only while urlHost is still empty.
     */
    public static void go(Activity context,String url){
        App.go(context, WebViewX5LandscapeChijiActivity.class, "url",url);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ActivityWebViewX5Binding.inflate(getLayoutInflater()).getRoot());
        super.onCreate(savedInstanceState);
        // The switch to landscape happens after a 3000 ms delay, not immediately.
        App.delayed(()->{
            App.windowLandscape(this);
        },3000);
        loadAdReward();
        App.windowFull(this);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // An exact match with the start URL falls through to the default handling.
                if (url.equals(urlHost)) {
                    return super.shouldOverrideUrlLoading(view,request);
                }

                //拦截小游戏链接，看完激励广告后再打开
                if (url.contains("mingames")) {
                    // The game activity opens only inside the callback given to showReward. The
                    // original navigation is cancelled by returning true whatever the ad does.
                    Ads.showReward(getActivity(), ()-> {
                       WebViewX5GameActivity.go(getActivity(),url);
                    });
                    //不加载原url
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                System.out.println("开始加载了");
                App.v("webView加载地址:"+s);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                App.v("webView 结束加载:"+url);
            }
        });
        // Each fallback step runs only while urlHost is still empty, so an earlier source wins.
        // For example, with no extra and urlHostLaunch "x", the page loads "x".
        if (urlHost.isEmpty()) {
            String url = App.getBundleValue(this, "url");
            if (url != null && !url.isEmpty()){
                urlHost = url;
            }
        }
        if(urlHost.isEmpty() && !urlHostLaunch.isEmpty()){
            urlHost = urlHostLaunch;
        }
        if(urlHost.isEmpty())
            urlHost = "https://games.example/index.html";
        if(urlHost.isEmpty())
            urlHost = "file:///android_asset/apps/mingames/mingames.html";
        mWebView.loadUrl(urlHost);

    }

}
