/* Stand-in for ToBid's custom network initialiser: the host calls initializeADN and hears callInit*. */
package com.velrilio.sdk.custom;

import android.content.Context;

import com.velrilio.sdk.base.WMAdBaseAdapter;

import java.util.Map;

public abstract class WMCustomAdapterProxy {
    private WMAdBaseAdapter.Host host;

    public void setHost(WMAdBaseAdapter.Host host) {
        this.host = host;
    }

    public abstract int getAdapterSdkVersion();

    public abstract String getNetworkSdkVersion();

    public abstract int baseOnToBidCustomAdapterVersion();

    public abstract void initializeADN(Context context, Map<String, Object> serverExtra);

    public abstract void notifyPrivacyStatusChange();

    public void callInitSuccess() {
        if (host != null) host.onAdapterCall("callInitSuccess");
    }

    public void callInitFail(int code, String message) {
        if (host != null) host.onAdapterCall("callInitFail", code, message);
    }
}
