/*
 * Stand-in for the Klevin ad SDK's NetworkState (not served): the network states the monitors
 * of com.tencent.klevin.network return, each with its own code.
 */
package com.tencent.klevin.network;

public enum NetworkState {
    NONE(0), WIFI(1), MOBILE_2G(2), MOBILE_3G(3), MOBILE_4G(4), MOBILE_5G(5), UNKNOWN(-1);

    public final int code;

    NetworkState(int code) {
        this.code = code;
    }
}
