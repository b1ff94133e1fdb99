/*
 * Plays the mediation host for the banner, interstitial, rewarded, splash and native adapters,
 * including those built on feed ads. host() attaches a recorder that appends each callback name to
 * calls and keeps its arguments in args. Each test loads by placement id, idles the main looper so
 * posted results arrive, then asserts the exact callback order with assertCalls, which also clears
 * the list. What the SDK itself received is read back from its log lines, and bids() checks that
 * win and loss notices carry their prices. The placement id decides the outcome: "0", "-1", "abc"
 * and "tap" fail, and the numbered ids shown load.
 */
package com.velrilio.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdBaseAdapter;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRender;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Does ToBid's part: creates each adapter as the host would, calls it, and checks what reaches the host. */
@RunWith(RobolectricTestRunner.class)
public class TpAdaptersTest {
    /**
     * An empty local-config map passed to every load and show call; it is static, so all tests
     * share it, and no shown call adds to it.
     */
    static final Map<String, Object> LOCAL = new HashMap<>();
    final List<String> calls = new ArrayList<>();
    /**
     * Keeps only the latest arguments for each callback name; a repeated callback overwrites the
     * earlier entry.
     */
    final Map<String, Object[]> args = new HashMap<>();
    Activity activity;
    FrameLayout box;

    /**
     * A fresh activity for each test, with box as its content view; banner, splash and native
     * views are added to box.
     */
    @Before
    public void open() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(box = new FrameLayout(activity));
    }

    <T> T host(T adapter, int biddingType) {
        WMAdBaseAdapter.Host host = (call, a) -> {
            calls.add(call);
            args.put(call, a);
        };
        if (adapter instanceof WMAdBaseAdapter) {
            ((WMAdBaseAdapter) adapter).setHost(host);
            ((WMAdBaseAdapter) adapter).setBiddingType(biddingType);
        } else {
            ((TpAdapterProxy) adapter).setHost(host);
        }
        return adapter;
    }

    /**
     * The same id serves as placementId and appId; the proxy's init log shows it as mediaId, so
     * "12345" gives mediaId=12345.
     */
    static Map<String, Object> server(String placementId) {
        Map<String, Object> m = new HashMap<>();
        m.put("placementId", placementId);
        m.put("appId", placementId);
        m.put("apiKey", "key");
        return m;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Concatenates every message logged under the SDK's tag, each followed by a newline, so checks
     * can use contains, a regex or a substring.
     */
    static String sdkLog() {
        StringBuilder s = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TapAdSdk")) s.append(item.msg).append('\n');
        return s.toString();
    }

    /**
     * Compares and then clears, so the next assertion sees only the callbacks made after this one.
     */
    void assertCalls(String... expected) {
        assertEquals(Arrays.asList(expected), calls);
        calls.clear();
    }

    /**
     * Reads the code of the WMAdapterError passed as the first argument of the latest callback
     * with that name.
     */
    int errorCode(String call) {
        return ((WMAdapterError) args.get(call)[0]).getErrorCode();
    }

    /**
     * Matches the notifyBiddingResult signature, so each adapter's method reference can be passed
     * to bids().
     */
    interface Bid {
        void notifyBiddingResult(boolean isWin, String price, Map<String, Object> extra);
    }

    /** A win, then a loss, reach the ad with the prices. */
    static void bids(Bid notify, String ad) {
        // A win at "9" must be logged as expect_cost_price=9. The loss at "8" must show
        // win_price=8 somewhere inside the braces, which is why the regex allows other fields
        // before it.
        notify.notifyBiddingResult(true, "9", null);
        notify.notifyBiddingResult(false, "8", null);
        assertTrue(sdkLog().contains(ad + " win {expect_cost_price=9}"));
        assertTrue(sdkLog().matches("(?s).*" + ad + " loss \\{[^}]*win_price=8.*"));
    }

    @Test
    public void networkInitAndPrivacyChange() {
        Context context = activity.getApplicationContext();
        TpAdapterProxy proxy = host(new TpAdapterProxy(), 0);
        // Init with id "12345" succeeds, and the logged initial config carries personal_ads_type
        // "1".
        proxy.initializeADN(context, server("12345"));
        assertCalls("callInitSuccess");
        assertTrue(sdkLog().contains("init TapAdConfig{mediaId=12345,"));
        assertTrue(sdkLog().contains("personal_ads_type\",\"value\":\"1\""));

        // Turning personalisation off and then notifying makes the proxy log updateAdConfig with
        // personal_ads_type "0"; the shared setting is switched back on right after the notice.
        WindMillAd.sharedAds().setPersonalizedAdvertisingOn(false);
        proxy.notifyPrivacyStatusChange();
        WindMillAd.sharedAds().setPersonalizedAdvertisingOn(true);
        assertTrue(sdkLog().matches("(?s).*updateAdConfig TapAdConfig\\{mediaId=12345,[^\\n]*personal_ads_type\",\"value\":\"0\".*"));

        // With id "tap", init fails, and the first argument is the plain ERROR_AD_ADAPTER_LOAD
        // code rather than a WMAdapterError.
        host(new TpAdapterProxy(), 0).initializeADN(context, server("tap"));
        assertCalls("callInitFail");
        assertEquals(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), args.get("callInitFail")[0]);
    }

    @Test
    public void banner() {
        TpBannerAdapter banner = host(new TpBannerAdapter(), 1);
        // Id "0" fails only after idling, with error code 400. Contrast id "abc" in the
        // interstitial test, which fails at once without idling.
        banner.loadAd(activity, LOCAL, server("0"));
        idle();
        assertCalls("callLoadFail");
        assertEquals(400, errorCode("callLoadFail"));

        banner.loadAd(activity, LOCAL, server("1001"));
        idle();
        assertCalls("callLoadBiddingSuccess", "callLoadSuccess");
        // A successful bidding load reports its price as "0".
        assertEquals("0", ((BidPrice) args.get("callLoadBiddingSuccess")[0]).getPrice());
        box.addView(banner.getBannerView());
        // Adding the banner to the box produces the show callback before the click does.
        banner.getBannerView().performClick();
        assertCalls("callBannerAdShow", "callBannerAdClick");
        bids(banner::notifyBiddingResult, "TapBannerAd");
    }

    @Test
    public void interstitialAndRewardedVideo() {
        TpInterstitialAdapter interstitial = host(new TpInterstitialAdapter(), 0);
        // Showing before any load reports callVideoAdPlayError.
        interstitial.showAd(activity, new HashMap<>(), LOCAL);
        assertCalls("callVideoAdPlayError");
        interstitial.loadAd(activity, LOCAL, server("abc"));
        assertCalls("callLoadFail");
        assertEquals(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), errorCode("callLoadFail"));
        interstitial.loadAd(activity, LOCAL, server("1002"));
        idle();
        assertCalls("callLoadSuccess");
        interstitial.showAd(activity, new HashMap<>(), LOCAL);
        idle();
        // After a show and an idle, the interstitial reports show followed by closed, with no
        // click in between.
        assertCalls("callVideoAdShow", "callVideoAdClosed");
        bids(interstitial::notifyBiddingResult, "TapInterstitialAd");

        TpRewardVideoAdapter reward = host(new TpRewardVideoAdapter(), 1);
        reward.showAd(activity, new HashMap<>(), LOCAL);
        assertCalls("callVideoAdPlayError");
        reward.loadAd(activity, LOCAL, server("1003"));
        idle();
        assertCalls("callLoadBiddingSuccess", "callLoadSuccess");
        assertTrue(reward.isReady());
        reward.showAd(activity, new HashMap<>(), LOCAL);
        // The rewarded ad adds its own view to the activity content. Clicking that last child
        // produces click, reward, complete and close, and afterwards only the box remains, so the
        // ad view has been removed.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        idle();
        assertCalls("callVideoAdShow", "callVideoAdClick", "callVideoAdReward", "callVideoAdPlayComplete", "callVideoAdClosed");
        // The reward callback's first argument is true.
        assertEquals(true, args.get("callVideoAdReward")[0]);
        assertEquals(1, content.getChildCount());
        bids(reward::notifyBiddingResult, "TapRewardVideoAd");
    }

    @Test
    public void splash() {
        TpSplashAdapter splash = host(new TpSplashAdapter(), 0);
        // Showing before any load reports callSplashAdShowError.
        splash.showAd(activity, box, LOCAL);
        assertCalls("callSplashAdShowError");
        splash.loadAd(activity, box, LOCAL, server("-1"));
        idle();
        assertCalls("callLoadFail");
        splash.loadAd(activity, box, LOCAL, server("1004"));
        idle();
        assertCalls("callLoadSuccess");
        splash.showAd(activity, box, LOCAL);
        box.getChildAt(0).performClick();
        // The close arrives only after the clock is advanced by 5 seconds, following the show and
        // the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertCalls("callSplashAdShow", "callSplashAdClick", "callSplashAdClosed");
        bids(splash::notifyBiddingResult, "TapSplashAd");
    }

    /** A render as the app's: the ad's view, bound for interaction as a whole. */
    static final WMNativeAdRender<WMNativeAdData> RENDER = new WMNativeAdRender<WMNativeAdData>() {
        @Override
        public View createView(Context context, int adPatternType) {
            return new FrameLayout(context);
        }

        @Override
        public void renderAdView(View view, WMNativeAdData adData) {
            adData.bindMediaView(view.getContext(), (ViewGroup) view);
            adData.bindViewForInteraction(view.getContext(), view, Collections.singletonList(view), null, null);
        }
    };

    /**
     * The native type must be set before loadAd. Placement "1005" with bidding type 1 yields the
     * bidding and load callbacks, and the first ad in the list is returned.
     */
    WMNativeAdData loadNative(TpNativeAdAdapter adapter, int type) {
        adapter.setNativeAdType(type);
        adapter.loadAd(activity, LOCAL, server("1005"));
        idle();
        assertCalls("callLoadBiddingSuccess", "callLoadSuccess");
        assertTrue(adapter.isReady());
        return adapter.getNativeAdDataList().get(0);
    }

    @Test
    public void nativeAds() {
        TpNativeAdAdapter adapter = host(new TpNativeAdAdapter(), 1);
        // Type 0 gives an express ad; render() must report onADRenderSuccess exactly once, with
        // the same view getExpressAdView() returns.
        WMNativeAdData express = loadNative(adapter, 0);
        List<View> rendered = new ArrayList<>();
        express.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            public void onADExposed(com.velrilio.sdk.models.AdInfo i) {
            }

            public void onADClicked(com.velrilio.sdk.models.AdInfo i) {
            }

            public void onADRenderSuccess(com.velrilio.sdk.models.AdInfo i, View view, float w, float h) {
                rendered.add(view);
            }

            public void onADError(com.velrilio.sdk.models.AdInfo i, WindMillError e) {
            }
        });
        express.render();
        idle();
        assertEquals(Collections.singletonList(express.getExpressAdView()), rendered);
        box.addView(express.getExpressAdView());
        ((ViewGroup) express.getExpressAdView()).getChildAt(0).performClick();
        assertCalls("callNativeAdShow", "callNativeAdClick");
        bids(adapter::notifyBiddingResult, "TapFeedAd");

        // Type 1 uses the app-style RENDER. connectAdToView puts the ad view in the container, and
        // the media binding leaves exactly one child inside it.
        WMNativeAdData self = loadNative(host(new TpNativeAdAdapter(), 1), 1);
        WMNativeAdContainer container = new WMNativeAdContainer(activity);
        self.connectAdToView(activity, container, RENDER);
        box.addView(container);
        View adView = container.getChildAt(0);
        assertEquals(1, ((ViewGroup) adView).getChildCount());
        adView.performClick();
        assertCalls("callNativeAdShow", "callNativeAdClick");

        // Type 2 with the same placement fails at once, without idling.
        TpNativeAdAdapter other = host(new TpNativeAdAdapter(), 0);
        other.setNativeAdType(2);
        other.loadAd(activity, LOCAL, server("1005"));
        assertCalls("callLoadFail");
    }

    /**
     * Records the log length, runs pause then resume, and requires that exactly the native pause
     * and resume lines were logged in between.
     */
    void pausedAndResumed(Consumer<Activity> pause, Consumer<Activity> resume) {
        String before = sdkLog();
        pause.accept(activity);
        resume.accept(activity);
        assertEquals("TapAdNative pause\nTapAdNative resume\n", sdkLog().substring(before.length()));
    }

    @Test
    public void feedAdAsBannerInterstitialAndSplash() {
        TpNBAdapter banner = host(new TpNBAdapter(), 1);
        banner.loadAd(activity, LOCAL, server("1006"));
        idle();
        assertCalls("callLoadBiddingSuccess", "callLoadSuccess");
        ViewGroup frame = (ViewGroup) banner.getBannerView();
        box.addView(frame);
        // In the feed banner frame, child 0 is the ad, which gets the click, and child 1 closes
        // it; closing removes the frame from the box.
        frame.getChildAt(0).performClick();
        pausedAndResumed(banner::onPause, banner::onResume);
        frame.getChildAt(1).performClick();
        assertCalls("callBannerAdShow", "callBannerAdClick", "callBannerAdClosed");
        assertEquals(0, box.getChildCount());
        bids(banner::notifyBiddingResult, "TapFeedAd");

        TpNIAdapter interstitial = host(new TpNIAdapter(), 0);
        interstitial.showAd(activity, new HashMap<>(), LOCAL);
        assertCalls("callVideoAdPlayError");
        interstitial.loadAd(activity, LOCAL, server("1007"));
        idle();
        assertCalls("callLoadSuccess");
        interstitial.showAd(activity, new HashMap<>(), LOCAL);
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The feed interstitial's frame is added to the content after the box; closing it leaves
        // only the box.
        frame = (ViewGroup) content.getChildAt(1);
        frame.getChildAt(0).performClick();
        pausedAndResumed(interstitial::onPause, interstitial::onResume);
        frame.getChildAt(1).performClick();
        assertCalls("callVideoAdShow", "callVideoAdClick", "callVideoAdClosed");
        assertEquals(1, content.getChildCount());

        TpNSAdapter splash = host(new TpNSAdapter(), 0);
        splash.loadAd(activity, box, LOCAL, server("1008"));
        idle();
        assertCalls("callLoadSuccess");
        splash.showAd(activity, box, LOCAL);
        idle();
        pausedAndResumed(splash::onPause, splash::onResume);
        // The feed splash gets no click: after the 5-second advance it reports show then closed
        // and leaves the box empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertCalls("callSplashAdShow", "callSplashAdClosed");
        assertEquals(0, box.getChildCount());
    }
}
