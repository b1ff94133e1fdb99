/*
 * Stand-in for the vivo ad SDK's native ad loader. A load answers on the main thread through its
 * listener: no ad (onNoAD) when the position id is empty, else one blank NativeResponse.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.Collections;

public class VivoNativeAd {
    static final int ERROR_POS_ID_EMPTY = 40210;

    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(params.posId)) {
                listener.onNoAD(new AdError(ERROR_POS_ID_EMPTY, "posId is empty"));
                return;
            }
            listener.onADLoaded(Collections.singletonList(new NativeResponse(listener)));
        });
    }
}
