/*
 * Reuses BaseWebViewActivity's screen but overrides load() to inflate a different layout whose web
 * view is a FastWebView. It then applies the same settings, clients and android JS bridge, and
 * finally switches that view's cache mode to FastCacheMode.FORCE. The superclass onCreate calls
 * load(), so this override runs in place of the parent's. No page is fetched here; that happens
 * only when loadUrl is called after onCreate.
 */
package com.prilatec.linkgame.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ryan.github.view.FastWebView;
import com.ryan.github.view.config.FastCacheMode;
import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.databinding.ActivityWebViewX5ChijiBinding;

public class BaseFastWebViewActivity extends BaseWebViewActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Does not call super.load(), so changes to the parent's settings or bridge do not reach this
     * screen unless they are repeated here.
     */
    @Override
    public void load() {
        String tempUrl = App.getBundleValue(this, ARG_PARAM_URL);
        // Keeps the previous urlHost when the url extra is missing or empty.
        if (null != tempUrl && !tempUrl.isEmpty()) urlHost = tempUrl;

        // Inflates ActivityWebViewX5ChijiBinding instead of the parent's layout; the FastWebView
        // cast at the end of load depends on its webView being that type, else it throws
        // ClassCastException.
        ActivityWebViewX5ChijiBinding binding = ActivityWebViewX5ChijiBinding.inflate(getLayoutInflater());
        this.setContentView(binding.getRoot());

        mWebView = binding.webView;

        WebSettings settings = mWebView.getSettings();



        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 标题
                System.out.println("标题在这里");
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 进度
                if (newProgress < 100) {
                    String prg = newProgress + "%";
                } else if (newProgress == 100) {
                    // 加载完成
                    String prg = newProgress + "%";
                }
            }
        });

        // 处理网页导航
        mWebView.setWebViewClient(new android.webkit.WebViewClient() {

            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                System.out.println("开始加载了");
                App.v("webView加载地址:" + url);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                App.v("webView 结束加载:" + url);
            }

        });
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // LOAD_NO_CACHE applies to the WebView's own HTTP cache; the FastCacheMode set at the end
        // of load is a separate setting on the FastWebView.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);// 加载图片

        /* 默认编码 */
        settings.setDefaultTextEncodingName("utf-8");

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        /* 允许自动播放 */
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDomStorageEnabled(true);
        // 向 JS 暴露 android 接口
        mWebView.addJavascriptInterface(new JsInterface(), "android");

        // 缓存模式
        ((FastWebView)mWebView).setCacheMode(FastCacheMode.FORCE);
    }

}
