/*
 * Tests the chat ticker and chat panel against a session of canned server replies. Each test gets
 * fresh default replies for 13002 (no broadcasts) and 13001. It also gets a new MessageManager,
 * and the ChatPanel and ChatTicker singletons are cleared so each test builds its own. Tests
 * either feed a push or reply, or fill the MessageManager lists, then drive the panel's views.
 * They then check the shown text or the request that was built.
 */
package com.belleria.war2victory.game.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.message.MessageItem;
import com.belleria.war2victory.game.state.MessageManager;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.info.InfoPage;
import com.belleria.war2victory.game.ui.mail.MailDetailPanel;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.layout.dialog.InputDialog;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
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
 * Chat jobs from the main screen's ticker: a system line pushed as 6004 shows with its sender, a
 * tap opens the chat panel, which shows the 13002 broadcasts, its tabs list their channel, a tapped message is answered (6007), a
 * private chat is started by name (6002),
 * the reply target's profile opens (24002), and the help icon opens the tip page (13001).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatJobsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Opened in setUp and closed in tearDown, so each test has its own reply set.
	 */
	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// Zero broadcasts by default; a test that needs some sets 13002 again before the panel is
		// built.
		session.reply(13002, "byte 0");
		session.reply(13001, "string Be polite in the world channel");
		// Set by GameActivity.close() when the game starts.
		GameActivity.instance.gameData = new MessageManager();
		// Both are singletons: a new test starts with new ones.
		for (Class<?> type : new Class<?>[] { ChatPanel.class, ChatTicker.class }) {
			// The static field named instance is cleared by reflection, so the next getInstance
			// builds a new object rather than reusing one from an earlier test.
			java.lang.reflect.Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * Builds the smallest view group the ticker needs: two TextSwitchers carrying the top and
	 * bottom ticker ids. The ticker is also registered as MainUiManager's chat view.
	 */
	private ChatTicker ticker() {
		GameActivity activity = GameActivity.instance;
		LinearLayout group = new LinearLayout(activity);
		TextSwitcher top = new TextSwitcher(activity);
		top.setId(ViewIds.tickerTop);
		TextSwitcher bottom = new TextSwitcher(activity);
		bottom.setId(ViewIds.tickerBottom);
		group.addView(top);
		group.addView(bottom);
		ChatTicker ticker = ChatTicker.getInstance(group);
		MainUiManager.getInstance().chatView = ticker;
		return ticker;
	}

	@Test
	public void pushedSystemLineShowsItsSenderOnTheTicker() throws Exception {
		ChatTicker ticker = ticker();
		// A 6004 push: type 0 (world), colour, text, kind, time.
		ProtocolRequest push = session.reply(6004, "int 0", "string #ffffff", "string Server restarts at noon",
				"byte 0", "long 1");
		// Delivering the push runs its handler, which puts the line on the ticker's bottom
		// switcher.
		push.notifyCallback();
		// A system line is shown as the localised system sender name, a colon, then the text.
		String sender = GameActivity.instance.getString(StringIds.systemSenderName);
		assertEquals(sender + ":Server restarts at noon",
				((TextView) ticker.bottomSwitcher.getCurrentView()).getText().toString());
	}

	@Test
	public void tappingTheTickerOpensTheChatPanel() throws Exception {
		ChatTicker ticker = ticker();
		((android.view.View) ticker.topSwitcher.getParent()).performClick();
		// The click only starts the panel, so the looper runs until it is the top popup.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ChatPanel);
	}

	@Test
	public void panelShowsTheServersBroadcasts() throws Exception {
		session.reply(13002, "byte 2",
				"long 1", "byte 1", "string Castle festival tonight", "long 2",
				"long 3", "byte 1", "string Double harvest", "long 4");
		ChatPanel panel = ChatPanel.getInstance();
		android.widget.Gallery gallery = (android.widget.Gallery) panel.rootView.findViewById(ViewIds.fW);
		assertEquals(android.view.View.VISIBLE, gallery.getVisibility());
		// The two broadcasts in the reply give two gallery items.
		assertEquals(2, gallery.getAdapter().getCount());
	}

	@Test
	public void tabsListTheirChannel() {
		MessageManager data = GameActivity.instance.gameData;
		for (int i = 0; i < 2; i++) {
			MessageItem item = new MessageItem();
			item.bindSystemMessage("line " + i);
			// Two items go into pending, the list the second tab shows.
			data.pending.add(item);
		}
		ChatPanel panel = ChatPanel.getInstance();
		panel.bottomTabs[1].performClick();
		android.widget.ListView list = (android.widget.ListView) panel.rootView.findViewById(ViewIds.fR);
		assertEquals(2, list.getAdapter().getCount());
		panel.bottomTabs[2].performClick();
		// The third tab reads a different list that nothing filled, so it shows no rows.
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void tappingAMessageRepliesToItsSender() throws Exception {
		MessageItem item = new MessageItem();
		item.name = "Ann";
		item.content = "Ann";
		item.title = "anyone near Oakford?";
		item.timestamp = 77L;
		GameActivity.instance.gameData.messages.add(item);
		ChatPanel panel = ChatPanel.getInstance();
		android.widget.ListView list = (android.widget.ListView) panel.rootView.findViewById(ViewIds.fR);
		// Clicking the row's message view makes its sender the reply target, and the item's
		// timestamp 77 goes with it.
		list.getAdapter().getView(0, null, list).findViewById(ViewIds.messageRow).performClick();
		panel.inputText.setText("yes, me");
		panel.sendButton.performClick();
		Object sent = NetworkManager.getInstance().createRequest(6007);
		assertEquals("yes, me", UiTestSupport.field(sent, "name"));
		// The 6007 request, read back through createRequest, carries the typed text in name and
		// the answered message's timestamp in timestamp2.
		assertEquals(77L, UiTestSupport.field(sent, "timestamp2"));
	}

	@Test
	public void privateChatIsStartedByName() throws Exception {
		// The 6002 reply holds the id 77 that the panel stores as its reply target.
		session.reply(6002, "long 77");
		ChatPanel panel = ChatPanel.getInstance();
		// The header opens the channel popup, whose first button asks for a name.
		panel.rootView.findViewById(ViewIds.gb).performClick();
		assertTrue(panel.emojiPopup.isShowing());
		panel.emojiPopup.getContentView().findViewById(ChatPanel.tabIds[0]).performClick();
		InputDialog dialog = (InputDialog) PopupManager.getCurrent();
		((EditText) dialog.mainView.findViewById(ViewIds.inputEditText)).setText(" Ann ");
		// The name is typed with spaces around it and must come back trimmed as "Ann". The reply's
		// id 77 is only set later, so the test waits for it.
		dialog.onFirstAction();
		UiTestSupport.idleUntil(() -> panel.replyToId == 77L);
		assertEquals("Ann", panel.replyToName);
		// Starting a private chat switches the panel to mode 2.
		assertEquals(2, panel.mode2);
	}

	@Test
	public void replyTargetsProfileOpens() throws Exception {
		session.reply(24002, profileLines());
		ChatPanel panel = ChatPanel.getInstance();
		panel.setReplyTo("Ann", 5L);
		// The profile request is built for the reply target's id set just above, 5.
		panel.rootView.findViewById(ViewIds.eT).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MailDetailPanel);
		assertEquals(5L, ((com.belleria.war2victory.protocol.game.PlayerInfo) NetworkManager.getInstance()
				.createRequest(24002)).playerId);
	}

	@Test
	public void helpIconOpensTheTipPage() throws Exception {
		ChatPanel panel = ChatPanel.getInstance();
		panel.rootView.findViewById(ViewIds.fN).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof InfoPage);
	}

	/**
	 * Values for a 24002 reply, one typed entry each, in the order the reply is read.
	 */
	static String[] profileLines() {
		return new String[] { "int 10", "string Ann", "byte 1", "int 2", "string Iron Guard", "int 15", "byte 1",
				"int 3", "long 1008", "byte 1", "int 20", "byte 1", "byte 1", "int 2", "int 24",
				"string hello", "byte 1", "long 1017" };
	}
}
