/*
 * Hosts a full-screen WebView whose page talks to the app through a JavaScript object named
 * android. onCreate sets up the immersive bar, then calls load(), which builds the view, settings
 * and bridge; a page is fetched only when a caller later uses loadUrl, so load must run first.
 * Bridge methods trigger ads, clipboard sharing, toasts, logging and finishing the activity, and
 * report back by running caller-supplied JS expressions through callJsMethod. The back key steps
 * through web history before leaving, and onDestroy tears the view down.
 */
package com.prilatec.linkgame.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gyf.immersionbar.ImmersionBar;
import com.prilatec.libs.utils.Ads;
import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.databinding.ActivityWebViewX5Binding;

/**
 * webview
 */
public class BaseWebViewActivity extends BaseActivity {

    /**
     * Intent extra key that go() writes and both this class's and subclasses' load() read.
     */
    protected static final String ARG_PARAM_URL = "url";

    /**
     * Empty until load() finds a non-empty url extra; the no-argument loadUrl() loads whatever it
     * holds at that moment.
     */
    protected String urlHost = "";
    protected WebView mWebView;

    private static void go(Activity self,String url) {
        App.go(self, BaseWebViewActivity.class, ARG_PARAM_URL, url);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }
    /**
     * Depends on urlHost, so it belongs after load(); with no url extra it loads the empty string.
     */
    public void loadUrl() {
        mWebView.loadUrl(urlHost);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();

        // load() is overridable, so subclasses swap the layout and WebView type here; mWebView
        // stays null until this call returns.
        load();
    }


    public void load() {
        String tempUrl = App.getBundleValue(this, ARG_PARAM_URL);
        if (null != tempUrl && !tempUrl.isEmpty()) urlHost = tempUrl;

        ActivityWebViewX5Binding binding = ActivityWebViewX5Binding.inflate(getLayoutInflater());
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
        // Wide viewport together with overview mode makes the page honour its viewport meta tag
        // and start zoomed out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Zoom is turned off at three levels: no pinch support, no built-in controls and no
        // on-screen zoom buttons.
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);// 加载图片

        /* 默认编码 */
        settings.setDefaultTextEncodingName("utf-8");

        // Compatibility mode lets an HTTPS page load some insecure HTTP subresources, such as
        // images, instead of blocking all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        /* 允许自动播放 */
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDomStorageEnabled(true);
        // 向 JS 暴露 android 接口
        mWebView.addJavascriptInterface(new JsInterface(), "android");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

        Log.d("Constant", "系统返回");
    }

    /** 改写物理按键——返回的逻辑 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the page has history; after two in-page navigations, two
        // presses go back before super.onKeyDown handles the key and the activity can close.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before load() ran; the field is cleared at
        // the end so the block runs once.
        if (null != mWebView) {
            // Loading a blank document replaces the current page so its scripts and media stop,
            // and clearing history drops the back stack before the view is detached and destroyed.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }

    /**
     * ACTION_VIEW with CATEGORY_BROWSABLE hands the URL to an external app such as a browser,
     * which handles any download; startActivity throws ActivityNotFoundException if nothing can
     * open it.
     */
    private void downloadByBrowser(String url) {
        //通过系统浏览下载：
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }


    public class JsInterface {

        @JavascriptInterface
        public String getHost() {
            return App.getHost();
        }

        @JavascriptInterface
        public void onUrl(String urlCopy) {
            // 跳转浏览器下载
            downloadByBrowser(urlCopy);
        }

        @JavascriptInterface
        public void v(String info) {
            App.v("webview: " + info);
        }

        @JavascriptInterface
        public void toast(String msg) {
            App.toast(BaseWebViewActivity.this, msg);
        }

        @JavascriptInterface
        public void activityFinish() {
            BaseWebViewActivity.this.finish();
        }

        // region 广告
        @JavascriptInterface
        public void adShowInterstitial(final String success) {
            Ads.showInterstitial(getActivity() ,()-> {
                if (null != success) {
                    callJsMethod(success);
                }
            });
        }

        @JavascriptInterface
        public void adShowInterstitial() {
            Ads.showInterstitial(getActivity());
        }

        @JavascriptInterface
        public void adShowInterstitialSuccess(final String success , final String fail , final String close) {
            // Three callbacks map to three optional JS expressions: success when the ad reports
            // success, fail with the error code dropped, and close when the ad is dismissed.
            Ads.showInterstitialSuccess(getActivity() , ()->{
                // success
                if (null != success) {
                    callJsMethod(success);
                }
            } , (errCode) ->{
                // fail
                if (null != fail) {
                    callJsMethod(fail);
                }
            } , ()-> {
                // dismiss
                if (null != close) {
                    callJsMethod(close);
                }
            });
        }

        @JavascriptInterface
        public void adShowInterstitialSuccess(final String success) {
            Ads.showInterstitialSuccess(getActivity() , ()->{
                if (null != success) {
                    callJsMethod(success);
                }
            });
        }

        @JavascriptInterface
        public void adShowReward(final String success) {
            Ads.showReward(getActivity() , ()-> {
                if (null != success) {
                    callJsMethod(success);
                }
            });
        }

        @JavascriptInterface
        public void adShowReward() {
            Ads.showReward(getActivity() , ()-> {
            });
        }

        @JavascriptInterface
        public void adShowRewardSuccess(final String success, final String fail, final String close) {
            Ads.showRewardSuccess(getActivity(), () -> {
                // success
                if (null != success) {
                    callJsMethod(success);
                }
            }, (errCode) -> {
                // fail
                if (!loadReward_failText.isEmpty()) {
                    App.toast(getActivity() , loadReward_failText);
                }

                if (null != fail) {
                    callJsMethod(fail);
                }
            }, () -> {
                // dismiss
                if (null != close) {
                    callJsMethod(close);
                }
            });
        }

        @JavascriptInterface
        public void adShowRewardSuccess(final String success) {
            Ads.showRewardSuccess(getActivity(), () -> {
                // success
                if (null != success) {
                    callJsMethod(success);
                }
            });
        }
        // endregion 广告

        @JavascriptInterface
        public void shareUrlCopy(final String success, final String fail, final String close) {
            // 复制邀请链接
            App.posts("/api/share/share_luo_url", null, (resp) -> {
                // On failure both fail and close run, in that order, and the method returns before
                // touching the response data.
                if (resp.isFail()) {
                    App.toast(getActivity() , "服务器繁忙");

                    if (null != fail) {
                        callJsMethod(fail);
                    }

                    if (null != close) {
                        callJsMethod(close);
                    }
                    return;
                }


                // Reads data.url_me_share from the response and copies it to the clipboard;
                // success then close run afterwards, so close fires on either path.
                final String url = resp.obj("data").value("url_me_share");
                App.copyText(getActivity() , url);

                if (null != success) {
                    callJsMethod(success);
                }
                if (null != close) {
                    callJsMethod(close);
                }
            });
        }

    }


    /**
     * 调用前端 js 中的 callJS()
     */
    public void test_callJsMethod() {
        mWebView.loadUrl("javascript: callJS()");
    }

    public void test_callBackJsMethod() {
        mWebView.evaluateJavascript("javascript:callJS()", (value) -> {

        });
    }

    /**
     * Runs methodName as a javascript: URL, so it must be a full expression: "onDone()" becomes
     * "javascript: onDone()", while a bare "onDone" only evaluates the reference. No result comes
     * back.
     */
    public void callJsMethod(String methodName) {
        mWebView.loadUrl("javascript: " + methodName);
    }

    /**
     * Uses the same prefix, but evaluateJavascript passes the expression's result to callback as a
     * JSON-encoded string.
     */
    public void callBackJsMethod(String methodName, ValueCallback<String> callback) {
        mWebView.evaluateJavascript("javascript: " + methodName, callback);
    }

    /**
     * Holds the most recent reward-load error message; empty means no failure has been seen.
     */
    private String loadReward_failText = "";
    public void loadAdReward() {
        // Only the failure callback acts; it stores err so a later failed adShowRewardSuccess can
        // toast it.
        Ads.loadReward(this
                , ()-> {
                }, (err) -> {
                    loadReward_failText = err;

        }, ()-> {
        });
    }
}
