package com.prilatec.libs.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.prilatec.libs.utils.Ads;
import com.prilatec.linkgame.Activity.WelcomeActivity;
import com.prilatec.linkgame.AppTestSupport;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Server stand-in, a fresh ad layer and an activity for the ad tests. */
abstract class AdsTestBase extends AppTestSupport {
    Activity activity;
    final List<String> got = new ArrayList<>();

    @Before
    public void openActivity() {
        // A fresh plain activity for each test.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void idle() {
        // Runs main-looper tasks that are due now; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ads.initSDKAd as the app calls it, with the server's ad_type; true when the init succeeded. */
    boolean init(String adType) throws InterruptedException {
        server.adConfig.put("ad_type", adType);
        Ads.initSDKAd(activity, () -> got.add("init"), () -> got.add("initFail"));
        // Waits for the first callback, then removes it, so got only holds what the test adds
        // afterwards.
        waitFor(() -> !got.isEmpty());
        return got.remove(0).equals("init");
    }

    /** Starts the launcher (no account stored) and waits for the screen it opens after the splash. */
    Intent welcomeThenNextScreen(Activity[] welcome) throws InterruptedException {
        welcome[0] = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The config request is asynchronous, so the started activity is awaited rather than read
        // at once.
        waitFor(() -> shadowOf(welcome[0]).peekNextStartedActivity() != null);
        return shadowOf(welcome[0]).getNextStartedActivity();
    }

    List<String> adLogs(String key) {
        List<String> values = new ArrayList<>();
        // One value per logged call, in call order; null where a call lacks the key.
        server.calls("/api/ad_ecpm/ad_log").forEach(p -> values.add(p.get(key)));
        return values;
    }
}
