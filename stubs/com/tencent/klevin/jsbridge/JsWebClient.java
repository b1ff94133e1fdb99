/*
 * Stand-in for the Klevin ad SDK's JsWebClient (not served): a plain WebViewClient holding the
 * message handler of its web view.
 */
package com.tencent.klevin.jsbridge;

import android.webkit.WebViewClient;

import com.tencent.klevin.core.web.message.JsMessageHandler;

public class JsWebClient extends WebViewClient {
    private JsMessageHandler messageHandler;

    public void setMessageHandler(JsMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }
}
