/*
 * Robolectric tests of the mail window against a local server session. setUp opens the session and
 * queues a 9001 reply holding two mails for slot 0. It then gives slots 1 and 2 empty unit lists
 * wherever the parsed request left them null. One test checks that the reload callback runs only
 * after the main looper is idled until the reply lands, one counts the inbox rows, and one checks
 * that the compose tab's submit button follows both inputs. tearDown closes the session after each
 * test.
 */
package com.belleria.war2victory.game.ui.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.request.ArmyMessage;
import com.belleria.war2victory.net.request.ArmySlot;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Mail (main menu mail item): the 9001 reload before the window opens, the list, and the compose
 * tab's check that both title and content are filled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MailWindowTest {

	/**
	 * Each test gets a fresh directory as the session's root, removed after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// One slot's mails: slot 0 (inbox) with two mails.
		session.reply(9001, "byte 0", "int 1", "int 1", "int 2",
				"long 11", "string i1", "string Ann", "long 1000", "byte 0", "int 0",
				"long 12", "string i2", "string Bob", "long 2000", "byte 1", "int 0");
		// The stand-in answers every slot request with the same body, so slots 1 and 2 get lists here.
		ArmyMessage mails = (ArmyMessage) NetworkManager.getInstance().createRequest(9001);
		for (byte i = 1; i < 3; i++) {
			ArmySlot slot = (ArmySlot) mails.slots.get(i);
			// Only a missing list is replaced, so a list already filled from the reply is kept.
			if (slot.units == null) {
				slot.units = new ArrayList();
			}
		}
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void mailReloadRunsTheCallbackOnlyAfterTheReply() throws Exception {
		// A one-element array lets the lambda set a flag, since a captured local must be
		// effectively final.
		final boolean[] done = new boolean[1];
		new ServerRequestHelper().start(() -> done[0] = true);
		// This is checked before any looper idling, so the callback must not run inside start
		// itself.
		assertFalse(done[0]);
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		// The loop polls for up to 5 seconds and idles the main looper every 10 ms, so that work
		// posted once the reply arrives gets run.
		long end = System.currentTimeMillis() + 5000;
		while (!done[0] && System.currentTimeMillis() < end) {
			org.robolectric.shadows.ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertTrue(done[0]);
	}

	@Test
	public void inboxListsTheMailsOfSlotZero() {
		MailWindow window = new MailWindow(GameActivity.instance, "");
		MailListPage list = (MailListPage) window.getTab(0);
		// Two rows, one for each mail queued for slot 0 in setUp.
		assertEquals(2, UiTestSupport.find(list.getView(), android.widget.ListView.class).getAdapter().getCount());
	}

	@Test
	public void composeNeedsBothTitleAndContent() {
		MailWindow window = new MailWindow(GameActivity.instance, "");
		window.showMessage("Ann");
		MailComposeDialog compose = (MailComposeDialog) window.getTab(3);
		// Content of only spaces counts as empty, so the button stays disabled.
		compose.contentInput.setText("   ");
		assertFalse(compose.submitButton.isEnabled());
		compose.contentInput.setText("hello");
		assertTrue(compose.submitButton.isEnabled());
		// Clearing the name that showMessage filled disables the button again, so both fields are
		// required.
		compose.nameInput.setText("");
		assertFalse(compose.submitButton.isEnabled());
	}
}
