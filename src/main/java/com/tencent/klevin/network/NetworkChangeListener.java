/*
 * Callback contract for being told of each network state change.
 */
package com.tencent.klevin.network;

public interface NetworkChangeListener {
    void onStateChanged(NetworkState state);
}
