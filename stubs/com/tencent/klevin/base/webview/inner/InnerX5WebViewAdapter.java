/*
 * Stand-in for the Klevin ad SDK's InnerX5WebViewAdapter (not served): holds a WebView and the
 * request handler and web client set on it.
 */
package com.tencent.klevin.base.webview.inner;

import android.content.Context;
import android.webkit.WebView;

import com.tencent.klevin.jsbridge.JsRequestHandler;
import com.tencent.klevin.jsbridge.JsWebClient;

public class InnerX5WebViewAdapter {
    protected final WebView webView;
    private JsRequestHandler requestHandler;

    public InnerX5WebViewAdapter(Context context) {
        webView = new WebView(context);
    }

    public void setRequestHandler(JsRequestHandler requestHandler) {
        this.requestHandler = requestHandler;
    }

    public void setWebClient(JsWebClient webClient) {
        webView.setWebViewClient(webClient);
    }
}
