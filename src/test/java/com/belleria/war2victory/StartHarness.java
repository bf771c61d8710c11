package com.belleria.war2victory;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belleria.framework.Scene;
import com.belleria.sdk.standin.PlatformServer;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.tabs.TabConfig;
import com.belleria.war2victory.game.ui.chat.ChatTicker;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.server.StandInGameServer;
import com.belleria.war2victory.util.StoragePaths;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test support for the start: launches GameActivityMI against a stand-in server, runs the main
 * looper, and reads what the screen shows.
 */
public final class StartHarness {

    private static File dataDir;

    private static int port;

    private StartHarness() {
    }

    /**
     * One stand-in server for the whole run, since the login connection keeps the address it was
     * made with. It serves a copy of stubs/server-data, so a test may change a reply file. The
     * HTTP stand-in (account, payment, resource pack, tab list, crash report, voice) starts first and
     * sets their settings, the account store gets its key, the copy of reply 6 gets the crash report
     * address and the copy of reply 6001 the voice server's, so nothing reaches a host named in the
     * code.
     */
    public static synchronized int serverPort() throws IOException {
        if (dataDir == null) {
            PlatformServer.start();
            System.setProperty("belleria.account.key1", "start-example");
            System.setProperty("belleria.account.key2", "stand-in-key");
            dataDir = Files.createTempDirectory("server-data").toFile();
            for (File f : new File(StandInGameServer.DATA_DIR).listFiles()) {
                Files.copy(f.toPath(), new File(dataDir, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            File profile = new File(dataDir, "6.txt");
            String reply = new String(Files.readAllBytes(profile.toPath()), "UTF-8");
            Files.write(profile.toPath(), reply.replace("REPORT_URL", System.getProperty("war2victory.reportUrl"))
                    .getBytes("UTF-8"));
            File account = new File(dataDir, "6001.txt");
            reply = new String(Files.readAllBytes(account.toPath()), "UTF-8");
            Files.write(account.toPath(), reply.replace("VOICE_SERVER", System.getProperty("war2victory.voiceServer"))
                    .getBytes("UTF-8"));
            port = new StandInGameServer(dataDir).start();
        }
        return port;
    }

    public static File replyFile(int protocolId) throws IOException {
        serverPort();
        return new File(dataDir, protocolId + ".txt");
    }

    /**
     * Closes the game connection and clears the login flag, so the next launch logs in anew; drops
     * the chat ticker, which holds the views of this launch, so later tests make their own.
     */
    public static void reset() throws Exception {
        NetworkManager.getInstance().disconnect();
        GameActivity.needsReload = false;
        Field ticker = ChatTicker.class.getDeclaredField("instance");
        ticker.setAccessible(true);
        ticker.set(null, null);
    }

    /**
     * Removes the resource pack a former launch installed, so the start offers its download, then
     * launches the game with the server address in the intent extras "0" and "1".
     */
    public static GameActivityMI launch(int port) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        new File(StoragePaths.getInstance(context).getUiDir(), "res.ver").delete();

        // The tab list is fetched over HTTP during login: point it at the loopback HTTP stand-in.
        TabConfig.url = PlatformServer.start().url() + "/android.xml";
        Intent intent = new Intent(context, GameActivityMI.class);
        intent.putExtra("0", "127.0.0.1");
        intent.putExtra("1", port);
        return Robolectric.buildActivity(GameActivityMI.class, intent).setup().get();
    }

    /**
     * Launches the game against the stand-in server, downloads the resource pack it offers and runs
     * until the main screen shows.
     */
    public static GameActivityMI mainScreen() throws Exception {
        final GameActivityMI activity = launch(serverPort());
        assertTrue(downloadPack());
        assertTrue(runUntil(() -> mainScreenShown(activity), 120000));
        return activity;
    }

    /**
     * Runs until the resource pack's download offer shows, then clicks its download button as a
     * player would; returns whether it was offered.
     */
    public static boolean downloadPack() throws Exception {
        return runUntil(() -> {
            Dialog offer = ShadowDialog.getLatestDialog();
            View download = offer == null || !offer.isShowing() ? null : offer.findViewById(ViewIds.ip);
            return download != null && download.isShown() && download.performClick();
        }, 60000);
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds or the
     * time is up; returns whether it holds.
     */
    public static boolean runUntil(Callable<Boolean> condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** A finger down and up at (x, y) of the screen, through the activity's window as on a device. */
    public static void touch(GameActivity activity, int x, int y) {
        long time = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger down and up at the centre of the view where it shows on the screen. */
    public static void touch(GameActivity activity, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        touch(activity, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    /** The main screen shows once login is done and the main UI container is visible. */
    public static boolean mainScreenShown(GameActivity activity) {
        View mainUi = activity.findViewById(ViewIds.main_ui_container);
        return GameActivity.needsReload && mainUi != null && mainUi.getVisibility() == View.VISIBLE
                && activity.getCurrentScene() != activity.viewController;
    }

    /** The texts of every shown TextView, in the activity and in shown dialogs. */
    public static List<String> shownTexts(GameActivity activity) {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the current scene, then the window over it (as CrashReporter does), into a PNG. */
    public static File screenshot(GameActivity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Scene scene = activity.getCurrentScene();
        if (scene != null) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            scene.draw(canvas, paint);
        }
        // The window background would cover the scene, which the GL view draws on a device.
        Drawable background = decor.getBackground();
        decor.setBackground(null);
        decor.draw(canvas);
        decor.setBackground(background);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
