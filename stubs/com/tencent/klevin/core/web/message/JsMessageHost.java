/*
 * Stand-in for the Klevin ad SDK's JsMessageHost (not served): what owns a JsMessageHandler.
 */
package com.tencent.klevin.core.web.message;

public interface JsMessageHost {
    JsMessageHandler getMessageHandler();
}
