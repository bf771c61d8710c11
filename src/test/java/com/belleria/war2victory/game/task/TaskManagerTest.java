package com.belleria.war2victory.game.task;

import static org.junit.Assert.assertNull;

import android.app.Application;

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
 * The intel lists TaskManager reads from the cached 19008 and 19007 replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskManagerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		// Each test gets a fresh session over its own temporary folder, so replies set here stay
		// in this test.
		session = UiTestSupport.open(folder.getRoot());
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void anIdInNoListIsNotFoundWhenTheOrdersReplyHasNoList() throws Exception {
		session.reply(19008, UiTestSupport.stubReply(19008));
		// status 0: the reply carries no pending orders
		session.reply(19007, "status 0");
		TaskManager.getInstance().refresh();
		// Id 1 lies in no list the replies hold, so the lookup must yield null rather than throw.
		assertNull(TaskManager.getInstance().findTaskById(1L));
	}
}
