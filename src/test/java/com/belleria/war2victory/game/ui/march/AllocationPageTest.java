package com.belleria.war2victory.game.ui.march;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belleria.war2victory.activity.GameActivity;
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
 * Soldier allocation: the train queue's 2013 reply caps the soldiers handed out, and a total over
 * that cap disables confirm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AllocationPageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void totalOverTheQueuesCountDisablesConfirm() throws Exception {
		// The army tables (3007) and the unit list (19009) are held from the start.
		session.reply(3007, UiTestSupport.stubReply(3007));
		session.reply(19009, "int 2", "int 1", "int 11", "int 2", "int 12");
		// title, timestamp, count, available 1000, no items, footer
		session.reply(2013, "string Train", "long 0", "int 0", "int 1000", "int 0", "string -");
		AllocationPage page = new AllocationPage(GameActivity.instance, null, true);
		AllocationChangeListener listener = new AllocationChangeListener(page);

		listener.onPair(1, 600);
		listener.onPair(2, 500);
		assertFalse(page.confirmButton.isEnabled());

		listener.onPair(2, 400);
		assertTrue(page.confirmButton.isEnabled());
	}
}
