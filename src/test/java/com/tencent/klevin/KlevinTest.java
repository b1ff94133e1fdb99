/*
 * Exercises the SDK's network, foreground and JavaScript-bridge helpers against Robolectric's
 * shadow ConnectivityManager, TelephonyManager and activity lifecycle. The helpers info, validated
 * and connect build a connected NetworkInfo and validated capabilities, make them the active
 * network, and idle the main looper so registered network callbacks run. The tests check the state
 * string NetworkMonitorManager reports and that its listeners hear each real change once. They
 * also check that LegacyNetworkMonitor maps type and subtype on each connectivity broadcast, that
 * AppForegroundMonitor reports only the first start and the last stop, and that a page notice
 * reaches the message handler's log.
 */
package com.tencent.klevin;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.net.NetworkCapabilities.*;
import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.JavascriptInterface;

import com.tencent.klevin.jsbridge.JsBridgeWebView;
import com.tencent.klevin.lifecycle.AppForegroundMonitor;
import com.tencent.klevin.network.LegacyNetworkMonitor;
import com.tencent.klevin.network.NetworkMonitorManager;
import com.tencent.klevin.network.NetworkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KlevinTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    /**
     * Shadow of the ConnectivityManager above; the tests use it to set the active network info,
     * attach capabilities and reach the registered callbacks.
     */
    private final ShadowConnectivityManager network = shadowOf(cm);

    /**
     * Builds a CONNECTED, available NetworkInfo, then sets the subtype and its name; the legacy
     * monitor uses these to tell mobile generations apart.
     */
    private static NetworkInfo info(int type, int subtype, String subtypeName) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true,
                NetworkInfo.State.CONNECTED);
        info.setSubtype(subtype, subtypeName);
        return info;
    }

    /**
     * Capabilities with a single transport plus VALIDATED; with these, the tests expect
     * hasInternet() to be true.
     */
    private static NetworkCapabilities validated(int transport) {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(caps).addCapability(NET_CAPABILITY_VALIDATED);
        shadowOf(caps).addCapability(NET_CAPABILITY_NOT_VCN_MANAGED); // so that a plain network request matches
        return caps;
    }

    /**
     * Makes a network of the given type active, attaches validated capabilities to it, and idles
     * so callbacks fire. It returns the active Network so a test can later report that network as
     * lost.
     */
    private Network connect(int type, int transport) {
        network.setActiveNetworkInfo(info(type, 0, null));
        network.setNetworkCapabilities(cm.getActiveNetwork(), validated(transport));
        shadowOf(Looper.getMainLooper()).idle();
        return cm.getActiveNetwork();
    }

    /**
     * Joins the state and the three flags; for example, "WIFI true false true" reads as wifi, not
     * mobile, internet available.
     */
    private static String describe(NetworkMonitorManager m) {
        return m.getState() + " " + m.isWifi() + " " + m.isMobile() + " " + m.hasInternet();
    }

    @Test
    public void networkMonitorManagerFollowsTheNetworkAndTellsListenersOfChanges() {
        // The phone-state permission and the LTE data type are what make the cellular connection
        // below come out as MOBILE_4G.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDataNetworkType(NETWORK_TYPE_LTE);
        connect(TYPE_WIFI, TRANSPORT_WIFI);
        NetworkMonitorManager manager = NetworkMonitorManager.getInstance();
        manager.init(app);
        assertEquals("WIFI true false true", describe(manager));
        List<NetworkState> a = new ArrayList<>(), b = new ArrayList<>();
        manager.addListener(a::add);
        manager.addListener(b::add);

        Network cell = connect(TYPE_MOBILE, TRANSPORT_CELLULAR);
        // Connecting the same cellular network a second time must not notify listeners again, so
        // each list holds a single MOBILE_4G.
        connect(TYPE_MOBILE, TRANSPORT_CELLULAR);
        assertEquals("MOBILE_4G false true true", describe(manager));
        assertEquals(List.of(NetworkState.MOBILE_4G), a);
        assertEquals(a, b);

        // Delivers onLost for the cellular network to every registered callback; the manager drops
        // to NONE and both listeners record it.
        for (ConnectivityManager.NetworkCallback callback : network.getNetworkCallbacks()) {
            callback.onLost(cell);
        }
        assertEquals("NONE false false false", describe(manager));
        assertEquals(List.of(NetworkState.MOBILE_4G, NetworkState.NONE), b);
    }

    @Test
    public void networkMonitorKeepsToTheDefaultNetworkAndItsMissingCapabilities() {
        Network wifi = connect(TYPE_WIFI, TRANSPORT_WIFI);
        NetworkMonitorManager manager = NetworkMonitorManager.getInstance();
        manager.init(app);
        List<NetworkState> seen = new ArrayList<>();
        manager.addListener(seen::add);

        // Capabilities for a different network (id 7) leave the state unchanged and notify no one,
        // because the manager follows only the active network.
        network.setNetworkCapabilities(ShadowNetwork.newInstance(7), validated(TRANSPORT_CELLULAR)); // a second network
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WIFI true false true", describe(manager));
        assertTrue(seen.isEmpty());

        // Clearing the wifi network's capabilities keeps the WIFI state but turns all three flags
        // false; the assertion runs without idling the looper.
        network.setNetworkCapabilities(wifi, null); // no longer known to the system
        assertEquals("WIFI false false false", describe(manager));
    }

    @Test
    public void legacyMonitorTakesTypeAndSubtypeOnEachConnectivityBroadcast() {
        // With no active network at construction, the monitor starts at NONE.
        network.setActiveNetworkInfo(null);
        LegacyNetworkMonitor monitor = new LegacyNetworkMonitor(app, NetworkMonitorManager.getInstance());
        assertEquals(NetworkState.NONE, monitor.getState());
        // Each row pairs an active NetworkInfo with the expected state. For UNKNOWN or TD_SCDMA
        // subtypes, the subtype name decides: "wcdma" and "CDMA2000" give MOBILE_3G, while a null
        // name gives UNKNOWN.
        Object[][] cases = {
                {info(TYPE_WIFI, 0, null), NetworkState.WIFI},
                {info(TYPE_MOBILE, NETWORK_TYPE_EDGE, null), NetworkState.MOBILE_2G},
                {info(TYPE_MOBILE, NETWORK_TYPE_HSPAP, null), NetworkState.MOBILE_3G},
                {info(TYPE_MOBILE, NETWORK_TYPE_LTE, null), NetworkState.MOBILE_4G},
                {info(TYPE_MOBILE, NETWORK_TYPE_TD_SCDMA, "TD-SCDMA"), NetworkState.MOBILE_3G},
                {info(TYPE_MOBILE, NETWORK_TYPE_NR, null), NetworkState.MOBILE_5G},
                {info(TYPE_MOBILE, NETWORK_TYPE_UNKNOWN, "wcdma"), NetworkState.MOBILE_3G},
                {info(TYPE_MOBILE, NETWORK_TYPE_UNKNOWN, null), NetworkState.UNKNOWN},
                {info(TYPE_MOBILE, NETWORK_TYPE_UNKNOWN, "CDMA2000"), NetworkState.MOBILE_3G},
                {null, NetworkState.NONE},
        };
        for (Object[] c : cases) {
            network.setActiveNetworkInfo((NetworkInfo) c[0]);
            // Each row's state differs from the previous row's (NONE, WIFI, 2G, 3G, 4G, 3G, 5G,
            // 3G, UNKNOWN, 3G, NONE). So this assertion shows that the monitor changes state only
            // when the broadcast arrives.
            assertNotEquals(c[1], monitor.getState());
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[1], monitor.getState());
        }
    }

    @Test
    public void appForegroundMonitorTellsListenersOnFirstStartAndLastStop() {
        AppForegroundMonitor monitor = AppForegroundMonitor.getInstance();
        monitor.init(app);
        List<String> calls = new ArrayList<>();
        AppForegroundMonitor.ForegroundListener listener = new AppForegroundMonitor.ForegroundListener() {
            public void onForeground() {
                calls.add("foreground");
            }

            public void onBackground() {
                calls.add("background");
            }
        };
        // The same listener is added twice, yet each event appears once in calls, so the duplicate
        // add has no effect.
        monitor.addListener(listener);
        monitor.addListener(listener);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(monitor.isForeground());
        // The second activity starts before the first stops, so stopping the first still leaves
        // one activity started and produces no background event.
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        assertEquals(List.of("foreground"), calls);
        second.pause().stop();
        assertFalse(monitor.isForeground());
        // Restarting the second activity brings the app back to the foreground, which adds the
        // third entry.
        second.start();
        assertEquals(List.of("foreground", "background", "foreground"), calls);
    }

    @Test
    public void pageNoticeReachesTheMessageHandler() throws Exception {
        // A local subclass reaches the inherited webView field to fetch the bridge object
        // registered under the name "KlevinJBInterface".
        class Page extends JsBridgeWebView {
            Page() {
                super(app);
            }

            Object bridge() {
                return shadowOf(webView).getJavascriptInterface("KlevinJBInterface");
            }
        }
        Object bridge = new Page().bridge();
        // notice is found by reflection; the annotation check confirms it is exposed to page
        // JavaScript, and setAccessible lets the call go through regardless of the bridge class's
        // access level.
        Method notice = bridge.getClass().getMethod("notice", String.class);
        assertNotNull(notice.getAnnotation(JavascriptInterface.class));
        notice.setAccessible(true);
        notice.invoke(bridge, "{\"action\":\"close\"}");
        // The message logged unchanged under the JsMessageHandler tag shows the notice reached the
        // handler.
        assertEquals("{\"action\":\"close\"}", ShadowLog.getLogsForTag("JsMessageHandler").get(0).msg);
    }
}
