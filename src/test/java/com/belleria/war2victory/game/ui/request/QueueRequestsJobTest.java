package com.belleria.war2victory.game.ui.request;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belleria.war2victory.core.net.queue.MoveMessage;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.officer.ScreenViews;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.queue.TechDialog;
import com.belleria.war2victory.net.NetworkManager;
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
 * The research queue's requests (ConfirmRequest is in countdown2.CountdownSpeedUpJobTest):
 * cancelling a queued task (queue.SpeedUpDialog's confirm) and starting a research
 * (queue.StartClickListener, TechItemClickListener) send their protocol, then reload the queue
 * (4001) and show the research window again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QueueRequestsJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// The city map the cancel refreshes finds its background at the start's screen size.
		ScreenViews.cityScreen();
		UiTestSupport.copyReplies(folder.getRoot(), 4001, 4002, 4003, 2026);
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void cancellingATaskReloadsTheResearchWindow() throws Exception {
		new CancelTaskRequest(77L).onFailure();
		assertEquals(77L, UiTestSupport.field(NetworkManager.getInstance().createRequest(4003), "taskId"));
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TechDialog);
	}

	@Test
	public void startingAResearchReloadsTheResearchWindow() throws Exception {
		new MoveRequest(5, 2).onFailure();
		MoveMessage sent = (MoveMessage) NetworkManager.getInstance().createRequest(4002);
		assertEquals(5, UiTestSupport.field(sent, "x"));
		assertEquals(2, UiTestSupport.field(sent, "y"));
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TechDialog);
	}
}
