/*
 * Robolectric tests of AdsNone, the type in use when the test sets no ad_type. Startup reaches
 * LoginActivity even with the config server stopped. Every format calls its callbacks at once and
 * adds no view.
 */
package com.prilatec.libs.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.prilatec.libs.utils.Ads;
import com.prilatec.linkgame.Activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsNoneTest extends AdsTestBase {

    @Test
    public void initAndSplashLeadToTheNextScreen() throws Exception {
        Activity[] welcome = new Activity[1];
        assertEquals(LoginActivity.class.getName(), welcomeThenNextScreen(welcome).getComponent().getClassName());
        // With no ad_type in the config, the facade holds a plain AdsNone and no ad log is posted.
        assertEquals(AdsNone.class, Ads.ads.getClass());
        assertTrue(adLogs("state_text").isEmpty());
    }

    @Test
    public void configRequestFailingStillLeadsToTheNextScreen() throws Exception {
        // Stopping the server makes the config request fail, and the next screen is still reached.
        server.stop();
        Activity[] welcome = new Activity[1];
        assertEquals(LoginActivity.class.getName(), welcomeThenNextScreen(welcome).getComponent().getClassName());
    }

    @Test
    public void formatsAnswerAtOnceAndFillNoContainer() throws Exception {
        assertTrue(init("none"));
        // Interstitial gives shown then closed, reward gives rewarded then closed, and showReward
        // gives only rewarded.
        Ads.showInterstitialSuccess(activity, () -> got.add("shown"), e -> got.add("fail"), () -> got.add("closed"));
        idle();
        assertEquals(Arrays.asList("shown", "closed"), got);
        got.clear();
        Ads.showRewardSuccess(activity, () -> got.add("rewarded"), s -> got.add("fail"), () -> got.add("closed"));
        idle();
        assertEquals(Arrays.asList("rewarded", "closed"), got);
        got.clear();
        Ads.showReward(activity, () -> got.add("rewarded"));
        idle();
        assertEquals(Arrays.asList("rewarded"), got);

        FrameLayout banner = new FrameLayout(activity), nativeBox = new FrameLayout(activity);
        Ads.showBanner(activity, banner);
        Ads.showNative(activity, nativeBox);
        idle();
        assertEquals(0, banner.getChildCount() + nativeBox.getChildCount());
    }
}
