/*
 * Robolectric tests for the countdown panel shown for a legion factory. setUp scripts a 14011
 * reply that parses into a GroupPacket of two members and keeps the first. open() shows a
 * CountdownPanel for that entry with a given time left in milliseconds and waits until it is on
 * top. The tests call update(null, null) directly as a single tick, then check the shown texts or
 * whether the panel is still on top.
 */
package com.belleria.war2victory.game.ui.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.packet2.GroupPacket;
import com.belleria.war2victory.net.packet2.MemberEntry;
import com.belleria.war2victory.util.UiUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A legion factory that is producing (legion map, LegionFactoryView.activate with badge state 1,
 * after the 14011 reply) shows its countdown: the factory texts, the time left ticking down, and
 * the panel closes when the time has run out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FactoryCountdownJobTest {

	/**
	 * Each test gets its own empty root for the session's files.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Opened in setUp and closed in tearDown after every test.
	 */
	private StandInServerSession session;
	/**
	 * The first factory from the 14011 reply, id 1, served with 65000 left.
	 */
	private MemberEntry factory;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// Two factories (id, level, time left, state, rank, score, power), then the texts.
		GroupPacket reply = (GroupPacket) session.reply(14011, "int 2",
				"int 1", "int 2", "long 65000", "int 1", "int 0", "int 0", "int 0",
				"int 2", "int 3", "long 0", "int 0", "int 0", "int 0", "int 0",
				"string Arms\\nfactory", "int 0", "string Makes arms");
		// The first member holds the factory texts the panel shows.
		factory = (MemberEntry) reply.members.get(0);
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	private CountdownPanel open(long remaining) throws Exception {
		// The time left is passed separately from the entry, so a test can start the countdown at
		// any value.
		CountdownPanel panel = new CountdownPanel(GameActivity.instance, factory, remaining);
		panel.showNow();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() == panel);
		return panel;
	}

	@Test
	public void countdownShowsTheFactoryAndTicks() throws Exception {
		CountdownPanel panel = open(65000);
		// The reply's escaped "\\n" arrives as a real line break in the shown name.
		assertEquals("Arms\nfactory", UiTestSupport.popupText(ViewIds.oU));
		assertEquals(GameActivity.instance.getString(StringIds.lS), UiTestSupport.popupText(ViewIds.oY));
		assertEquals(UiUtils.formatHmsClock(65000), UiTestSupport.popupText(ViewIds.oX));

		// One update call takes one second off the shown clock, 65000 becoming 64000.
		panel.update(null, null);
		assertEquals(UiUtils.formatHmsClock(64000), UiTestSupport.popupText(ViewIds.oX));
	}

	@Test
	public void countdownClosesWhenTheTimeRunsOut() throws Exception {
		CountdownPanel panel = open(1000);
		// Starting at 1000, a single tick reaches zero and the panel closes, so it is no longer on
		// top.
		panel.update(null, null);
		assertFalse(PopupView.getTopPopup() == panel);
	}
}
