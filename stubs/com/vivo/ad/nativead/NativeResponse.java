/*
 * Stand-in for one vivo native ad: blank, with no price (nothing is fetched). Registered with its view,
 * it reports to the loader's listener its show once the view is on screen and each click of its click
 * views; win and loss notifications are logged.
 */
package com.vivo.ad.nativead;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class NativeResponse {
    private final NativeAdListener listener;

    public NativeResponse(NativeAdListener listener) {
        this.listener = listener;
    }

    public int getPrice() {
        return 0;
    }

    public void registerView(ViewGroup adView, List<View> clickViews) {
        if (clickViews != null) {
            for (View v : clickViews) v.setOnClickListener(x -> listener.onClick(this));
        }
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) return;
                shown = true;
                listener.onAdShow(NativeResponse.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void sendWinNotification(int price) {
        Log.i("VivoAd", "win " + price);
    }

    public void sendLossNotification(int reason, int winPrice) {
        Log.i("VivoAd", "loss " + reason + " " + winPrice);
    }
}
