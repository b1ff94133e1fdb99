/*
 * Covers the register and login screens against the test server. fill types the three register
 * fields and clicks submit, so each call runs the screen's checks again; an empty field is
 * rejected with a toast before any request. The login tests check the wrong-password toast, the
 * stored openid, the save_device_id call, and the links to the register and forgot-password
 * screens.
 */
package com.prilatec.linkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.Activity.LoginActivity;
import com.prilatec.linkgame.Activity.MainActivity;
import com.prilatec.linkgame.Activity.RegisterActivity;
import com.prilatec.linkgame.Activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

    /**
     * Sets again_password, which here only the register layout is used with.
     */
    private static void fill(Activity activity, String name, String pass, String again) {
        ((android.widget.EditText) activity.findViewById(R.id.username)).setText(name);
        ((android.widget.EditText) activity.findViewById(R.id.password)).setText(pass);
        ((android.widget.EditText) activity.findViewById(R.id.again_password)).setText(again);
        activity.findViewById(R.id.submit).performClick();
    }

    @Test
    public void registerChecksEachFieldThenTheServer() {
        Activity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each of the three calls leaves exactly one field empty, and the toast names that field:
        // username, password, then the repeated password.
        fill(activity, "", "pw", "pw");
        assertEquals("请填写用户名", ShadowToast.getTextOfLatestToast());
        fill(activity, "bob", "", "pw");
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        fill(activity, "bob", "pw", "");
        assertEquals("请再次填写密码", ShadowToast.getTextOfLatestToast());

        fill(activity, "bob", "pw", "pw");
        waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        // After success the screen closes on a delay; idling 1500 ms of looper time runs it, so
        // isFinishing becomes true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(activity.isFinishing());

        // Registering the same name again is refused by the server, so this screen shows the
        // failure toast and stays open.
        Activity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(again, "bob", "pw", "pw");
        waitFor(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void loginWithTheRightPasswordSavesTheDeviceAndOpensMain() {
        String openid = server.addUser("carl", "secret");
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.username)).setText("carl");
        ((android.widget.EditText) activity.findViewById(R.id.password)).setText("wrong");
        // A wrong password gives the error toast and opens no screen.
        activity.findViewById(R.id.submit).performClick();
        waitFor(() -> "账号密码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((android.widget.EditText) activity.findViewById(R.id.password)).setText("secret");
        activity.findViewById(R.id.submit).performClick();
        // nextStarted waits for the login answer, which arrives from a background thread.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(openid, App.getStorageSync(activity, "openid"));
        // save_device_id is a separate request after login, so it is awaited before its parameters
        // are read.
        waitFor(() -> server.calls("/api/user/save_device_id").size() == 1);
        assertEquals(openid, server.calls("/api/user/save_device_id").get(0).get("openid"));
        // The posted device id must be non-empty and sent with the same openid the login stored.
        assertTrue(!server.calls("/api/user/save_device_id").get(0).get("device_id").isEmpty());
    }

    @Test
    public void loginLinksOpenRegisterAndForgetPassword() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.textView_register).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.textView_forget_password).performClick();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The forgot-password link opens WebViewActivity on the server's forget_password page
        // path.
        assertEquals(server.url() + "/api/editor/tag_html/tag/forget_password", web.getStringExtra("url"));
    }
}
