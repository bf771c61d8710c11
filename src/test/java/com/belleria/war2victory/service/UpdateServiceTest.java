package com.belleria.war2victory.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.belleria.war2victory.StringIds;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateServiceTest {

    private final byte[] apk = "a new client package".getBytes();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/client.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private UpdateService runUpdate(String url) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class);
        intent.putExtra("URL", url);
        UpdateService service = Robolectric.buildService(UpdateService.class, intent)
                .create().startCommand(0, 1).get();
        // The download runs on its own thread and reports back on the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        return service;
    }

    @Test
    public void theUpdateIsDownloadedFromTheGivenAddressAndItsInstallStarted() throws Exception {
        UpdateService service = runUpdate(base + "/client.apk");

        assertArrayEquals(apk, Files.readAllBytes(service.apkFile.toPath()));
        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(service.apkFile.getAbsolutePath(), install.getData().getPath());
    }

    @Test
    public void thePackageIsKeptInTheAppsOwnFilesEvenWithSharedStorageMounted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UpdateService service = runUpdate(base + "/client.apk");

        assertEquals(service.getFilesDir(), service.apkFile.getParentFile());
        assertArrayEquals(apk, Files.readAllBytes(service.apkFile.toPath()));
    }

    @Test
    public void theServiceAsksNotToBeRestartedWithoutTheIntentThatHoldsItsAddress() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class);
        intent.putExtra("URL", base + "/missing.apk");
        UpdateService service = Robolectric.buildService(UpdateService.class, intent).create().get();

        // A sticky service is restarted with a null intent after its process is killed.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(intent, 0, 1));
        long end = System.currentTimeMillis() + 10000;
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aFailedDownloadStartsNoInstallAndSaysSo() throws Exception {
        UpdateService service = runUpdate(base + "/missing.apk");

        assertNull(shadowOf(service).getNextStartedActivity());
        Notification shown = shadowOf(service.notificationManager).getNotification(113685);
        assertEquals(service.getString(StringIds.updateFailedNotice),
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
