/*
 * Exercises the ad layer when the server's ad config selects sigmob. Each launcher test changes
 * the config before the launcher starts, waits through welcomeThenNextScreen until the welcome
 * screen opens the login screen, then inspects the AdsSigmob instance left in Ads.ads and the
 * ad_log calls the test server recorded. The last test shows that ad type baidu also builds
 * AdsSigmob, and that its interstitial and reward report success and close while banner and native
 * boxes stay empty.
 */
package com.prilatec.libs.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.prilatec.libs.utils.Ads;
import com.prilatec.linkgame.Activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsSigmobTest extends AdsTestBase {

    @Test
    public void splashShowsIsLoggedThenNextScreen() throws Exception {
        server.adConfig.put("ad_type", "sigmob");
        // The one-element array lets welcomeThenNextScreen hand back the welcome activity it
        // builds.
        Activity[] welcome = new Activity[1];
        assertEquals(LoginActivity.class.getName(), welcomeThenNextScreen(welcome).getComponent().getClassName());
        AdsSigmob ads = (AdsSigmob) Ads.ads;
        // One child in splashLY shows the splash view was attached before the app moved on.
        assertEquals(1, ads.splashLY.getChildCount());
        // The ad_log request arrives from a background thread, so the wait comes before the
        // exact-list checks; a second entry would fail the singleton asserts.
        waitFor(() -> adLogs("type_ad").size() == 1);
        assertEquals(Collections.singletonList("splash"), adLogs("type_ad"));
        assertEquals(Collections.singletonList("200001"), adLogs("json"));
        // The toast appears only after the server answers the log call, hence a second wait.
        waitFor(() -> "广告记录成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void splashFailingHidesItAndGoesOn() throws Exception {
        server.adConfig.put("ad_type", "sigmob");
        // An empty splash_id makes the splash fail; the app must still reach login, hide splashLY
        // and post no ad_log.
        server.adConfig.put("splash_id", "");
        Activity[] welcome = new Activity[1];
        assertEquals(LoginActivity.class.getName(), welcomeThenNextScreen(welcome).getComponent().getClassName());
        assertEquals(View.GONE, ((AdsSigmob) Ads.ads).splashLY.getVisibility());
        assertTrue(adLogs("type_ad").isEmpty());
    }

    @Test
    public void initFailsWithoutAppId() throws Exception {
        server.adConfig.put("ad_type", "sigmob");
        // With an empty app_id init fails, so splashLY is never created and stays null, yet the
        // login screen still opens.
        server.adConfig.put("app_id", "");
        Activity[] welcome = new Activity[1];
        assertEquals(LoginActivity.class.getName(), welcomeThenNextScreen(welcome).getComponent().getClassName());
        assertNull("no splash", ((AdsSigmob) Ads.ads).splashLY);
    }

    @Test
    public void baiduUsesSigmobAndFormatsWithoutSigmobAdAnswerAsNone() throws Exception {
        // init is true only when the success callback ran before any failure callback.
        assertTrue(init("baidu"));
        assertEquals(AdsSigmob.class, Ads.ads.getClass());
        Ads.showInterstitialSuccess(activity, () -> got.add("shown"), e -> got.add("fail"), () -> got.add("closed"));
        Ads.showRewardSuccess(activity, () -> got.add("rewarded"), s -> got.add("fail"), () -> got.add("closed"));
        FrameLayout banner = new FrameLayout(activity), nativeBox = new FrameLayout(activity);
        Ads.showBanner(activity, banner);
        Ads.showNative(activity, nativeBox);
        // The ad callbacks are posted to the main looper; idling runs them so got holds their full
        // order.
        idle();
        assertEquals(Arrays.asList("shown", "closed", "rewarded", "closed"), got);
        // The sum is zero only when neither banner nor native added a view.
        assertEquals(0, banner.getChildCount() + nativeBox.getChildCount());
    }
}
