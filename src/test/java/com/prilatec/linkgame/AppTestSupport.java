package com.prilatec.linkgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.prilatec.libs.ad.AdsNone;
import com.prilatec.libs.utils.Ads;
import com.prilatec.libs.utils.App;
import com.prilatec.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Starts the server stand-in, points the app at it and resets the app's static state between tests. */
public abstract class AppTestSupport {
    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so tests never clash; the real address comes
        // from server.url().
        server = AppServer.start(0);
        App.setHost(server.url());
        // Ads.ads is static and outlives a test, so any ad backend a previous test installed is
        // replaced here.
        Ads.ads = new AdsNone();
        // Clears the stored openid so every test starts logged out; any activity serves as the
        // context.
        App.removeLoginOpenid(Robolectric.buildActivity(Activity.class).get());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive from a thread). */
    public static void waitFor(BooleanSupplier condition) {
        // Ten-second ceiling: a condition that never holds fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Runs the tasks the HTTP threads posted to the main looper; without idling, their
            // callbacks never run.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's pending answers arrive and run. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        // The condition only turns true after 300 ms, so this idles for a fixed time, well inside
        // the ten-second limit.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits for the next screen the app opens and returns its intent. */
    public static Intent nextStarted() {
        // Peek leaves the intent queued, so the get below takes that same intent.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs a user of the server in, as a stored account would. */
    protected String loginAs(Activity activity, String name) {
        String openid = server.addUser(name, "pw");
        // Stored under the same "openid" key the app reads for a saved account.
        App.setStorageSync(activity, "openid", openid);
        return openid;
    }
}
