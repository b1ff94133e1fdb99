/*
 * Stand-in for the Klevin ad SDK's JsBridgeHandler (not served): the bridge handler of a web view.
 */
package com.tencent.klevin.core.web.handler;

import android.webkit.WebView;

public class JsBridgeHandler {
    private final WebView webView;

    public JsBridgeHandler(WebView webView) {
        this.webView = webView;
    }
}
