/*
 * Drives ResourcesManager's download of the UI resource pack against a local HttpServer serving
 * zips built in memory. Each test sets the static boosterUrl, calls notifyReady, clicks the offer
 * dialog's download button and waits until the listener records ready or failed. events then holds
 * the order of the callbacks. The cases are a missing pack, a URL the server has no handler for, a
 * truncated file left from an earlier download, and a zip with no folder entries.
 */
package com.belleria.war2victory.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.util.StoragePaths;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesManagerTest {

    private HttpServer server;
    private String base;
    /**
     * Records listener callbacks in order; progress is not recorded, so tests compare only the
     * outcome sequence.
     */
    private final List<String> events = new ArrayList<>();

    private final DownloadListener listener = new DownloadListener() {
        public void onDownloadFailed() { events.add("failed"); }
        public void onDownloadFinished() { events.add("finished"); }
        public void onProgress(long downloadedBytes, long totalBytes) { }
        public void onReady() { events.add("ready"); }
    };

    private static byte[] pack(String version) throws Exception {
        return pack(version, true);
    }

    /**
     * Builds a zip holding ui/res.ver with "version=<version>" and ui/Button.png; with folderEntry
     * false the ui/ directory entry is left out, so the unpacker has to create that folder itself.
     */
    private static byte[] pack(String version, boolean folderEntry) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            if (folderEntry) {
                zip.putNextEntry(new ZipEntry("ui/"));
            }
            zip.putNextEntry(new ZipEntry("ui/res.ver"));
            zip.write(("version=" + version + "\n").getBytes());
            zip.putNextEntry(new ZipEntry("ui/Button.png"));
            zip.write(new byte[] { 1, 2, 3 });
        }
        return bytes.toByteArray();
    }

    @Before
    public void setUp() throws Exception {
        // The activity is only created, not set up, so the game's own start does not run; tests
        // hand it to ResourcesManager as its context.
        GameActivity.instance = Robolectric.buildActivity(GameActivityMI.class).get();
        // Each test starts with no resource pack on disk.
        new File(StoragePaths.getInstance(GameActivity.instance).getUiDir() + "res.ver").delete();
        final byte[] current = pack("2.0");
        // Port 0 lets the system pick a free loopback port; base is built from the port it chose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/booster.zip", exchange -> {
            // The length sent equals the array, so the client gets a fixed Content-Length.
            exchange.sendResponseHeaders(200, current.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(current);
            }
        });
        final byte[] noFolders = pack("2.0", false);
        server.createContext("/nofolders.zip", exchange -> {
            exchange.sendResponseHeaders(200, noFolders.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(noFolders);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private void clickDownloadAndWait() throws Exception {
        // Idles first so what notifyReady posts, such as the offer dialog, has run before the
        // dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(ViewIds.ip).performClick();
        long end = System.currentTimeMillis() + 10000;
        // Waits up to ten seconds; each pass sleeps, then idles the main looper so callbacks
        // posted back to it are delivered.
        while (!events.contains("ready") && !events.contains("failed") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aMissingPackIsDownloadedUnpackedAndThenFoundCurrent() throws Exception {
        ResourcesManager.boosterUrl = base + "/booster.zip";
        ResourcesManager manager = new ResourcesManager(GameActivity.instance, listener);

        manager.notifyReady();
        clickDownloadAndWait();

        // finished comes before ready: the download completes first, then the pack is unpacked and
        // reported ready.
        assertEquals(List.of("finished", "ready"), events);
        StoragePaths paths = StoragePaths.getInstance();
        assertTrue(new File(paths.getUiDir() + "res.ver").exists());
        assertTrue(new File(paths.getUiDir() + "button").exists());
        // The downloaded zip in the data folder is gone once it has been unpacked.
        assertFalse(new File(paths.getDataDir() + ResourcesManager.boosterFileName).exists());

        events.clear();
        // With res.ver now present, a second notifyReady reports only ready, with no offer and no
        // finished event.
        manager.notifyReady();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ready"), events);
    }

    @Test
    public void aPackThatCannotBeFetchedIsReportedAsFailed() throws Exception {
        // No context matches /missing.zip, so the HttpServer answers 404 and the listener gets
        // failed with no finished before it.
        ResourcesManager.boosterUrl = base + "/missing.zip";
        new ResourcesManager(GameActivity.instance, listener).notifyReady();
        clickDownloadAndWait();

        assertEquals(List.of("failed"), events);
    }

    @Test
    public void aPartPackLeftOnDiskIsReplacedWhenTheServerSendsTheWholePack() throws Exception {
        ResourcesManager.boosterUrl = base + "/booster.zip";
        ResourcesManager manager = new ResourcesManager(GameActivity.instance, listener);
        StoragePaths paths = StoragePaths.getInstance();
        File part = new File(paths.getDataDir() + ResourcesManager.boosterFileName);
        part.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(part)) {
            // Only the first 100 bytes of a full pack are written, as a download cut short would
            // leave them.
            out.write(pack("2.0"), 0, 100);
        }

        manager.notifyReady();
        clickDownloadAndWait();

        // The stale part file does not stop the whole pack from downloading and unpacking.
        assertEquals(List.of("finished", "ready"), events);
        assertTrue(new File(paths.getUiDir() + "res.ver").exists());
    }

    @Test
    public void aPackWithoutFolderEntriesIsUnpackedIntoItsFolders() throws Exception {
        ResourcesManager.boosterUrl = base + "/nofolders.zip";
        ResourcesManager manager = new ResourcesManager(GameActivity.instance, listener);
        // Deletes the files directly in the UI folder and then the folder, so unpacking must
        // create ui and its subfolders from file entries alone.
        File ui = new File(StoragePaths.getInstance().getUiDir());
        File[] old = ui.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        ui.delete();

        manager.notifyReady();
        clickDownloadAndWait();

        assertEquals(List.of("finished", "ready"), events);
        // The button folder appears although the zip had no folder entry for it.
        assertTrue(new File(ui, "button").exists());
    }
}
