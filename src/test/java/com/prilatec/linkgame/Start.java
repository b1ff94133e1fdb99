/*
 * Runs the app end to end under Robolectric against a local AppServer. It sets the server's
 * ad_type from the "ad" property, points App's host at the server, and then follows the chain of
 * started activities from the launcher intent. After each screen, report() drains the main looper,
 * prints new toasts and dialogs, and returns the next started intent, which drives the next pass
 * of the loop. When LoginActivity appears and credentials were given, it registers first if asked,
 * then logs in; each credential pair is cleared so it is used once. The toast and dialog counters
 * persist across report() calls, so nothing is printed twice.
 */
package com.prilatec.linkgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import com.prilatec.libs.utils.App;
import com.prilatec.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * The app's start (not a test): starts the server stand-in on 127.0.0.1, points the app at it and
 * launches the manifest's launcher activity under Robolectric, printing each screen, toast and dialog.
 * Options (system properties): ad = none|tobid|sigmob|csj|baidu, register = name:password, login = name:password.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Index of the next toast to print in the application's shown-toast list; it persists across
     * report() calls so earlier toasts are not printed again.
     */
    private int toasts;
    /**
     * Same for dialogs: the index of the next entry in ShadowDialog's shown list.
     */
    private int dialogs;

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(0);
        server.adConfig.put("ad_type", System.getProperty("ad", "none"));
        App.setHost(server.url());
        System.out.println("server stand-in: " + server.url() + ", ad_type " + server.adConfig.get("ad_type"));
        // split with limit 2 keeps later colons in the password, so "ann:a:b" gives ["ann",
        // "a:b"]; an empty property gives a one-element array, so a length of 2 is the test for
        // "given".
        String[] register = System.getProperty("register", "").split(":", 2);
        // Login defaults to the register pair, so giving only register both registers and then
        // logs in with the same name and password.
        String[] login = System.getProperty("login", register.length == 2 ? String.join(":", register) : "").split(":", 2);

        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Follows at most 10 screens; the loop also ends when report() sees no new activity within
        // its wait and returns null.
        for (int screens = 0; next != null && screens < 10; screens++) {
            // The started intent's component class name is loaded and narrowed to Activity;
            // setup() runs the activity through create, start and resume.
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            System.out.println("screen: " + activity.getClass().getSimpleName() + describe(next));
            // The next intent is collected before the login branch, so without credentials the
            // loop follows whatever this screen started on its own.
            next = report();
            // This branch runs at most once, because login is replaced with an empty array at the
            // end of it.
            if (activity.getClass().getSimpleName().equals("LoginActivity") && login.length == 2) {
                if (register.length == 2) {
                    activity.findViewById(R.id.textView_register).performClick();
                    // The register screen's intent is taken from this activity's shadow and built
                    // here by hand, because the outer loop only follows intents returned by
                    // report().
                    Intent intent = shadowOf(activity).getNextStartedActivity();
                    Activity reg = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class), intent).setup().get();
                    System.out.println("screen: " + reg.getClass().getSimpleName());
                    fill(reg, register[0], register[1]);
                    ((EditText) reg.findViewById(R.id.again_password)).setText(register[1]);
                    reg.findViewById(R.id.submit).performClick();
                    report();
                    // Advances the looper clock by 2 seconds so that work the register screen
                    // posted with a delay has run before isFinishing() is read.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                    System.out.println(reg.isFinishing() ? "RegisterActivity closed" : "RegisterActivity stays open");
                    register = new String[0];
                }
                fill(activity, login[0], login[1]);
                activity.findViewById(R.id.submit).performClick();
                login = new String[0];
                // After login, the next screen is whatever the submit click started; this replaces
                // the intent collected before the branch.
                next = report();
            }
        }
        server.stop();
    }

    /**
     * Appends the intent's "url" extra in parentheses, or nothing when the extra is absent.
     */
    private static String describe(Intent intent) {
        String url = intent.getStringExtra("url");
        return url == null ? "" : " (" + url + ")";
    }

    private static void fill(Activity activity, String name, String password) {
        ((EditText) activity.findViewById(R.id.username)).setText(name);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
    }

    /** Lets the app's answers arrive, prints new toasts and dialogs, and returns the next screen opened. */
    private Intent report() throws InterruptedException {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 2000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            while (toasts < shown.size()) {
                // The toast text is read by reflection from the shadow's "text" field and advances
                // the shared counter.
                System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts++)), "text"));
            }
            while (dialogs < ShadowDialog.getShownDialogs().size()) {
                // Each newly shown dialog is cast to AlertDialog so its shadow can give the title.
                System.out.println("dialog: " + shadowOf((AlertDialog) ShadowDialog.getShownDialogs().get(dialogs++)).getTitle());
            }
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Sleeping lets other threads post their results to the main looper before the next
            // idle().
            Thread.sleep(20);
        }
        return next;
    }
}
