/*
 * Tests the JavaScript interface that WebViewActivity registers under "android". open builds the
 * activity and fetches that interface object from the WebView's shadow, so the tests call its
 * methods as a page would. The ad bridge methods are checked by putting an AdsNone subclass in
 * Ads.ads that captures the callbacks it receives. Each callback is invoked, and the test asserts
 * the WebView then loaded the matching script with the "javascript: " prefix. shareUrlCopy is
 * checked first without a login, then with one.
 */
package com.prilatec.linkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.prilatec.libs.ad.AdsNone;
import com.prilatec.libs.ad.IAds;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.Ads;
import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.Activity.BaseWebViewActivity;
import com.prilatec.linkgame.Activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest extends AppTestSupport {
    private Activity activity;
    private WebView view;
    private BaseWebViewActivity.JsInterface android;

    private void open() {
        activity = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", "http://a.example/")).setup().get();
        view = activity.findViewById(R.id.webView);
        // The interface object is fetched by name from the WebView shadow and cast, so its methods
        // run directly in the test.
        android = (BaseWebViewActivity.JsInterface) shadowOf(view).getJavascriptInterface("android");
    }

    @Test
    public void pageCallsReachTheApp() {
        open();
        assertEquals(server.url(), android.getHost());
        android.toast("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        android.onUrl("http://a.example/app.apk");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://a.example/app.apk", browser.getDataString());
        android.activityFinish();
        assertTrue(activity.isFinishing());
    }

    /**
     * The bridge posts the script load to the main looper, so the looper is idled before the last
     * loaded URL is compared.
     */
    private void runs(Runnable callback, String js) {
        callback.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript: " + js, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void adCallsRunTheirCallbacks() {
        // Slot 0 holds the success callback, slot 1 the fail callback and slot 2 the close
        // callback; each show call overwrites all three.
        Object[] got = new Object[3];
        Ads.ads = new AdsNone() {
            @Override
            public void showInterstitialSuccess(Activity a, Action click, Action1<String> fail, Action done) {
                got[0] = click; got[1] = fail; got[2] = done;
            }

            @Override
            public void showRewardSuccess(Activity a, Action done, Action1<ERewardState> fail, Action close) {
                got[0] = done; got[1] = fail; got[2] = close;
            }
        };
        open();
        // Each script string is loaded unchanged after the "javascript: " prefix when its matching
        // callback runs.
        android.adShowInterstitialSuccess("ok()", "bad()", "shut()");
        runs(() -> ((Action) got[0]).invoke(), "ok()");
        runs(() -> ((Action1<String>) got[1]).invoke("err"), "bad()");
        runs(() -> ((Action) got[2]).invoke(), "shut()");
        android.adShowRewardSuccess("won()", "lost()", "closed()");
        runs(() -> ((Action) got[0]).invoke(), "won()");
        // A reward failure with state dropOut still runs the page's failure script.
        runs(() -> ((Action1<IAds.ERewardState>) got[1]).invoke(IAds.ERewardState.dropOut), "lost()");
        runs(() -> ((Action) got[2]).invoke(), "closed()");
        // adShowInterstitial takes a single script, and it runs from the close callback in slot 2.
        android.adShowInterstitial("shown()");
        runs(() -> ((Action) got[2]).invoke(), "shown()");
    }

    @Test
    public void shareUrlCopyPutsTheServersUrlOnTheClipboard() {
        open();
        android.shareUrlCopy("ok()", "bad()", "shut()");
        // Without a login the server answers with its busy toast, and the close script still runs.
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> shadowOf(view).getLastLoadedUrl().equals("javascript: shut()"));

        // After login the same call puts the server's share link, carrying code=1, on the
        // clipboard.
        App.setLoginOpenid(activity, server.addUser("eve", "pw"));
        android.shareUrlCopy("ok()", "bad()", "shut()");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        waitFor(clipboard::hasPrimaryClip);
        assertEquals(server.url() + "/share?code=1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
