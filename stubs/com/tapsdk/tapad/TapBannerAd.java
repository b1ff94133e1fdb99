/* Stand-in for the TapTap banner ad: its view is blank, and reports its show once on screen and each click. */
package com.tapsdk.tapad;

import android.content.Context;
import android.view.View;

public class TapBannerAd extends BaseTapAd {
    public interface BannerInteractionListener {
        void onAdClick();

        void onAdClose();

        void onAdShow();

        void onDownloadClick();
    }

    private final View bannerView;
    private BannerInteractionListener listener;

    TapBannerAd(Context context) {
        bannerView = BlankAdView.create(context, () -> {
            if (listener != null) listener.onAdShow();
        }, () -> {
            if (listener != null) listener.onAdClick();
        });
    }

    public void setBannerInteractionListener(BannerInteractionListener listener) {
        this.listener = listener;
    }

    public View getBannerView() {
        return bannerView;
    }
}
