/*
 * Stand-in for the TapTap ad SDK's ad loader. Each load answers on the main thread through its
 * listener: it fails when the space id is not a valid one (not above 0), else fills with one blank ad.
 * Pausing and resuming it are logged.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.List;

public class TapAdNative {
    static final int ERROR_INVALID_SPACE_ID = 400;

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TapBannerAd ad);
    }

    public interface InterstitialAdListener {
        void onError(int code, String message);

        void onInterstitialAdLoad(TapInterstitialAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TapRewardVideoAd ad);

        void onRewardVideoCached(TapRewardVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TapSplashAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TapFeedAd> ads);
    }

    private interface OnError {
        void onError(int code, String message);
    }

    private final Context context;

    TapAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerAd(AdRequest request, BannerAdListener listener) {
        answer(request, listener::onError, () -> listener.onBannerAdLoad(new TapBannerAd(context)));
    }

    public void loadInterstitialAd(AdRequest request, InterstitialAdListener listener) {
        answer(request, listener::onError, () -> listener.onInterstitialAdLoad(new TapInterstitialAd()));
    }

    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        answer(request, listener::onError, () -> {
            TapRewardVideoAd ad = new TapRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadSplashAd(AdRequest request, SplashAdListener listener) {
        answer(request, listener::onError, () -> listener.onSplashAdLoad(new TapSplashAd()));
    }

    public void loadFeedAd(AdRequest request, FeedAdListener listener) {
        answer(request, listener::onError, () -> listener.onFeedAdLoad(Collections.singletonList(new TapFeedAd(context))));
    }

    public void pause() {
        Log.i(TapAdSdk.TAG, "TapAdNative pause");
    }

    public void resume() {
        Log.i(TapAdSdk.TAG, "TapAdNative resume");
    }

    public void dispose() {
    }

    /**
     * Each answer follows a fixed rule on the space id and sends no request, unlike the real SDK,
     * which fetches its ads from its servers.
     */
    private static void answer(AdRequest request, OnError onError, Runnable fill) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (request.spaceId <= 0) {
                onError.onError(ERROR_INVALID_SPACE_ID, "invalid space id " + request.spaceId);
                return;
            }
            fill.run();
        });
    }
}
