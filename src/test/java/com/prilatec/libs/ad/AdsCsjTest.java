/*
 * Robolectric tests of AdsCsj through the Ads facade, using AdsTestBase's local server, whose
 * adConfig map supplies the ad type and the ids. They cover the splash at startup, init and render
 * failure, a reward watched or skipped, native rendering with dislike, and the formats AdsCsj
 * leaves to AdsNone. got collects callback names, and adLogs("state_text") lists the logged state
 * texts.
 */
package com.prilatec.libs.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.prilatec.libs.utils.Ads;
import com.prilatec.linkgame.Activity.LoginActivity;
import com.prilatec.linkgame.databinding.NativeAdItemNormalBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsCsjTest extends AdsTestBase {

    @Test
    public void splashShowsOverTheScreenIsLoggedThenNextScreen() throws Exception {
        // ad_type csj makes Ads.ads an AdsCsj, and the splash adds a second child to the decor
        // view before the next screen opens.
        server.adConfig.put("ad_type", "csj");
        Activity[] welcome = new Activity[1];
        assertEquals(LoginActivity.class.getName(), welcomeThenNextScreen(welcome).getComponent().getClassName());
        assertEquals(AdsCsj.class, Ads.ads.getClass());
        ViewGroup decor = (ViewGroup) welcome[0].getWindow().getDecorView();
        assertEquals(2, decor.getChildCount()); // the window's content and the splash
        waitFor(() -> adLogs("state_text").size() == 1);
        assertEquals(Collections.singletonList("开屏广告成功展示 广告获取奖励"), adLogs("state_text"));
    }

    @Test
    public void splashOrInitFailingGoesOn() throws Exception {
        server.adConfig.put("ad_type", "csj");
        // An empty splash_id, and in the second run an empty app_id, each still lead to
        // LoginActivity. The failed init goes through AdsCsj's fail callback, so no splash view
        // and no ad log appear.
        server.adConfig.put("splash_id", "");
        Activity[] welcome = new Activity[1];
        assertEquals(LoginActivity.class.getName(), welcomeThenNextScreen(welcome).getComponent().getClassName());
        server.adConfig.put("splash_id", "200001");
        server.adConfig.put("app_id", "");
        assertEquals(LoginActivity.class.getName(), welcomeThenNextScreen(welcome).getComponent().getClassName());
        assertEquals(1, ((ViewGroup) welcome[0].getWindow().getDecorView()).getChildCount()); // no splash
        assertTrue(adLogs("state_text").isEmpty());

        // A listener built directly checks that a render failure runs the stored
        // actionSplashFinish.
        AdsCsj csj = new AdsCsj(); // a splash that loads but fails to render, as the SDK reports it
        csj.actionSplashFinish = () -> got.add("next");
        new AdsCsjSplashListener(csj, welcome[0], welcome[0]).onSplashRenderFail(null, new CSJAdError(1, "render failed"));
        assertEquals(Collections.singletonList("next"), got);
    }

    @Test
    public void rewardWatchedGivesSuccessAndLogClosedEarlyGivesClose() throws Exception {
        assertTrue(init("csj"));
        Ads.showRewardSuccess(activity, () -> got.add("rewarded"), s -> got.add("fail"), () -> got.add("closed"));
        idle();
        assertTrue(got.isEmpty()); // playing
        // Advancing the main looper by the video length plays the video through. The verified
        // reward makes onAdClose run success and post the log text set in loadRewardListen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTRewardVideoAd.VIDEO_LENGTH_MS));
        assertEquals(Collections.singletonList("rewarded"), got);
        waitFor(() -> adLogs("state_text").size() == 1);
        assertEquals(Collections.singletonList("穿山甲激励视频 广告获取奖励"), adLogs("state_text"));

        got.clear();
        Ads.showRewardSuccess(activity, () -> got.add("rewarded"), s -> got.add("fail"), () -> got.add("closed"));
        idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Skipping leaves the reward unverified, so the close runs complete and shows the close
        // toast, and no new ad log is posted.
        decor.getChildAt(decor.getChildCount() - 1).performClick(); // skip the video
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTRewardVideoAd.VIDEO_LENGTH_MS));
        assertEquals(Collections.singletonList("closed"), got);
        assertEquals("关闭广告", ShadowToast.getTextOfLatestToast());
        assertEquals(1, adLogs("state_text").size());
    }

    @Test
    public void rewardFailingToLoadGivesFailThenClose() throws Exception {
        // With no reward id the load fails, and the expected order is the fail state first and
        // then the close action.
        server.adConfig.put("reward_id", "");
        assertTrue(init("csj"));
        Ads.showRewardSuccess(activity, () -> got.add("rewarded"), s -> got.add("fail " + s), () -> got.add("closed"));
        idle();
        assertEquals(Arrays.asList("fail " + IAds.ERewardState.fail, "closed"), got);
    }

    @Test
    public void nativeRendersIntoTheContainerAndDislikeRemovesIt() throws Exception {
        assertTrue(init("csj"));
        FrameLayout box = new FrameLayout(activity);
        Ads.showNative(activity, box);
        idle();
        assertEquals(1, box.getChildCount());
        NativeAdItemNormalBinding item = NativeAdItemNormalBinding.bind(box.getChildAt(0));
        assertEquals(1, item.mediaLayout.getChildCount());
        // Clicking the dislike icon empties the box, which is the effect of removeAllViews in
        // AdsCsjNativeDislikeCallback.
        item.ivDislike.performClick();
        assertEquals(0, box.getChildCount());

        // With no native id nothing is added. The box was emptied above, so zero children shows
        // that no new ad arrived.
        server.adConfig.put("native_id", "");
        assertTrue(init("csj"));
        Ads.showNative(activity, box);
        idle();
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void interstitialAndBannerAnswerAsNone() throws Exception {
        // AdsCsj does not override interstitial or banner, so they answer as in AdsNoneTest: shown
        // then closed, and an empty banner.
        assertTrue(init("csj"));
        Ads.showInterstitialSuccess(activity, () -> got.add("shown"), e -> got.add("fail"), () -> got.add("closed"));
        FrameLayout banner = new FrameLayout(activity);
        Ads.showBanner(activity, banner);
        idle();
        assertEquals(Arrays.asList("shown", "closed"), got);
        assertEquals(0, banner.getChildCount());
    }
}
