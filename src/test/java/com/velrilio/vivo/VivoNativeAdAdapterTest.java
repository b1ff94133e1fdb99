/*
 * Acts as the host for VivoNativeAdAdapter. load() creates an adapter, records each callback name
 * and its arguments, sets bidding type 1 and the shared AdInfo, loads the given placement id and
 * idles the main looper. The tests check four things: a load reports price "0" and passes on the
 * ad list; an empty id fails with code 40210; exposure and click reach both the listener, with the
 * same AdInfo, and the host; and bid results are logged while destroyAd drops the ad.
 */
package com.velrilio.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Does ToBid's part: creates the vivo adapter as the host would, calls it, and checks what reaches the host. */
@RunWith(RobolectricTestRunner.class)
public class VivoNativeAdAdapterTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * Keeps only the latest arguments for each callback name.
     */
    private final Map<String, Object[]> args = new HashMap<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * One AdInfo shared with the adapter; the listener compares by identity, so the adapter must
     * hand back this very object.
     */
    private final AdInfo adInfo = new AdInfo("3001");

    private VivoNativeAdAdapter load(String placementId) {
        VivoNativeAdAdapter adapter = new VivoNativeAdAdapter();
        adapter.setHost((call, a) -> {
            calls.add(call);
            args.put(call, a);
        });
        // Bidding type 1 makes a successful load report callLoadBiddingSuccess before
        // callLoadSuccess.
        adapter.setBiddingType(1);
        adapter.setAdInfo(adInfo);
        Map<String, Object> server = new HashMap<>();
        server.put("placementId", placementId);
        adapter.loadAd(activity, new HashMap<>(), server);
        shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }

    @Test
    public void loadFillsTheListAndReportsThePrice() {
        VivoNativeAdAdapter adapter = load("3001");
        assertEquals(Arrays.asList("callLoadBiddingSuccess", "callLoadSuccess"), calls);
        assertEquals("0", ((BidPrice) args.get("callLoadBiddingSuccess")[0]).getPrice());
        assertTrue(adapter.isReady());
        // The load-success callback receives a list equal to the adapter's own ad list, which
        // holds one ad.
        assertEquals(adapter.getNativeAdDataList(), args.get("callLoadSuccess")[0]);
        assertEquals(1, adapter.getNativeAdDataList().size());

        calls.clear();
        // An empty placement id leaves the adapter not ready and makes only callLoadFail, with
        // code 40210 and the message "posId is empty".
        assertFalse(load("").isReady());
        assertEquals(Collections.singletonList("callLoadFail"), calls);
        WMAdapterError error = (WMAdapterError) args.get("callLoadFail")[0];
        assertEquals(40210, error.getErrorCode());
        assertEquals("posId is empty", error.getMessage());
    }

    @Test
    public void clickAndExposureReachTheListenerAndToBid() {
        WMNativeAdData ad = load("3001").getNativeAdDataList().get(0);
        calls.clear();
        List<String> heard = new ArrayList<>();
        ad.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            public void onADExposed(AdInfo info) {
                heard.add("exposed " + (info == adInfo));
            }

            public void onADClicked(AdInfo info) {
                heard.add("clicked " + (info == adInfo));
            }

            public void onADRenderSuccess(AdInfo info, View view, float width, float height) {
            }

            public void onADError(AdInfo info, WindMillError error) {
            }
        });
        WMNativeAdContainer container = new WMNativeAdContainer(activity);
        ad.connectAdToView(activity, container, new WMNativeAdRender<WMNativeAdData>() {
            public View createView(Context context, int adPatternType) {
                return new FrameLayout(context);
            }

            public void renderAdView(View view, WMNativeAdData adData) {
                adData.bindViewForInteraction(view.getContext(), view, Collections.singletonList(view), null, null);
            }
        });
        // Attaching the container to the activity comes before the click, and the expected order
        // is exposure first, then click.
        activity.setContentView(container);
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("exposed true", "clicked true"), heard);
        assertEquals(Arrays.asList("callNativeAdShow", "callNativeAdClick"), calls);
        // The click callback's first argument is the ad data object itself.
        assertEquals(ad, args.get("callNativeAdClick")[0]);
    }

    @Test
    public void bidResultsReachEveryResponseAndDestroyDropsTheAd() {
        VivoNativeAdAdapter adapter = load("3001");
        // Clearing the log first means only the bid lines are counted.
        ShadowLog.clear();
        adapter.notifyBiddingResult(true, "12.5", null);
        adapter.notifyBiddingResult(false, "30", null);
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VivoAd")) logs.add(item.msg);
        // The win at "12.5" is logged as "win 12", and the loss at "30" is logged as "loss 1 30".
        assertEquals(Arrays.asList("win 12", "loss 1 30"), logs);

        // After destroyAd the adapter is not ready and its ad list is null.
        adapter.destroyAd();
        assertFalse(adapter.isReady());
        assertNull(adapter.getNativeAdDataList());
    }
}
