package com.belleria.war2victory.game.ui.queue;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.menu.MenuOpenAction;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The research queue (the academy's menu entry sends 4001 and opens the research window on its
 * queue tab): it lists the queued research; a running one's row opens its speed-up window, whose
 * item speeds it up (4005), and its button cancels it after a confirmation (4003).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResearchQueueJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	private QueueListAdapter queue;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		UiTestSupport.copyAllReplies(folder.getRoot());
		// The main screen has made the resource store on the main thread before any reply reads it.
		ResourceManager.getInstance();
		new MenuOpenAction().onFailure();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TechDialog);
		queue = new QueueListAdapter((QueueDialog) ((TechDialog) PopupView.getTopPopup()).getTab(0));
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void theQueueTabListsTheQueuedResearch() {
		assertEquals(2, queue.getCount());
		assertEquals("Archery", ((TextView) queue.getItemView(1, null, null).findViewById(ViewIds.queueName)).getText().toString());
	}

	@Test
	public void aSpeedUpItemIsSentWithTheResearch() throws Exception {
		queue.getItemView(0, null, null).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TechWindow);
		ListView items = (ListView) PopupView.getTopPopup().rootView.findViewById(ViewIds.countdown_list);
		assertEquals(2, items.getAdapter().getCount());

		items.getAdapter().getView(0, null, items).findViewById(ViewIds.actionItemButton).performClick();
		if (PopupManager.getCurrent() instanceof MessagePopup) {
			UiTestSupport.pressFirst();
		}
		PacketBuffer body = UiTestSupport.sent(4005);
		body.readInt();
		assertEquals(501L, body.readLong());
	}

	@Test
	public void cancellingAResearchSendsItAfterConfirmation() throws Exception {
		queue.getItemView(0, null, null).findViewById(ViewIds.queueAction).performClick();
		UiTestSupport.pressFirst();
		assertEquals(501L, UiTestSupport.sent(4003).readLong());
	}
}
