/*
 * Robolectric tests of BitmapManager's load levels, of scale -1, of failed inputs, of recycling
 * and of shutdown. Local images come from png(), which writes a blank image of the given size, and
 * a local HttpServer serves one image for the remote fetches. The listener records every
 * notification together with the thread it ran on. await() polls while idling the main looper, so
 * posted notifications get delivered.
 */
package com.obrenix.adengine.bitmap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BitmapManagerTest {
    private final List<String> calls = new ArrayList<>();
    private final BitmapListener listener = (key, scale, loaded) ->
            calls.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + key + " " + scale + " " + loaded);

    private static String png(int w, int h) throws Exception {
        File f = File.createTempFile("img", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /**
     * Makes up to 300 passes of 10 ms each, about 3 s in all, and idles the main looper on each
     * pass before the final assert can fail the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void eachLevelDecodesFetchesOrDoesNothing() throws Exception {
        BitmapManager manager = new BitmapManager();
        String now = png(40, 20), later = png(30, 10), never = png(8, 8);
        manager.addListener(now, 0.5f, listener);
        // Level 4 decodes at once: 40×20 at scale 0.5 gives 20×10. The listener call is only
        // posted, and it appears after the main looper idles.
        Bitmap bmp = manager.loadBitmap(now, 0.5f, 4);
        assertEquals(20, bmp.getWidth());
        assertEquals(10, bmp.getHeight());
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("main " + now + " 0.5 true"), calls);

        byte[] data = Files.readAllBytes(new File(later).toPath());
        AtomicInteger hits = new AtomicInteger();
        CountDownLatch release = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img.png", ex -> {
            hits.incrementAndGet();
            try {
                release.await(); // holds the loader thread in this fetch
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ex.sendResponseHeaders(200, data.length);
            ex.getResponseBody().write(data);
            ex.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/img.png";
            manager.addListener(url, 1f, listener);
            manager.addListener(later, 1f, listener);
            // Level 2 returns null and fetches in the background. Once the handler is hit, level 3
            // on the local file also returns null, and it is decoded only after the handler is
            // released.
            assertNull(manager.loadBitmap(url, 1f, 2));
            await(() -> hits.get() == 1);
            assertNull(manager.loadBitmap(later, 1f, 3));
            release.countDown();
            await(() -> calls.size() == 2);
            assertEquals("main " + later + " 1.0 true", calls.get(1));
            assertEquals(30, manager.getEntry(later, 1f).getBitmap().getWidth());
            assertEquals(1, hits.get());
            // The level-2 fetch stored bytes but no bitmap. BitmapFetcher's kept map hands those
            // bytes to the next fetch of that url, which is why hits stays 1 below.
            assertNull(manager.getEntry(url, 1f).getBitmap());
            assertEquals(30, manager.loadBitmap(url, 1f, 4).getWidth()); // from the level-2 fetch's bytes
            assertEquals(1, hits.get());
        } finally {
            release.countDown();
            server.stop(0);
        }

        manager.addListener(never, 1f, listener);
        // Levels 0 and 1 return null and start nothing. The third recorded call is the level-4
        // decode of url, so never added no call.
        assertNull(manager.loadBitmap(never, 1f, 0));
        assertNull(manager.loadBitmap(never, 1f, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.getEntry(never, 1f).getBitmap());
        assertEquals(3, calls.size());
    }

    @Test
    public void scaleMinusOneFitsTheScreen() throws Exception {
        BitmapManager manager = new BitmapManager();
        String path = png(40, 20);
        manager.setScreenSize(30, 60);
        // With scale -1 the result takes the screen's size, here 30×60 from a 40×20 image, and not
        // the image's proportions. A 480×853 screen gives a height of 854.
        Bitmap bmp = manager.loadBitmap(path, -1, 4);
        assertEquals(30, bmp.getWidth());
        assertEquals(60, bmp.getHeight());
        manager = new BitmapManager();
        manager.setScreenSize(480, 853);
        assertEquals(854, manager.loadBitmap(path, -1, 4).getHeight());
    }

    @Test
    public void missingOrBrokenFileGivesNoBitmap() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // decode broken data as a device does
        BitmapManager manager = new BitmapManager();
        File broken = File.createTempFile("broken", ".png");
        Files.write(broken.toPath(), new byte[] {1, 2, 3, 4});
        String missing = broken.getPath() + ".missing", ok = png(4, 4);
        for (String path : new String[] {missing, broken.getPath()}) {
            manager.addListener(path, 1f, listener);
            // Missing and broken files give null both at level 4 and in the background at level 3.
            // The listener ends up with only ok's call, so failures at scale 1 send no
            // notification.
            assertNull(manager.loadBitmap(path, 1f, 4));
            assertNull(manager.loadBitmap(path, 2f, 3));
        }
        manager.addListener(ok, 1f, listener);
        manager.loadBitmap(ok, 1f, 3);
        await(() -> !calls.isEmpty());
        assertEquals(List.of("main " + ok + " 1.0 true"), calls);
    }

    @Test
    public void recycleAllTellsFalseAndDestroyStopsTheLoader() throws Exception {
        BitmapManager manager = new BitmapManager();
        String path = png(10, 10), pending = png(12, 12);
        manager.addListener(path, 1f, listener);
        Bitmap bmp = manager.loadBitmap(path, 1f, 4);
        shadowOf(Looper.getMainLooper()).idle();
        calls.clear();
        // recycleAll recycles the bitmap at once and posts a false notification to the main
        // thread.
        manager.recycleAll();
        assertTrue(bmp.isRecycled());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("main " + path + " 1.0 false"), calls);

        // The delay keeps the level-3 load pending when destroy runs. After waiting past the delay
        // the entry is still empty, and fetching a readable file returns null, which BitmapFetcher
        // does once it has been stopped.
        manager.setDelay(2000);
        manager.loadBitmap(pending, 1f, 3);
        BitmapEntry entry = manager.getEntry(pending, 1f);
        manager.destroy();
        Thread.sleep(2500);
        assertNull(entry.getBitmap());
        assertNull(manager.fetcher.fetch(path));
    }
}
