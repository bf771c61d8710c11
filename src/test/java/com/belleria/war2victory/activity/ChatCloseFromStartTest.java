package com.belleria.war2victory.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.chat.ChatPanel;
import com.belleria.war2victory.game.ui.dialog3.TaskPage;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, the chat opened from the ticker closes by its close button and by the back key
 * (ChatPanel.onClose -> GameActivity.clearPopups, which hides the top window without closing it
 * again), and the main screen takes a touch after each: the player button opens its window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ChatCloseFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    private static ChatPanel openChat(GameActivity activity) throws Exception {
        View ticker = activity.findViewById(ViewIds.tickerTop);
        while (!ticker.hasOnClickListeners()) {
            ticker = (View) ticker.getParent();
        }
        FromStart.touchControl(ticker);
        return FromStart.await(ChatPanel.class);
    }

    @Test
    public void theChatClosesByItsCloseButtonAndByBack() throws Exception {
        GameActivity activity = FromStart.mainScreen();

        FromStart.touchControl(openChat(activity).rootView.findViewById(ViewIds.closeButton));
        FromStart.idle(1000);
        assertFalse(PopupView.isPopupShown());
        assertTrue(activity.findViewById(ViewIds.playerInfoButton).isShown());

        openChat(activity);
        activity.onBackPressed();
        FromStart.idle(1000);
        assertFalse(PopupView.isPopupShown());
        StartHarness.touch(activity, activity.findViewById(ViewIds.playerInfoButton));
        FromStart.await(TaskPage.class);
    }
}
