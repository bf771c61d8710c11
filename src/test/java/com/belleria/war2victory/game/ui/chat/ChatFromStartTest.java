/*
 * Opens the chat from the main screen's ticker and checks that its layout keeps the key views on
 * screen. The test waits up to 20 s for a laid-out ChatPanel, then up to 5 s for a message row. It
 * then checks that the first row, the input and one more view lie on screen.
 */
package com.belleria.war2victory.game.ui.chat;

import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.onScreen;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tap on the main screen's chat ticker opens the chat: its messages above its buttons and input. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ChatFromStartTest {

	@Test
	public void theChatShowsItsMessagesButtonsAndInput() throws Exception {
		GameActivityMI activity = FromStart.mainScreen();
		View ticker = activity.findViewById(ViewIds.tickerTop);
		// Climbs to the nearest ancestor with a click listener, which is the view that opens the
		// chat.
		while (!ticker.hasOnClickListeners()) {
			ticker = (View) ticker.getParent();
		}
		FromStart.touchControl(ticker);
		// A height above zero means the panel has been laid out, so the on-screen checks below see
		// real bounds.
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof ChatPanel
				&& PopupView.getTopPopup().rootView.getHeight() > 0, 20000));
		View chat = PopupView.getTopPopup().rootView;

		ListView messages = (ListView) chat.findViewById(ViewIds.fR);
		// Rows appear only once the list has been filled and laid out.
		assertTrue(StartHarness.runUntil(() -> messages.getChildCount() > 0, 5000));
		assertTrue(onScreen(messages.getChildAt(0)));
		assertTrue(onScreen(chat.findViewById(ViewIds.fZ)));
		assertTrue(onScreen(chat.findViewById(ViewIds.fS)));
	}
}
