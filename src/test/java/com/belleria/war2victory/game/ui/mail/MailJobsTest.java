/*
 * Drives the mail window against the server session opened in setUp, which queues a two-mail page
 * for every box, a read mail and a profile. Each test clicks the window's controls and then reads
 * the request objects from NetworkManager to see what was sent. Paging is checked through a
 * private field of the 9001 slot, read by reflection. Every test but the first builds the window
 * itself; the first opens it from the menu item.
 */
package com.belleria.war2victory.game.ui.mail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.request.ProfileMessage;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.mainui.menu.QuitMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.request.ArmyMessage;
import com.belleria.war2victory.net.request.ArmySlot;
import com.belleria.war2victory.net.request.ReinforceMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * Mail jobs (main menu mail item): the window opens from the menu; a mail is read (9002) and from
 * its detail deleted (9003), answered or forwarded (compose tab), or its sender's profile opened
 * (24002), where a mail is written or the player invited (5004); pages are turned and typed
 * (9001); marked mails are deleted (9003); a composed mail is sent (9004).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MailJobsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		// The 9001 page holds mail 11 (Harvest from Ann) and mail 12 (Siege from Bob) with a total
		// of 2 pages. Later tests expect these ids and the " /2" page total.
		session = UiTestSupport.open(folder.getRoot());
		// Every slot answers page 1 of 2 with two mails (the stand-in answers each slot alike).
		session.reply(9001, "byte 0", "int 2", "int 1", "int 2",
				"long 11", "string Harvest", "string Ann", "long 1000", "byte 0", "int 0",
				"long 12", "string Siege", "string Bob", "long 2000", "byte 1", "int 0");
		// Slots 1 and 2 of the 9001 request get slot 0's mail list when theirs is null, sharing
		// the same list. This makes the second and third boxes show two mails too; slots that are
		// already filled are kept.
		ArmyMessage mails = (ArmyMessage) NetworkManager.getInstance().createRequest(9001);
		for (byte i = 1; i < 3; i++) {
			ArmySlot slot = (ArmySlot) mails.slots.get(i);
			if (slot.units == null) {
				slot.units = ((ArmySlot) mails.slots.get((byte) 0)).units;
			}
		}
		// Mail of type 0 from Ann.
		session.reply(9002, "byte 0", "string Ann", "long 5", "string Ann", "long 1000",
				"string Harvest", "string Wheat is in\\nCome and see");
		// The 9002 reply above carries the body with an escaped line break, which
		// readingAMailShowsItsText expects to see as a real newline. The 24002 reply gives the
		// sender's profile for the profile tests.
		session.reply(24002, "int 10", "string Ann", "byte 1", "int 2", "string Iron Guard", "int 15",
				"byte 1", "int 3", "long 1008", "byte 1", "int 20", "byte 1", "byte 1", "int 2", "int 24",
				"string hello", "byte 1", "long 1017");
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * Reads the private level field of the given 9001 slot by reflection; the paging tests treat
	 * it as the page the window last asked for.
	 */
	private static int pageAsked(byte slot) throws Exception {
		ArmyMessage mails = (ArmyMessage) NetworkManager.getInstance().createRequest(9001);
		Field level = ArmySlot.class.getDeclaredField("level");
		level.setAccessible(true);
		return level.getInt(mails.slots.get(slot));
	}

	/** Opens the inbox's first mail as a tap on its row does. */
	private MailDetailPage openFirstMail(MailWindow window) throws Exception {
		// Shows the window first, then builds row 0 through the adapter and clicks it, so no
		// laid-out list is needed.
		window.showNow();
		ListView list = UiTestSupport.find(window.getTab(0).getView(), ListView.class);
		list.getAdapter().getView(0, null, list).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MailDetailPage);
		return (MailDetailPage) PopupView.getTopPopup();
	}

	@Test
	public void mailMenuItemOpensTheWindow() throws Exception {
		new QuitMenuItem(GameActivity.instance).onSelect();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MailWindow);
	}

	@Test
	public void otherBoxesListTheirSlots() {
		MailWindow window = new MailWindow(GameActivity.instance, "");
		for (int tab = 1; tab < 3; tab++) {
			// Switching to each tab loads its box; both tabs rely on the slot lists shared in
			// setUp.
			window.switchTab(tab);
			assertEquals(2, UiTestSupport.find(window.getTab(tab).getView(), ListView.class).getAdapter().getCount());
		}
	}

	@Test
	public void readingAMailShowsItsText() throws Exception {
		MailDetailPage detail = openFirstMail(new MailWindow(GameActivity.instance, ""));
		// The 9002 request carries 11, the first mail's id from the 9001 page.
		assertEquals(11L, ((com.belleria.war2victory.net.request.MailMessage) NetworkManager.getInstance()
				.createRequest(9002)).rewardAmount);
		assertEquals("Harvest",
				((TextView) detail.rootView.findViewById(ViewIds.mailDetailSubject)).getText().toString());
		assertEquals("Wheat is in\nCome and see",
				((TextView) detail.rootView.findViewById(ViewIds.mailDetailBody)).getText().toString());
	}

	@Test
	public void deletingFromTheDetailSendsItsIdAndCloses() throws Exception {
		MailWindow window = new MailWindow(GameActivity.instance, "");
		MailDetailPage detail = openFirstMail(window);
		detail.rootView.findViewById(ViewIds.mailClaimAttachment).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() == window);
		ReinforceMessage sent = (ReinforceMessage) NetworkManager.getInstance().createRequest(9003);
		// Mode 0 with one id is the single delete of mail 11.
		assertEquals(0, sent.mode);
		assertArrayEquals(new long[] { 11L }, sent.ids);
	}

	@Test
	public void answerAndForwardFillTheComposeTab() throws Exception {
		MailWindow window = new MailWindow(GameActivity.instance, "");
		MailDetailPage detail = openFirstMail(window);
		detail.rootView.findViewById(ViewIds.mailAcceptRequest).performClick();
		MailComposeDialog compose = (MailComposeDialog) window.getTab(3);
		// Reply switches the window to tab 3, the compose tab. It fills the name with the sender
		// and the content with the prefix followed by the subject.
		assertEquals(3, window.getSelectedIndex());
		assertEquals("Ann", compose.nameInput.getText().toString());
		assertEquals(GameActivity.instance.getString(StringIds.contentPrefix) + "Harvest",
				compose.contentInput.getText().toString());
		detail = openFirstMail(window);
		detail.rootView.findViewById(ViewIds.mailRejectRequest).performClick();
		// Forward puts the other prefix before the subject and copies the body into the extra
		// field.
		assertEquals(GameActivity.instance.getString(StringIds.extraPrefix) + "Harvest",
				compose.contentInput.getText().toString());
		assertEquals("Wheat is in\nCome and see", compose.extraInput.getText().toString());
	}

	@Test
	public void sendersProfileOpensAndWritesToThem() throws Exception {
		MailDetailPage detail = openFirstMail(new MailWindow(GameActivity.instance, ""));
		detail.rootView.findViewById(ViewIds.mailAcceptAttachment).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MailDetailPanel);
		MailDetailPanel profile = (MailDetailPanel) PopupView.getTopPopup();
		// 5 is the value that follows the sender's name in the 9002 reply.
		assertEquals(5L, profile.mail.playerId);
		profile.rootView.findViewById(ViewIds.mailWriteButton).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MailWindow);
		MailWindow window = (MailWindow) PopupView.getTopPopup();
		assertEquals("Ann", ((MailComposeDialog) window.getTab(3)).nameInput.getText().toString());
	}

	@Test
	public void profileInvitesThePlayer() throws Exception {
		MailDetailPage detail = openFirstMail(new MailWindow(GameActivity.instance, ""));
		detail.rootView.findViewById(ViewIds.mailAcceptAttachment).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MailDetailPanel);
		MailDetailPanel profile = (MailDetailPanel) PopupView.getTopPopup();
		// Confirming the invite dialog sends 5004, whose text field must hold the sender's name.
		profile.rootView.findViewById(ViewIds.mailReportButton).performClick();
		((ApplyDialog) PopupManager.getCurrent()).onFirstAction();
		assertEquals("Ann", UiTestSupport.field(NetworkManager.getInstance().createRequest(5004), "text"));
	}

	@Test
	public void nextPageAsksForTheFollowingPage() throws Exception {
		MailWindow window = new MailWindow(GameActivity.instance, "");
		MailListPage list = (MailListPage) window.getTab(0);
		// The total of 2 from the 9001 reply shows as " /2", and Next from page 1 then asks for
		// page 2.
		assertEquals(" /2", list.pageTotalText.getText().toString());
		list.nextButton.performClick();
		assertEquals(2, pageAsked((byte) 0));
	}

	@Test
	public void typedPageMustBeAnotherPageInRange() throws Exception {
		MailWindow window = new MailWindow(GameActivity.instance, "");
		MailListPage list = (MailListPage) window.getTab(0);
		list.pageCountButton.performClick();
		// Trace with 2 pages and page 1 shown: 3 is past the total and 1 is the current page, so
		// both are refused and loading stays false. 2 is accepted, so loading turns true and slot
		// 0 asks for page 2.
		list.amountInput.setText("3");
		list.sendButton.performClick();
		assertFalse(window.loading);
		list.amountInput.setText("1");
		list.sendButton.performClick();
		assertFalse(window.loading);
		list.amountInput.setText("2");
		list.sendButton.performClick();
		assertTrue(window.loading);
		assertEquals(2, pageAsked((byte) 0));
	}

	@Test
	public void markedMailsAreDeleted() throws Exception {
		MailWindow window = new MailWindow(GameActivity.instance, "");
		MailListPage list = (MailListPage) window.getTab(0);
		list.manageButton.performClick();
		// Manage and then confirm mark both mails of the page. The batch button asks for
		// confirmation, and its first action sends 9003 with mode 0 and ids 11 and 12.
		list.confirmButton.performClick();
		list.batchActionButton.performClick();
		DeleteConfirmPage confirm = (DeleteConfirmPage) PopupManager.getCurrent();
		confirm.onFirstAction();
		ReinforceMessage sent = (ReinforceMessage) NetworkManager.getInstance().createRequest(9003);
		assertEquals(0, sent.mode);
		assertArrayEquals(new long[] { 11L, 12L }, sent.ids);
	}

	@Test
	public void deletingWithNothingMarkedShowsANotice() {
		MailWindow window = new MailWindow(GameActivity.instance, "");
		MailListPage list = (MailListPage) window.getTab(0);
		list.manageButton.performClick();
		// With nothing marked, the batch button shows a notice popup instead of a confirmation.
		list.batchActionButton.performClick();
		assertTrue(PopupManager.getCurrent() instanceof TextPopup);
	}

	@Test
	public void composedMailIsSent() throws Exception {
		MailWindow window = new MailWindow(GameActivity.instance, "");
		// showMessage fills the recipient, so only the subject and body are typed. The TextPopup
		// that appears after submit marks the end of the send, and only then is 9004 read.
		window.showMessage("Bob");
		MailComposeDialog compose = (MailComposeDialog) window.getTab(3);
		compose.contentInput.setText("Truce");
		compose.extraInput.setText("Shall we stop?");
		compose.submitButton.performClick();
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof TextPopup);
		ProfileMessage sent = (ProfileMessage) NetworkManager.getInstance().createRequest(9004);
		assertEquals("Bob", sent.name);
		assertEquals("Truce", sent.title);
	}
}
