/*
 * Starts the game with a 10006 reply holding one star-1 entry. The test then checks three things:
 * the notice panel shows whole, its AnimationDrawable background runs and really changes frames,
 * and a touch on the panel opens DispatchDialog. That dispatch must send a 10002 request carrying
 * the listed hero's id. tearDown lets pending work settle for 3 seconds before resetting the
 * harness.
 */
package com.belleria.war2victory.game.ui.mainui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dispatch.DispatchDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileWriter;

/**
 * From the start, with a 10006 entry of star 1: the main screen shows, the notice panel plays its
 * animation, and a touch on the panel opens the dispatch of the listed hero (10002).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class NoticeAnimationFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    @Test
    public void aStarOneEntryAnimatesTheNoticeAndItsTouchOpensTheDispatch() throws Exception {
        // The reply file must be written before mainScreen starts the game, so that the 10006
        // answer holds this entry.
        FileWriter reply = new FileWriter(StartHarness.replyFile(10006));
        // 31 is the id that is later read back from the 10002 request.
        reply.write("byte 4\nint 1\nint 31\nstring Hero one\nbyte 1\nbyte 1\nstring Heroes\n");
        reply.close();
        GameActivity activity = FromStart.mainScreen();
        assertTrue(StartHarness.mainScreenShown(activity));

        View notice = activity.findViewById(ViewIds.notice_panel);
        FromStart.assertWhole(notice);
        AnimationDrawable blink = (AnimationDrawable) notice.getBackground();
        assertTrue(blink.isRunning());
        // Keeping the current frame and waiting up to 3 seconds for a different one shows that the
        // animation really advances, not just that it reports running.
        Drawable frame = blink.getCurrent();
        assertTrue(StartHarness.runUntil(() -> blink.getCurrent() != frame, 3000));

        FromStart.touchControl(notice);
        FromStart.await(DispatchDialog.class);
        // The first int sent with 10002 must be the entry's 31, which ties the dispatch to the
        // listed hero.
        assertEquals(31, UiTestSupport.sent(10002).readInt());
    }
}
