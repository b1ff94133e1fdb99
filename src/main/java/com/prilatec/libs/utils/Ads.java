/*
 * Static entry point for ads that routes every call to one shared AdsBase implementation.
 * initSDKAd fetches the ad configuration from the server and swaps in the implementation named by
 * its ad_type, then initialises it. The show and load methods delegate to that implementation and
 * wrap each non-null caller callback so it is posted to App.getHandler() rather than run inside
 * the ad code's callback. Pausing and resuming update a flag that the next initSDKAd passes on, so
 * initSDKAd should run before the show and load calls.
 */
package com.prilatec.libs.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.prilatec.libs.ad.AdsBase;
import com.prilatec.libs.ad.AdsCsj;
import com.prilatec.libs.ad.AdsNone;
import com.prilatec.libs.ad.IAds;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;

public class Ads {
    /**
     * Starts as AdsNone, and the show and load calls go to it until initSDKAd replaces it with a
     * configured implementation.
     */
    public static AdsBase ads = new AdsNone();

    /**
     * Requests the ad config, picks and initialises an implementation on success, and reports
     * failure through actionFail. Either callback may be null.
     */
    public static void initSDKAd(Activity activity, Action actionAfter, Action actionFail) {
        App.postsHtml("/api/ad_config/config", null, msg -> {
            // A reply marked as failed logs its msg field, and actionFail is posted to the handler
            // instead of being run in place.
            if (msg.isFail()) {
                App.v(msg.value("msg"));
                if (actionFail != null) {
                    App.getHandler().post(actionFail::invoke);
                }
            } else {
                // Reads data.ad_type. A value that matches none of the branches keeps whatever
                // implementation is already in ads, AdsNone on the first call.
                String adType = msg.obj("data").value("ad_type");
                if ("tobid".equals(adType)) {
                    ads = new com.prilatec.libs.ad.AdsTobid();
                } else if ("sigmob".equals(adType)) {
                    ads = new com.prilatec.libs.ad.AdsSigmob();
                } else if ("csj".equals(adType)) {
                    ads = new AdsCsj();
                } else if ("baidu".equals(adType)) {
                    ads = new com.prilatec.libs.ad.AdsSigmob();
                }
                // Passes the current pause and resume flag to the chosen implementation before it
                // initialises.
                ads.setCanJumpImmediately(canJumpImmediately);
                // In this path actionAfter and actionFail run directly inside the implementation's
                // callbacks and are not posted; the two-argument overload adds the posting for
                // actionAfter.
                ads.initSDKAd(activity, () -> {
                    if (actionAfter != null) {
                        actionAfter.invoke();
                    }
                }, () -> {
                    if (actionFail != null) {
                        actionFail.invoke();
                    }
                });
            }
        }, (code) -> {
            // A transport-level failure logs an error, ignores the code, and posts actionFail if
            // it is non-null.
            App.e("广告初始化失败，未找到广告类型");
            if (actionFail != null) {
                App.getHandler().post(actionFail::invoke);
            }
        });
    }

    /**
     * Wraps actionAfter so it is posted to the handler and gives no fail callback, so failures are
     * only logged.
     */
    public static void initSDKAd(Activity activity, Action actionAfter) {
        initSDKAd(activity, () -> {
            if (actionAfter != null) {
                App.getHandler().post(actionAfter::invoke);
            }
        }, null);
    }

    public static void initSDKAd(Activity activity) {
        initSDKAd(activity, null, null);
    }

    /**
     * Passes null straight through, so the implementation receives no completion callback.
     */
    public static void showInterstitial(Activity activity) {
        ads.showInterstitial(activity, null);
    }

    public static void showInterstitial(Activity activity, Action actionComplete) {
        ads.showInterstitial(activity, () -> {
            if (actionComplete != null) {
                App.getHandler().post(actionComplete::invoke);
            }
        });
    }

    /**
     * Each non-null callback is posted to the handler, the error one with its message string. Null
     * callbacks are skipped inside the wrappers, but the wrappers themselves are always passed on.
     */
    public static void showInterstitialSuccess(Activity activity, Action actionClick, Action1<String> actionError, Action actionShowResult) {
        ads.showInterstitialSuccess(activity, () -> {
            if (actionClick != null) {
                App.getHandler().post(actionClick::invoke);
            }
        }, (err) -> {
            if (actionError != null) {
                App.getHandler().post(()-> actionError.invoke(err));
            }
        }, () -> {
            if (actionShowResult != null) {
                App.getHandler().post(actionShowResult::invoke);
            }
        });
    }

    /**
     * Only a click callback is supplied; the error and show-result slots receive null.
     */
    public static void showInterstitialSuccess(Activity activity, Action actionClick) {
        ads.showInterstitialSuccess(activity, () -> {
            if (actionClick != null) {
                App.getHandler().post(actionClick::invoke);
            }
        }, null, null);
    }

    public static void showBanner(Activity activity, ViewGroup adContainer) {
        ads.showBanner(activity, adContainer);
    }

    public static void showNative(Activity activity, ViewGroup adContainer) {
        ads.showNative(activity, adContainer);
    }

    public static void showReward(Activity activity, Action actionComplete) {
        ads.showReward(activity, () -> {
            if (actionComplete != null) {
                App.getHandler().post(actionComplete::invoke);
            }
        });
    }

    /**
     * The reward state from the implementation is captured and passed unchanged to
     * actionRewardResult on the handler.
     */
    public static void showRewardSuccess(Activity activity, Action actionShowResult, Action1<IAds.ERewardState> actionRewardResult, Action actionClose) {
        ads.showRewardSuccess(activity, () -> {
            if (actionShowResult != null) {
                App.getHandler().post(actionShowResult::invoke);
            }
        }, (state) -> {
            if (actionRewardResult != null) {
                App.getHandler().post(()-> actionRewardResult.invoke(state));
            }
        }, () -> {
            if (actionClose != null) {
                App.getHandler().post(actionClose::invoke);
            }
        });
    }

    /**
     * Uses the implementation's two-argument overload, so no reward-state or close callbacks are
     * registered.
     */
    public static void showRewardSuccess(Activity activity, Action actionShowResult) {
        ads.showRewardSuccess(activity, () -> {
            if (actionShowResult != null) {
                App.getHandler().post(actionShowResult::invoke);
            }
        });
    }

    /**
     * Preloads a rewarded ad with no callbacks at all.
     */
    public static void loadReward(Activity activity) {
        ads.loadReward(activity, null, null, null);
    }

    public static void loadReward(Activity activity, Action actionCached, Action1<String> actionError, Action actionLoaded) {
        ads.loadReward(activity, () -> {
            if (actionCached != null) {
                App.getHandler().post(actionCached::invoke);
            }
        }, (err) -> {
            if (actionError != null) {
                App.getHandler().post(() -> actionError.invoke(err));
            }
        }, () -> {
            if (actionLoaded != null) {
                App.getHandler().post(actionLoaded::invoke);
            }
        });
    }

    public static void showSplash(Activity activity, Action actionComplete) {
        ads.showSplash(activity, () -> {
            if (actionComplete != null) {
                App.getHandler().post(actionComplete::invoke);
            }
        });
    }

    public static void showSplash(Activity activity) {
        ads.showSplash(activity, null);
    }

    /**
     * Set to false by onPause and to true by onResume, and read only when initSDKAd hands it to a
     * newly chosen implementation.
     */
    private static boolean canJumpImmediately = false;

    /**
     * Forwards only to the current implementation; the static field above is changed by onPause
     * and onResume alone.
     */
    public static void setCanJumpImmediately(Boolean canJumpImmediately) {
        ads.setCanJumpImmediately(canJumpImmediately);
    }

    /**
     * Clears the flag before forwarding, and checks ads for null even though it starts non-null.
     */
    public static void onPause() {
        canJumpImmediately = false;
        if (ads != null) ads.onPause();
    }

    public static void onResume() {
        canJumpImmediately = true;
        if (ads != null) ads.onResume();
    }
}
