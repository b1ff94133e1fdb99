/*
 * Follows the system default network through a ConnectivityManager callback and reduces it to a
 * NetworkState that is pushed to a NetworkMonitorManager when it changes. The constructor takes a
 * snapshot of the active network and its state, then registers for default-network callbacks.
 * onCapabilitiesChanged and onLost recompute the state, and updateState dispatches only when the
 * state's code differs. The isWifi, isMobile and hasInternet queries read live capabilities of the
 * last recorded network. Access to that network is serialised through lock.
 */
package com.tencent.klevin.network;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import com.tencent.klevin.utils.PermissionUtils;

public class ConnectivityCallbackMonitor
        extends ConnectivityManager.NetworkCallback
        implements NetworkMonitor {
    private final ConnectivityManager connectivityManager;
    private final TelephonyManager telephonyManager;
    private final NetworkMonitorManager listener;
    private final Object lock = new Object();
    private Network activeNetwork;
    /**
     * Read once at construction, so a permission granted later does not make generation detection
     * start working.
     */
    private boolean hasPhoneStatePermission;
    private NetworkState currentState;

    public ConnectivityCallbackMonitor(Context context, NetworkMonitorManager listener) {
        this.listener = listener;
        connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        telephonyManager = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        hasPhoneStatePermission = PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE);
        activeNetwork = findActiveNetwork();
        // The initial state is computed before the callback is registered, so updateState always
        // has a non-null currentState to compare against.
        currentState = resolveState(activeNetwork);
        if (connectivityManager != null) {
            connectivityManager.registerDefaultNetworkCallback(this);
        }
    }

    private Network findActiveNetwork() {
        return connectivityManager != null ? connectivityManager.getActiveNetwork() : null;
    }

    @Override
    public NetworkState getState() {
        return currentState;
    }

    @Override
    public boolean isWifi() {
        // Capabilities are fetched fresh on every call, so the answer follows the recorded
        // network's current transports rather than the cached state.
        synchronized (lock) {
            if (activeNetwork != null) {
                NetworkCapabilities capabilities =
                        connectivityManager.getNetworkCapabilities(activeNetwork);
                return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE));
            }
            return false;
        }
    }

    @Override
    public boolean isMobile() {
        synchronized (lock) {
            if (activeNetwork != null) {
                NetworkCapabilities capabilities =
                        connectivityManager.getNetworkCapabilities(activeNetwork);
                return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
            return false;
        }
    }

    /**
     * Requires the validated capability, so a network that is connected but has not passed
     * validation reports false here and NONE from resolveState.
     */
    @Override
    public boolean hasInternet() {
        synchronized (lock) {
            if (activeNetwork != null) {
                NetworkCapabilities capabilities =
                        connectivityManager.getNetworkCapabilities(activeNetwork);
                return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
            return false;
        }
    }

    /**
     * Only records the network; the state is not recomputed until capabilities arrive or the
     * network is lost.
     */
    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        synchronized (lock) {
            activeNetwork = network;
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        super.onCapabilitiesChanged(network, capabilities);
        NetworkState update;
        synchronized (lock) {
            activeNetwork = network;
            update = resolveState(network);
        }
        // Dispatch happens outside the lock, so listeners are called without this monitor's lock
        // held.
        updateState(update);
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        synchronized (lock) {
            activeNetwork = null;
        }
        // Losing the default network always reports NONE, whatever the previous state was.
        updateState(NetworkState.NONE);
    }

    /**
     * Compares by code, so a recomputation that yields the same state triggers no dispatch.
     */
    private void updateState(NetworkState newState) {
        if (newState.code != currentState.code) {
            currentState = newState;
            listener.dispatchState(newState);
        }
    }

    /**
     * Checks run in order: no network, no capabilities or no validation gives NONE; Wi-Fi or Wi-Fi
     * Aware gives WIFI; cellular is mapped by radio type. Example: validated cellular reporting
     * NETWORK_TYPE_LTE with the permission gives MOBILE_4G. Without the permission, or for another
     * transport such as Ethernet, the result is UNKNOWN.
     */
    private NetworkState resolveState(Network network) {
        if (network == null) {
            return NetworkState.NONE;
        }
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return NetworkState.NONE;
        }
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            return NetworkState.NONE;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
            return NetworkState.WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            // The radio generation can only be read with the phone state permission
            if (telephonyManager != null && hasPhoneStatePermission) {
                switch (telephonyManager.getDataNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NetworkState.MOBILE_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    return NetworkState.MOBILE_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NetworkState.MOBILE_4G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NetworkState.MOBILE_5G;
                default:
                    break;
                }
            }
        }
        return NetworkState.UNKNOWN;
    }
}
