/*
 * Tests the finished-intel count tab's typed page without the menu flow. The panel is built
 * directly, and the 20002 request's private filter field is read before and after each confirm.
 * setUp's reply says page 2 of 3, so 7 must leave filter unchanged while 3 is accepted.
 */
package com.belleria.war2victory.game.ui.events;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.protocol.report.AlarmListProtocol;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Intelligence window (opened after the 18010 reply that the main menu's flow asks for): the count
 * tab's paging, whose typed page must lie in 1..last page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntelTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// Page 2 of 3, no rows.
		session.reply(20002, "int 2", "int 3", "int 0");
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * Reads the private filter field by reflection; getInt fails unless the field widens to int.
	 */
	private static int requestedPage(AlarmListProtocol pages) throws Exception {
		java.lang.reflect.Field filter = AlarmListProtocol.class.getDeclaredField("filter");
		filter.setAccessible(true);
		return filter.getInt(pages);
	}

	@Test
	public void typedPageMustLieInTheRange() throws Exception {
		IntelPanel panel = new IntelPanel();
		CountPanel count = (CountPanel) panel.getTab(2);
		// The tab's view is built before its input field and confirm button are used.
		count.getView();
		AlarmListProtocol pages = (AlarmListProtocol) NetworkManager.getInstance().createRequest(20002);
		int before = requestedPage(pages);
		// 7 is past the last page, 3, so confirming must leave filter as it was.
		count.inputField.setText("7");
		count.confirmButton.performClick();
		assertEquals(before, requestedPage(pages));
		// 3 equals the last page, the upper edge of the range, and must be sent.
		count.inputField.setText("3");
		count.confirmButton.performClick();
		assertEquals(3, requestedPage(pages));
	}
}
