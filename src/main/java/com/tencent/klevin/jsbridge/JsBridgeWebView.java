/*
 * Wraps the inner X5 web view adapter with a JavaScript bridge. The constructor hands the bridge
 * handler to a request handler and the message handler to a web client, and installs both on the
 * adapter. It also exposes a script interface whose notice calls pass strings to that same message
 * handler, which getMessageHandler returns to hosts.
 */
package com.tencent.klevin.jsbridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.tencent.klevin.base.webview.inner.InnerX5WebViewAdapter;
import com.tencent.klevin.core.web.handler.JsBridgeHandler;
import com.tencent.klevin.core.web.message.JsMessageHandler;
import com.tencent.klevin.core.web.message.JsMessageHost;

public class JsBridgeWebView extends InnerX5WebViewAdapter implements JsMessageHost {
    /**
     * Java runs field initializers after the superclass constructor returns, so webView here is
     * whatever that constructor left in place.
     */
    private final JsMessageHandler messageHandler = new JsMessageHandler(webView);
    private final JsBridgeHandler bridgeHandler = new JsBridgeHandler(webView);
    private final JsRequestHandler requestHandler = new JsRequestHandler();
    private final JsWebClient webClient = new JsWebClient();

    public JsBridgeWebView(Context context) {
        super(context);
        requestHandler.setBridgeHandler(bridgeHandler);
        webClient.setMessageHandler(messageHandler);
        super.setRequestHandler(requestHandler);
        super.setWebClient(webClient);
        // Messages posted from page scripts are forwarded to the message handler
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void notice(String message) {
                messageHandler.handleMessage(message);
            }
        }, "KlevinJBInterface");
    }

    @Override
    public JsMessageHandler getMessageHandler() {
        return messageHandler;
    }
}
