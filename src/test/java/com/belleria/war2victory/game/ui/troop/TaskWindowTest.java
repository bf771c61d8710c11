/*
 * Builds a TaskWindow directly over a session whose list has a single entry, 50001, and checks
 * that the tab made from it shows the player's code taken from the 8010 reply.
 */
package com.belleria.war2victory.game.ui.troop;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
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
 * Recruit codes: the task list's entry 50001 becomes the code tab, which shows the player's code
 * from the 8010 reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskWindowTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		// No reply files are written before opening; the test supplies both replies afterwards
		// with session.reply.
		session = UiTestSupport.open(folder.getRoot());
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void codeTabShowsThePlayersRecruitCode() throws Exception {
		session.reply(22001, "int 1", "int 50001", "string Code");
		session.reply(8010, "string CODE42");

		// With 50001 as the only entry, tab 0 is the code tab.
		TaskWindow window = new TaskWindow(GameActivity.instance);
		View body = window.getTab(0).getView();

		// The view's text ends with the code but may carry text in front of it, so only the end is
		// compared.
		assertTrue(((TextView) body.findViewById(ViewIds.ns)).getText().toString().endsWith("CODE42"));
	}
}
