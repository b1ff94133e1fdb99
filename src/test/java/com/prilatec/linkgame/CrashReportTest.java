/*
 * Checks that the app installs CustomExceptionHandler as the default handler. When called, it
 * posts the crash's stack trace to app_exception/add and then passes the throwable on to the
 * lambda set as default just before the handler is built.
 */
package com.prilatec.linkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.prilatec.libs.android.CustomExceptionHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest extends AppTestSupport {

    @Test
    public void uncaughtExceptionIsPostedThenHandedOn() {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CustomExceptionHandler);
        Throwable[] handedOn = new Throwable[1];
        // -1 marks that the handed-on handler never ran.
        int[] reportsWhenHandedOn = {-1};
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            handedOn[0] = e;
            // Recording the report count at hand-on time proves the report was sent before the
            // throwable was passed on.
            reportsWhenHandedOn[0] = server.calls("/api/app_exception/add").size();
        });
        IllegalStateException crash = new IllegalStateException("boom");

        new CustomExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handedOn[0]);
        assertEquals(1, reportsWhenHandedOn[0]); // sent before the default handler ends the process
        waitFor(() -> server.calls("/api/app_exception/add").size() == 1);
        String stack = server.calls("/api/app_exception/add").get(0).get("stack");
        assertTrue(stack.contains("java.lang.IllegalStateException: boom"));
        // The test method's own name in the stack shows the posted trace is this crash's.
        assertTrue(stack.contains("CrashReportTest.uncaughtExceptionIsPostedThenHandedOn"));
    }
}
