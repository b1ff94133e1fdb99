/*
 * Singleton that delegates network queries to a connectivity-callback monitor created in init and
 * fans state changes out to registered listeners. Until init runs, every query gives false or
 * UNKNOWN.
 */
package com.tencent.klevin.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NetworkMonitorManager implements NetworkMonitor {
    private final List<NetworkChangeListener> listeners = new ArrayList<>();
    private NetworkMonitor monitor;

    /**
     * The holder class is initialized on first call, so creation is lazy and made thread-safe by
     * class loading.
     */
    public static NetworkMonitorManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public boolean isWifi() {
        return monitor != null && monitor.isWifi();
    }

    @Override
    public boolean isMobile() {
        return monitor != null && monitor.isMobile();
    }

    @Override
    public boolean hasInternet() {
        return monitor != null && monitor.hasInternet();
    }

    private NetworkMonitorManager() {
    }

    public void init(Context context) {
        monitor = new ConnectivityCallbackMonitor(context, this);
    }

    public void addListener(NetworkChangeListener listener) {
        synchronized (listeners) {
            // Listeners already present by equals are skipped, so one registered twice is notified
            // once.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    void dispatchState(NetworkState state) {
        synchronized (listeners) {
            // Callbacks run while holding the list lock, so a slow listener delays addListener
            // calls on other threads.
            for (NetworkChangeListener l : listeners) {
                l.onStateChanged(state);
            }
        }
    }

    @Override
    public NetworkState getState() {
        return monitor != null ? monitor.getState() : NetworkState.UNKNOWN;
    }

    private static class InstanceHolder {
        private static final NetworkMonitorManager INSTANCE = new NetworkMonitorManager();
    }
}
