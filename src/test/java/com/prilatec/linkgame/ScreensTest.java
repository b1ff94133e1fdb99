/*
 * Walks the app's screens against the test server: menu navigation, web screens loading the URL
 * from their "url" extra, landscape screens, ad-gated links on the games page, result routing in
 * App.to, and small App helpers. loaded reads the last URL a screen's WebView loaded, and open
 * builds a screen with a url extra. Where ad calls matter, Ads.ads is replaced by an AdsNone
 * subclass that counts calls and then defers to the base behaviour.
 */
package com.prilatec.linkgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.prilatec.libs.ad.AdsNone;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.Ads;
import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.Activity.CashOutActivity;
import com.prilatec.linkgame.Activity.LoginActivity;
import com.prilatec.linkgame.Activity.LogoutActivity;
import com.prilatec.linkgame.Activity.MainActivity;
import com.prilatec.linkgame.Activity.RegisterActivity;
import com.prilatec.linkgame.Activity.WebViewActivity;
import com.prilatec.linkgame.Activity.WebViewX5Activity;
import com.prilatec.linkgame.Activity.WebViewX5GameActivity;
import com.prilatec.linkgame.Activity.WebViewX5LandscapeActivity;
import com.prilatec.linkgame.Activity.WebViewX5LandscapeChijiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestSupport {

    /**
     * Every screen checked here has its WebView under R.id.webView.
     */
    static String loaded(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /**
     * Builds and sets up the screen with the URL in its "url" extra, which the web screens load on
     * start.
     */
    static Activity open(Class<? extends Activity> cls, String url) {
        Intent intent = new Intent().putExtra("url", url);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void mainMenuOpensCashOutMiniGamesAndLogout() {
        // Cash-out and mini-games open without a stored login.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mode_cash_out).performClick();
        assertEquals(CashOutActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.main_mode_min_game).performClick();
        assertEquals(WebViewX5Activity.class.getName(), nextStarted().getComponent().getClassName());

        // Logout needs a stored account, so loginAs stores an openid first.
        loginAs(main, "dan");
        main.findViewById(R.id.main_mode_logout).performClick();
        // Logout asks for confirmation; the positive button's click is posted, hence the idle.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LogoutActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());

        Activity logout = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        // LogoutActivity clears the stored openid to an empty string and forwards to login.
        assertEquals("", App.getStorageSync(logout, "openid"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void cashOutLoadsTheUsersPage() {
        // The cash-out page takes the openid from the login user's JSON and sends it as a query
        // parameter.
        App.setLoginUser(new App.JsonValue("{\"openid\":\"abc\"}"));
        Activity cashOut = Robolectric.buildActivity(CashOutActivity.class).setup().get();
        assertEquals(server.url() + "/index/cash_out/index?openid=abc", loaded(cashOut));
    }

    @Test
    public void webViewsLoadTheirUrlAndGoBack() {
        Activity web = open(WebViewActivity.class, "http://a.example/1");
        assertEquals("http://a.example/1", loaded(web));
        assertEquals("http://a.example/2", loaded(open(WebViewX5GameActivity.class, "http://a.example/2")));
        assertEquals("http://a.example/3", loaded(open(WebViewX5LandscapeActivity.class, "http://a.example/3")));

        WebView view = web.findViewById(R.id.webView);
        // With two history entries, back moves to the earlier one and onKeyDown returns true
        // instead of closing the screen.
        shadowOf(view).pushEntryToHistory("http://a.example/1");
        shadowOf(view).pushEntryToHistory("http://a.example/next");
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("http://a.example/1", view.getUrl());
        assertFalse(web.isFinishing());
    }

    @Test
    public void landscapeScreensOpenThemselvesAndChijiTurnsAfterThreeSeconds() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewX5LandscapeActivity.go(main, "http://a.example/l");
        assertEquals(WebViewX5LandscapeActivity.class.getName(), nextStarted().getComponent().getClassName());
        WebViewX5LandscapeChijiActivity.go(main, "http://a.example/c");
        Intent chiji = nextStarted();
        assertEquals(WebViewX5LandscapeChijiActivity.class.getName(), chiji.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(WebViewX5LandscapeChijiActivity.class, chiji).setup().get();
        assertEquals("http://a.example/c", loaded(activity));
        // Chiji starts without landscape and switches only after three seconds of looper time.
        assertFalse(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void gamesPageShowsAnInterstitialAndOpensMiniGamesAfterAReward() {
        int[] shown = new int[2];
        Ads.ads = new AdsNone() {
            @Override
            public void showInterstitialSuccess(Activity a, Action click, Action1<String> fail, Action done) {
                shown[0]++;
                super.showInterstitialSuccess(a, click, fail, done);
            }

            @Override
            public void showRewardSuccess(Activity a, Action done, Action1<ERewardState> fail, Action close) {
                shown[1]++;
                super.showRewardSuccess(a, done, fail, close);
            }
        };
        Activity games = open(WebViewX5Activity.class, "http://a.example/games");
        assertEquals("http://a.example/games", loaded(games));
        // Opening the games page shows one interstitial.
        assertEquals(1, shown[0]);

        WebView view = games.findViewById(R.id.webView);
        // A link under the mingames path is intercepted: a reward is shown, then the game screen
        // starts with that link as its url extra.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request("http://a.example/mingames/x.html")));
        assertEquals(1, shown[1]);
        Intent game = nextStarted();
        assertEquals(WebViewX5GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("http://a.example/mingames/x.html", game.getStringExtra("url"));
        // Any other link returns false, so the WebView loads it in place.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request("http://a.example/other")));
    }

    @Test
    public void eachResultReachesTheCallbackOfItsOwnRequestOnce() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        List<String> got = new ArrayList<>();
        // App.to starts a screen for a result; a second request is open when the first result
        // arrives.
        App.to(login, RegisterActivity.class, data -> got.add("register " + data.getStringExtra("v")));
        Intent first = shadowOf(login).getNextStartedActivity();
        App.to(login, WebViewActivity.class, data -> got.add("web " + data.getStringExtra("v")));
        shadowOf(login).receiveResult(first, Activity.RESULT_OK, new Intent().putExtra("v", "a"));
        // Delivering the first request's result twice still reaches only its own callback, and
        // only once.
        shadowOf(login).receiveResult(first, Activity.RESULT_OK, new Intent().putExtra("v", "b"));
        assertEquals(List.of("register a"), got);
    }

    @Test
    public void fullScreenLoadingPopupAndTypedExtras() {
        Activity game = open(WebViewX5GameActivity.class, "http://a.example/g");
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // windowNoFull clears the full-screen flag the game screen sets on start.
        App.windowNoFull(game);
        assertEquals(0, game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        PopupWindow loading = App.toastLoading(game);
        assertTrue(loading.isShowing());
        App.toastLoadingHide(loading);
        assertFalse(loading.isShowing());

        // getBundle returns one value per key, in key order, with null for a missing extra.
        String[] values = App.getBundle(open(WebViewActivity.class, "u"), "url", "none");
        assertArrayEquals(new String[] {"u", null}, values);
    }

    /**
     * Gives shouldOverrideUrlLoading a main-frame GET request with a gesture that carries the
     * given URL.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
