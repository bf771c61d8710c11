/*
 * Covers the main screen ticker and the chat panel's send button. setUp sets a 13002 reply with
 * two broadcasts and a 13001 reply, and gives the activity a new MessageManager. The ticker test
 * builds a group with the two ticker switchers and expects the first broadcast's text on top. The
 * send test types text, clicks send, and expects the input emptied and the button disabled.
 */
package com.belleria.war2victory.game.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.state.MessageManager;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.net.StandInServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Chat: the main screen ticker shows the server's 13002 broadcast, and the chat panel (opened by a
 * tap on the ticker) sends typed text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// Two broadcasts, each an id, a byte, its text and a long; the first one's text is what
		// the ticker shows first.
		session.reply(13002, "byte 2",
				"long 1", "byte 1", "string Castle festival tonight", "long 2",
				"long 3", "byte 1", "string Double harvest", "long 4");
		session.reply(13001, "string ");
		// Set by GameActivity.close() when the game starts.
		GameActivity.instance.gameData = new MessageManager();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void tickerShowsTheFirstBroadcast() {
		GameActivity activity = GameActivity.instance;
		LinearLayout group = new LinearLayout(activity);
		TextSwitcher top = new TextSwitcher(activity);
		top.setId(ViewIds.tickerTop);
		TextSwitcher bottom = new TextSwitcher(activity);
		bottom.setId(ViewIds.tickerBottom);
		group.addView(top);
		group.addView(bottom);
		// The ticker is built from a group holding switchers with the top and bottom ids, as on
		// the main screen.
		ChatTicker ticker = ChatTicker.getInstance(group);
		assertEquals("Castle festival tonight",
				((TextView) ticker.topSwitcher.getCurrentView()).getText().toString());
	}

	@Test
	public void sendingClearsTheInput() {
		ChatPanel panel = ChatPanel.getInstance();
		panel.inputText.setText("hello all");
		panel.sendButton.performClick();
		assertEquals("", panel.inputText.getText().toString());
		// After a send the input is empty, and the button stays disabled.
		assertFalse(panel.sendButton.isEnabled());
	}
}
