/*
 * Checks where WelcomeActivity sends the user at start. With no stored openid it shows an expiry
 * toast and opens LoginActivity. With an openid the server accepts, it opens MainActivity and App
 * holds that openid. With an openid the server refuses, it opens LoginActivity exactly once. The
 * server, loginAs, nextStarted and settle come from AppTestSupport.
 */
package com.prilatec.linkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.prilatec.linkgame.Activity.LoginActivity;
import com.prilatec.linkgame.Activity.MainActivity;
import com.prilatec.linkgame.Activity.WelcomeActivity;
import com.prilatec.libs.utils.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void noStoredAccountOpensLogin() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Expected toast text when no account is stored.
        assertEquals("账号缓存已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void acceptedOpenidOpensMain() {
        // The Activity is only built, not set up; it serves as the Context that loginAs needs.
        Activity any = Robolectric.buildActivity(Activity.class).get();
        String openid = loginAs(any, "ann");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(openid, App.getUserOpenid());
    }

    @Test
    public void refusedOpenidOpensLoginOnce() {
        // Stores an openid the server does not know, so the welcome check is refused.
        App.setStorageSync(Robolectric.buildActivity(Activity.class).get(), "openid", "unknown");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After settle(), exactly one ad-config request was made and no further activity was
        // started, so a refusal leads to a single login screen.
        settle();
        assertEquals(1, server.calls("/api/ad_config/config").size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
