package com.belleria.war2victory.game.chat.voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belleria.sdk.standin.PlatformServer;
import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.message.MessageItem;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.chat.ChatPanel;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.social.AccountLoginRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * Holding the chat's voice button records, Send uploads the recording to the loopback stand-in
 * (6001's upload address) and 6008 carries the address it answered, which 6001's download root
 * serves back; the voice's row then plays it from its play button. Native graphics, as the chat
 * ticker a finger touches has its size from its text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceUploadFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    @Test
    public void aHeldVoiceIsUploadedAnd6008CarriesTheAddressTheStandInAnswered() throws Exception {
        GameActivityMI activity = FromStart.mainScreen();
        View ticker = activity.findViewById(ViewIds.tickerTop);
        while (!ticker.hasOnClickListeners()) {
            ticker = (View) ticker.getParent();
        }
        FromStart.touch(ticker);
        ChatPanel chat = FromStart.await(ChatPanel.class);
        View voice = chat.rootView.findViewById(ViewIds.eP);

        long down = finger(voice, MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis());
        assertTrue(StartHarness.runUntil(() -> chat.inputHelper.state == VoiceRecorderView.RECORDER_STARTED, 5000));
        // The host's recorder writes nothing: the test puts the recording where it writes.
        byte[] recording = "#!AMR\n stand-in voice".getBytes("UTF-8");
        Files.write(new File(VoiceConfig.voicePath + "/voice/voice.amr").toPath(), recording);
        FromStart.idle(3500);
        finger(voice, MotionEvent.ACTION_UP, down);
        FromStart.idle(500);
        FromStart.touchControl(chat.rootView.findViewById(ViewIds.fZ));

        // The 6008 reply lists the sent voice in the chat with its address.
        assertTrue(StartHarness.runUntil(() -> sentVoice(activity) != null, 20000));
        String address = sentVoice(activity);
        assertEquals(address, UiTestSupport.sent(6008).readString("UTF-8"));
        assertTrue(PlatformServer.start().lastForm("/voice/upload").containsKey("playerid"));
        String root = ((AccountLoginRequest) NetworkManager.getInstance().createRequest(6001)).deviceId;
        try (InputStream in = new URL(root + address).openStream()) {
            assertArrayEquals(recording, in.readAllBytes());
        }

        // The voice's row in the chat: its play button, at a finger's size, plays that voice.
        assertTrue(StartHarness.runUntil(() -> FromStart.firstShown(chat.rootView, ViewIds.messageExtraButton) != null, 10000));
        View play = FromStart.firstShown(chat.rootView, ViewIds.messageExtraButton);
        FromStart.assertWhole(play);
        FromStart.touchControl(play);
        assertEquals(address, chat.historyController.current.extra);
    }

    /** A finger down or up on the view's centre, through the window as on a device; returns the down time. */
    private static long finger(View view, int action, long down) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2, 0));
        return down;
    }

    /** The address of the voice the chat lists as sent, or null. */
    private static String sentVoice(GameActivityMI activity) {
        for (Object item : activity.gameData.messages) {
            String extra = ((MessageItem) item).extra;
            if (extra != null && extra.startsWith("/voice/")) {
                return extra;
            }
        }
        return null;
    }
}
