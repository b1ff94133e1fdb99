/*
 * Drives the tobid ad layer against the test server. start sets ad_type, builds an activity whose
 * content holds a banner box and a native box, and calls initSDKAd; its success callback shows the
 * splash, and the splash's finish adds "next". Each test then shows one ad kind and checks three
 * things: the callback order in got, the ad_log calls the server received, filtered by state_text,
 * and the views placed in the activity. All callbacks write to the shared got list, so its order
 * records what ran.
 */
package com.prilatec.libs.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prilatec.libs.utils.Ads;
import com.prilatec.linkgame.AppTestSupport;
import com.prilatec.linkgame.R;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.banner.WMBannerView;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.reward.WMRewardAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdsTobidTest extends AppTestSupport {
    private final List<String> got = new ArrayList<>();
    private Activity activity;
    private FrameLayout bannerBox;
    private FrameLayout nativeBox;

    /** The app's start with ad_type tobid: init, then the splash, then the next screen. */
    private void start() {
        server.adConfig.put("ad_type", "tobid");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.addView(bannerBox = new FrameLayout(activity));
        root.addView(nativeBox = new FrameLayout(activity));
        activity.setContentView(root);
        // Init success leads straight to showSplash, so "next" means both init and splash
        // completed; init failure adds "fail" instead.
        Ads.initSDKAd(activity, () -> Ads.showSplash(activity, () -> got.add("next")), () -> got.add("fail"));
        // Either callback ends the wait, so tests that expect "next" assert it separately.
        waitFor(() -> !got.isEmpty());
    }

    /**
     * Keeps only the log calls whose state_text equals the given text, so each count covers one ad
     * event.
     */
    private List<Map<String, String>> adLogs(String state) {
        List<Map<String, String>> logs = new ArrayList<>();
        for (Map<String, String> call : server.calls("/api/ad_ecpm/ad_log")) {
            if (state.equals(call.get("state_text"))) logs.add(call);
        }
        return logs;
    }

    @Test
    public void initThenSplashGoesOnToTheNextScreen() {
        start();
        assertTrue(Ads.ads instanceof AdsTobid);
        assertEquals(Arrays.asList("next"), got);
    }

    @Test
    public void interstitialShowsClosesAndIsLogged() {
        start();
        Ads.showInterstitialSuccess(activity, () -> got.add("shown"), e -> got.add("fail"), () -> got.add("done"));
        waitFor(() -> got.contains("done"));
        assertEquals(Arrays.asList("next", "shown", "done"), got);
        // The interstitial's log is found by its state text; its json field must carry 200002.
        waitFor(() -> adLogs("广告插屏 广告成功展示").size() == 1);
        assertTrue(adLogs("广告插屏 广告成功展示").get(0).get("json").contains("200002"));
        waitFor(() -> "广告记录成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Shows the loaded rewarded video; it lies over the activity's content until it closes. */
    private ViewGroup showReward() {
        Ads.showRewardSuccess(activity, () -> got.add("success"), s -> got.add("fail " + s), () -> got.add("close"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Exactly two children are expected: the root layout set in start and the reward view laid
        // over it.
        assertEquals(2, content.getChildCount());
        return (ViewGroup) content.getChildAt(1);
    }

    @Test
    public void rewardedGivesSuccessAndClosedEarlyGivesClose() {
        start();
        showReward();
        // Advancing the looper clock by the SDK's video length lets the video run to its end,
        // which grants the reward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WMRewardAd.VIDEO_LENGTH_MS));
        waitFor(() -> got.contains("success"));
        waitFor(() -> adLogs("广告激励视频 广告获取奖励").size() == 1);
        // Lets the reload that follows the close finish before the second show.
        settle();

        // the closed ad was replaced by a new load: the next one shows; closed before its end, no reward
        showReward().getChildAt(1).performClick();
        waitFor(() -> got.contains("close"));
        assertEquals(Arrays.asList("next", "success", "close"), got);
        assertEquals("关闭广告", ShadowToast.getTextOfLatestToast());
        settle();
        // Still one reward log, so the early close posted none.
        assertEquals(1, adLogs("广告激励视频 广告获取奖励").size());
    }

    @Test
    public void withoutPlacementIdsAdsFailAndTheAppGoesOn() {
        // Empty placement ids make interstitial and reward loads fail, while init and splash still
        // lead on.
        server.adConfig.put("interstitial_id", "");
        server.adConfig.put("reward_id", "");
        start();
        Ads.showInterstitialSuccess(activity, () -> got.add("shown"), e -> got.add("fail " + e), () -> got.add("done"));
        waitFor(() -> got.contains("done"));
        settle();
        Ads.showRewardSuccess(activity, () -> got.add("success"), s -> got.add("fail " + s), () -> got.add("close"));
        Ads.showReward(activity, () -> got.add("reward skipped"));
        Ads.loadReward(activity, null, e -> got.add("load " + e), null);
        settle();
        // The failed interstitial reports its load error and still calls done, the reward with
        // nothing loaded reports its not-ready text, showReward runs its callback at once, and
        // loadReward hands back the SDK's ERROR_AD_LOAD code.
        assertEquals(Arrays.asList("next", "fail 广告加载失败", "done", "fail 没有准备", "reward skipped",
                "load " + WindMillError.ERROR_AD_LOAD), got);
        // Failed ads must post no ad_log at all.
        assertTrue(server.calls("/api/ad_ecpm/ad_log").isEmpty());
    }

    @Test
    public void bannerAndNativeFillTheirContainers() {
        start();
        Ads.showBanner(activity, bannerBox);
        Ads.showNative(activity, nativeBox);
        // Both containers fill asynchronously, so the wait needs both counts at one.
        waitFor(() -> bannerBox.getChildCount() == 1 && nativeBox.getChildCount() == 1);
        assertTrue(bannerBox.getChildAt(0) instanceof WMBannerView);
        waitFor(() -> adLogs("横幅广告 广告成功展示").size() == 1);

        View nativeAd = nativeBox.getChildAt(0);
        assertTrue(nativeAd instanceof WMNativeAdContainer);
        ViewGroup media = nativeAd.findViewById(R.id.media_layout);
        assertEquals(View.VISIBLE, media.getVisibility());
        assertEquals(1, media.getChildCount());
        // A native ad with media shows media_layout holding one view and hides the poster image.
        assertEquals(View.GONE, nativeAd.findViewById(R.id.img_poster).getVisibility());
    }
}
