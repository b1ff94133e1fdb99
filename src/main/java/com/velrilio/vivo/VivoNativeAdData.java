/*
 * Wraps one vivo NativeResponse as a ToBid native ad. bindViewForInteraction hands the container
 * and click views to the response for registration. interactionListener is package-visible so the
 * vivo adapter can forward clicks and exposures to it.
 */
package com.velrilio.vivo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.nativead.NativeResponse;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;

/**
 * 一条 vivo 原生广告 (NativeResponse), 点击和曝光由 VivoNativeAdapter 转给 interactionListener
 */
public final class VivoNativeAdData extends WMNativeAdData {
    private final WMCustomNativeAdapter adapter;
    private final NativeResponse nativeResponse;
    NativeAdInteractionListener interactionListener;

    public VivoNativeAdData(Activity activity, WMCustomNativeAdapter adapter, NativeResponse nativeResponse) {
        this.adapter = adapter;
        this.nativeResponse = nativeResponse;
    }

    @Override
    public void setInteractionListener(NativeAdInteractionListener listener) {
        if (listener != null) {
            this.interactionListener = listener;
        }
    }

    @Override
    public void bindViewForInteraction(Context context, View view, List<View> clickViews, List<View> creativeViews, View dislikeView) {
        // Registration happens only when the container is a ViewGroup. Only clickViews are passed
        // on, and creativeViews and dislikeView are not registered.
        if (nativeResponse != null && view instanceof ViewGroup) {
            nativeResponse.registerView((ViewGroup) view, clickViews);
        }
    }

    @Override
    public int getNetworkId() {
        // With no adapter, the network id falls back to 0.
        if (adapter != null) {
            return adapter.getChannelId();
        }
        return 0;
    }

    @Override
    public Object getOriginNativeAdData() {
        return nativeResponse;
    }
}
