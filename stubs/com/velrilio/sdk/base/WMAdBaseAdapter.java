/*
 * Stand-in for ToBid's base of the custom adapters it loads by class name: what the host (ToBid)
 * sets on an adapter before loading it (bidding type, channel id, user id), and the way each call*
 * of the adapter reaches the host, by its name with its arguments.
 */
package com.velrilio.sdk.base;

import android.app.Activity;

import com.velrilio.sdk.models.BidPrice;

import java.util.Map;

public abstract class WMAdBaseAdapter {

    /** The host's side of an adapter: hears each call* of it. */
    public interface Host {
        void onAdapterCall(String call, Object... args);
    }

    private Host host;
    private int biddingType;
    private int channelId;
    private String userId;

    public void setHost(Host host) {
        this.host = host;
    }

    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public abstract boolean isReady();

    public abstract void destroyAd();

    public abstract void notifyBiddingResult(boolean isWin, String price, Map<String, Object> extra);

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    protected void callHost(String call, Object... args) {
        if (host != null) host.onAdapterCall(call, args);
    }

    public void callLoadSuccess() {
        callHost("callLoadSuccess");
    }

    public void callLoadFail(WMAdapterError error) {
        callHost("callLoadFail", error);
    }

    public void callLoadBiddingSuccess(BidPrice bidPrice) {
        callHost("callLoadBiddingSuccess", bidPrice);
    }
}
