package com.belleria.war2victory;

import android.view.View;

import com.belleria.war2victory.game.ui.FromStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start (README: mvn -B test -Dtest=StartExample): starts the stand-in game server on a free
 * loopback port, launches GameActivityMI with that address and no resource pack installed, clicks
 * the download the game offers (the HTTP stand-in serves the pack), runs until the main screen
 * shows, prints its texts and writes target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        int port = StartHarness.serverPort();
        System.out.println("Stand-in game server on 127.0.0.1:" + port);
        final GameActivityMI activity = StartHarness.launch(port);
        boolean offered = StartHarness.downloadPack();
        System.out.println(offered ? "Resource pack offered; downloading it." : "No resource pack offered in time.");
        boolean shown = StartHarness.runUntil(() -> StartHarness.mainScreenShown(activity), 60000);
        System.out.println(shown ? "Main screen shown." : "Main screen not reached in time.");
        print("Texts on the screen:", activity);
        // The login opens the information page over the main screen: close it as a player would.
        View close = activity.findViewById(ViewIds.infoCloseButton);
        if (close != null && close.isShown()) {
            FromStart.touchControl(close);
            StartHarness.runUntil(() -> false, 1000);
            print("Texts on the main screen after closing the information page:", activity);
        }
        File png = StartHarness.screenshot(activity, new File("target/start-screenshot.png"));
        System.out.println("Screenshot: " + png.getPath());
    }

    private static void print(String heading, GameActivityMI activity) {
        System.out.println(heading);
        for (String text : StartHarness.shownTexts(activity)) {
            System.out.println("  " + text);
        }
    }
}
