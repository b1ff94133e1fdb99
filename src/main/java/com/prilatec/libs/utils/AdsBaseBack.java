/*
 * Static ad entry points with the same shapes as Ads, plus small builders for rewarded and splash
 * ads. The shorter overloads fill in null callbacks and forward to the fuller ones. The builders
 * keep the Activity and return themselves from each step so that calls can be chained.
 */
package com.prilatec.libs.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.velrilio.sdk.natives.WMNativeAdData;
import com.prilatec.libs.core.Action;

public class AdsBaseBack {

    private static void bindListenerNative(Activity activity, WMNativeAdData windMillNativeAdData) {

    }

    /**
     * Forwards with a null fail callback.
     */
    public static void initSDKAd(Activity activity, Action actionAfter) {
        initSDKAd(activity, actionAfter, null);
    }

    public static void initSDKAd(Activity activity, Action actionAfter, Action actionFail) {

    }

    public static void showBanner(Activity activity, ViewGroup adContainer) {

    }

    public static void showInterstitial(Activity activity) {
        showInterstitial(activity, null);
    }

    public static void showInterstitial(Activity activity, Action actionComplete){

    }

    public static void showNative(Activity activity, ViewGroup adContainer) {

    }

    /**
     * A builder holding the Activity; load and show return the same instance for chaining.
     */
    public static class RewardBuild {

        private Activity activity;

        public RewardBuild(Activity activity){
            this.activity = activity;
        }

        public RewardBuild load(){

            return this;
        }

        public RewardBuild show(Action actionComplete) {

            return this;
        }


    }

    /**
     * Returns a new builder for the given activity each call, with no shared state.
     */
    public static RewardBuild rewardBuild(Activity activity) {
        return new RewardBuild(activity);
    }

    public static class SplashBuild {

        private Activity activity;

        public SplashBuild(Activity activity){
            this.activity = activity;
        }

        public SplashBuild show(Action actionComplete) {


            return this;
        }

    }

    /**
     * Creates a SplashBuild and returns it after calling show with the given callback.
     */
    public static SplashBuild showSplash(Activity activity, Action actionComplete) {
        return new SplashBuild(activity).show(actionComplete);
    }

}
