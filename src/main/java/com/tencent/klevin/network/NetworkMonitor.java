/*
 * Queries for current network state, connection type and internet reachability.
 */
package com.tencent.klevin.network;

public interface NetworkMonitor {
    NetworkState getState();

    boolean isWifi();

    boolean isMobile();

    boolean hasInternet();
}
