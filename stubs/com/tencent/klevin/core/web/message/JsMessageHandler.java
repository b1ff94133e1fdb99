/*
 * Stand-in for the Klevin ad SDK's JsMessageHandler (not served): receives the messages a web
 * view's page posts; it logs each one under the tag "JsMessageHandler".
 */
package com.tencent.klevin.core.web.message;

import android.util.Log;
import android.webkit.WebView;

public class JsMessageHandler {
    private final WebView webView;

    public JsMessageHandler(WebView webView) {
        this.webView = webView;
    }

    public void handleMessage(String message) {
        Log.i("JsMessageHandler", message);
    }
}
