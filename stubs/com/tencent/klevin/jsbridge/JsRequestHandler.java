/*
 * Stand-in for the Klevin ad SDK's JsRequestHandler (not served): the request handler of a web
 * view, holding its bridge handler.
 */
package com.tencent.klevin.jsbridge;

import com.tencent.klevin.core.web.handler.JsBridgeHandler;

public class JsRequestHandler {
    private JsBridgeHandler bridgeHandler;

    public void setBridgeHandler(JsBridgeHandler bridgeHandler) {
        this.bridgeHandler = bridgeHandler;
    }
}
