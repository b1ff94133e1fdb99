/*
 * Derives a NetworkState from the active NetworkInfo and the connectivity-change broadcast, and
 * reports changes to a NetworkMonitorManager. The constructor registers a receiver on the
 * application context and then reads the current info. Each broadcast refreshes networkInfo under
 * lock, maps it through toState, and updateState dispatches only when the state's code changes.
 * The isWifi, isMobile and hasInternet queries read the cached NetworkInfo rather than asking the
 * system again.
 */
package com.tencent.klevin.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.klevin.KlevinManager;

public class LegacyNetworkMonitor implements NetworkMonitor {
    private final NetworkMonitorManager listener;
    private final Object lock = new Object();
    /**
     * Last active NetworkInfo, written by the receiver and read by the queries, always under lock;
     * null means no active network.
     */
    private NetworkInfo networkInfo;
    private NetworkState currentState;

    public LegacyNetworkMonitor(Context context, NetworkMonitorManager listener) {
        this.listener = listener;
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the application context, which holds the receiver, and through it this
        // monitor, for as long as the registration lasts.
        context.getApplicationContext().registerReceiver(new ConnectivityReceiver(this), filter);
        networkInfo = getNetworkInfo(context);
        currentState = toState(networkInfo);
    }

    @Override
    public boolean isMobile() {
        synchronized (lock) {
            return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        }
    }

    /**
     * isConnectedOrConnecting is also true while a connection is still being set up.
     */
    @Override
    public boolean hasInternet() {
        synchronized (lock) {
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
    }

    @Override
    public boolean isWifi() {
        synchronized (lock) {
            return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
    }

    /**
     * A null context, a missing service or any Throwable from either lookup yields null, which
     * toState maps to NONE.
     */
    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = null;
        try {
            cm = context != null ? (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) : null;
        } catch (Throwable ignore) {
        }
        if (cm == null) {
            return null;
        }
        NetworkInfo info = null;
        try {
            info = cm.getActiveNetworkInfo();
        } catch (Throwable ignore) {
        }
        return info;
    }

    @Override
    public NetworkState getState() {
        return currentState;
    }

    /**
     * Compares by code, so a broadcast that leaves the state unchanged triggers no dispatch.
     */
    private void updateState(NetworkState newState) {
        if (newState.code != currentState.code) {
            currentState = newState;
            listener.dispatchState(newState);
        }
    }

    /**
     * Wi-Fi maps to WIFI, and mobile maps by subtype, e.g. NETWORK_TYPE_HSPA gives MOBILE_3G. Any
     * other connection type, or an unrecognised mobile subtype whose name is not listed, gives
     * UNKNOWN.
     */
    private static NetworkState toState(NetworkInfo info) {
        if (info == null) {
            return NetworkState.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkState.WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            int subtype = info.getSubtype();
            switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkState.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return NetworkState.MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkState.MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkState.MOBILE_5G;
            // The name checks are case-insensitive, so "wcdma" also counts as 3G; any other name
            // falls through to UNKNOWN.
            default: {
                // Some devices only report the 3G standard by its subtype name
                String subtypeName = info.getSubtypeName();
                if ("TD-SCDMA".equalsIgnoreCase(subtypeName) || "WCDMA".equalsIgnoreCase(
                        subtypeName) || "CDMA2000".equalsIgnoreCase(subtypeName)) {
                    return NetworkState.MOBILE_3G;
                }
            }
            }
        }
        return NetworkState.UNKNOWN;
    }

    /**
     * Static nested class holding an explicit owner reference; it writes the owner's networkInfo
     * directly under the owner's lock.
     */
    private static class ConnectivityReceiver extends BroadcastReceiver {
        private final LegacyNetworkMonitor owner;

        public ConnectivityReceiver(LegacyNetworkMonitor owner) {
            this.owner = owner;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any Throwable from refreshing or dispatching is passed to
            // KlevinManager.reportException instead of escaping onReceive.
            try {
                NetworkState update;
                synchronized (owner.lock) {
                    owner.networkInfo = getNetworkInfo(context);
                    update = toState(owner.networkInfo);
                }
                owner.updateState(update);
            } catch (Throwable e) {
                KlevinManager.reportException(e);
            }
        }
    }
}
