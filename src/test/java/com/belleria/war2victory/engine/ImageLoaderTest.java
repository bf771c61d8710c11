/*
 * Checks that ImageLoader fetches an image it has no local copy of from the address in
 * GlobalConfig.resourcePath, caches it, and does not remember a failed fetch. setUp starts a small
 * HTTP server on a free loopback port. For any path ending "/90.png" it returns a 4x2 PNG, for any
 * other path a 404, and it counts every request in hits. The tests call loadImageAsync, then use
 * waitFor to poll hits and run the main looper so the loader's callback can run. A null return
 * means the image was not already cached.
 */
package com.belleria.war2victory.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.belleria.framework.graphics.BitmapScaler;
import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.util.StoragePaths;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Native graphics mode lets Bitmap.compress and decoding work on real pixel data, so the decoded
 * size can be asserted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    private HttpServer server;
    /**
     * Incremented on the server's handler thread and read on the test thread, so it is atomic; it
     * counts every request, whatever its path.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private Bitmap loaded;

    @Before
    public void setUp() throws Exception {
        // The activity is only constructed, with no lifecycle calls, and is set as
        // GameActivity.instance before any load.
        GameActivity.instance = Robolectric.buildActivity(GameActivityMI.class).get();
        // The served body is this 4x2 bitmap as PNG, which is why the first test expects a width
        // of 4 and a height of 2.
        Bitmap image = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();

        // Port 0 lets the system pick a free port, which is read back below to build resourcePath.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/image/map/", exchange -> {
            hits.incrementAndGet();
            // Only the "90" image exists on the server, so the "404" image in the second test
            // always gets a 404.
            if (exchange.getRequestURI().getPath().endsWith("/90.png")) {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                // A length of -1 sends no body; closing ends the exchange.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        // The resource server the image paths are appended to.
        GlobalConfig.resourcePath = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * && binds tighter than ||, so the loop runs while hits < requests, or, for requests == 1,
     * while loaded is still null, up to 10 s. With the 404 image loaded never gets set, so
     * waitFor(1) there runs until the deadline.
     */
    private void waitFor(int requests) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while ((hits.get() < requests || loaded == null && requests == 1)
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more pause and looper pass before the caller asserts.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anImageMissingLocallyIsFetchedFromTheResourceServerAndCached() throws Exception {
        assertNull(ImageLoader.loadImageAsync("90", ImageCategory.map, bm -> loaded = bm));
        waitFor(1);

        assertEquals(4, loaded.getWidth());
        assertEquals(2, loaded.getHeight());
        // The cache path is the data dir plus "image/" + category + "/" + id + ".png".
        File cached = new File(StoragePaths.getInstance().getDataDir() + "image/map/90.png");
        assertTrue(cached.exists());
        // The second request is answered from the cache, without the server.
        Bitmap again = ImageLoader.loadImageAsync("90", ImageCategory.map, bm -> { });
        assertNotNull(again);
        // Still one request: the server was not asked again.
        assertEquals(1, hits.get());

        // The result is 8x6 even though the source is 4x2, so the scale sets both sides exactly.
        Bitmap scaled = BitmapScaler.scale(again, 8, 6);
        assertEquals(8, scaled.getWidth());
        assertEquals(6, scaled.getHeight());
    }

    @Test
    public void aFailedFetchIsTriedAgainOnTheNextRequest() throws Exception {
        assertNull(ImageLoader.loadImageAsync("404", ImageCategory.map, bm -> loaded = bm));
        waitFor(1);
        // A second null return and two hits show that the failure was not cached.
        assertNull(ImageLoader.loadImageAsync("404", ImageCategory.map, bm -> loaded = bm));
        waitFor(2);

        assertEquals(2, hits.get());
        assertNull(loaded);
    }
}
