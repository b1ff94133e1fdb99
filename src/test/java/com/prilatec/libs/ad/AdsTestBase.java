package com.prilatec.libs.ad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.prilatec.libs.utils.Ads;
import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.Activity.WelcomeActivity;
import com.prilatec.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Server stand-in, a fresh ad layer and an activity for the ad tests. */
abstract class AdsTestBase {
    AppServer server;
    Activity activity;
    final List<String> got = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        App.setHost(server.url());
        Ads.ads = new AdsNone(); // as at app start
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        App.removeLoginOpenid(activity);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Ads.initSDKAd as the app calls it, with the server's ad_type; true when the init succeeded. */
    boolean init(String adType) throws InterruptedException {
        server.adConfig.put("ad_type", adType);
        Ads.initSDKAd(activity, () -> got.add("init"), () -> got.add("initFail"));
        await(() -> !got.isEmpty());
        return got.remove(0).equals("init");
    }

    /** Starts the launcher (no account stored) and waits for the screen it opens after the splash. */
    Intent welcomeThenNextScreen(Activity[] welcome) throws InterruptedException {
        welcome[0] = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        await(() -> shadowOf(welcome[0]).peekNextStartedActivity() != null);
        return shadowOf(welcome[0]).getNextStartedActivity();
    }

    List<String> adLogs(String key) {
        List<String> values = new ArrayList<>();
        server.calls("/api/ad_ecpm/ad_log").forEach(p -> values.add(p.get(key)));
        return values;
    }
}
