/*
 * Each test opens a session on a fresh temporary folder and sets the replies for 5001, 24007 and a
 * trimmed 24008. It then shows a TransferPanel and switches it to tab 1, whose current tab is kept
 * as the QuantityDialog under test. The tests drive the tab's buttons and input field, then check
 * the request objects that NetworkManager.createRequest returns, or which popup comes to the top.
 */
package com.belleria.war2victory.game.ui.quantity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog.TradePanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.transfer.TransferPanel;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.protocol.game.UnitDataPacket;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The quantity tab (main menu quest item: TransferPanel, second tab): its count stepper and typed
 * count, each sent as a 24008 request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuantityDialogTest {

	/**
	 * Each test gets its own directory, so a reply file written there, such as 5033.txt, does not
	 * reach the next test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	private QuantityDialog tab;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		session.reply(5001, UiTestSupport.stubReply(5001));
		// The project's 24008 entries of page 1 (its reply to any page but 2), on page 1 of 3.
		List<String> lines = new java.util.ArrayList<>(java.util.Arrays.asList(UiTestSupport.stubReply(24008)));
		// Everything up to and including the "request" line is cut, so the list starts with the
		// reply's own fields.
		lines = lines.subList(lines.indexOf("request") + 1, lines.size());
		// The first two fields become page 1 and page count 3. The first test reads them back as
		// the count button's "1" and the max label's " /3".
		lines.set(0, "int 1");
		lines.set(1, "int 3");
		session.reply(24008, lines.toArray(new String[0]));
		session.reply(24007, "int 1", "int 1", "int 0");
		TransferPanel panel = new TransferPanel(GameActivity.instance);
		// The panel is shown before switchTab, and the current tab read afterwards is cast to
		// QuantityDialog.
		panel.showNow();
		panel.switchTab(1);
		tab = (QuantityDialog) panel.getCurrentTab();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void stepperShowsTheCountAndPlusAsksForTheNext() throws Exception {
		assertEquals("1", tab.countButton.getText().toString());
		assertEquals(" /3", tab.maxLabel.getText().toString());
		// The trimmed 24008 reply yields two entries in the tab's list.
		assertEquals(2, tab.quantity.list.size());

		tab.increaseButton.performClick();
		// The count is 1, so plus asks for the next page: the 24008 request's selected field
		// becomes 2.
		assertEquals(2, ((UnitDataPacket) NetworkManager.getInstance().createRequest(24008)).selected);
	}

	@Test
	public void aTypedCountOverTheMaximumIsNotSent() {
		UnitDataPacket request = (UnitDataPacket) NetworkManager.getInstance().createRequest(24008);
		// selected is preset to 1, so it still reading 1 after confirm shows nothing was sent. The
		// typed 4 is over the maximum of 3, so it is dropped and the field is cleared.
		request.selected = 1;
		tab.countButton.performClick();
		tab.inputField.setText("4");
		tab.confirmButton.performClick();
		assertEquals(1, request.selected);
		assertEquals("", tab.inputField.getText().toString());
	}

	@Test
	public void anEntryOpensItsDetailAndRequestSendsItsTitle() throws Exception {
		session.reply(1017, UiTestSupport.stubReply(1017));
		// The 5033 reply is given as a file in the session's folder instead of through
		// session.reply.
		Files.write(new File(folder.getRoot(), "5033.txt").toPath(), java.util.Arrays.asList(UiTestSupport.stubReply(5033)));
		android.widget.ListView list = UiTestSupport.find(tab.getView(), android.widget.ListView.class);
		// This clicks the entry at position 1, the second one, using the view the adapter builds
		// for it.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getAdapter().getItemId(1));
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TradePanel);
		// Request on the detail window builds a 5019 request. Its payload, decoded as UTF-8, must
		// contain the title "title_1".
		PopupView.getTopPopup().rootView.findViewById(ViewIds.request_button).performClick();
		assertTrue(new String(NetworkManager.getInstance().createRequest(5019).buildPayload().toByteArray(),
				java.nio.charset.StandardCharsets.UTF_8).contains("title_1"));
	}

	@Test
	public void searchByNameListsTheEntriesFound() throws Exception {
		// 24010: kind 1 (groups), two found.
		session.reply(24010, "byte 1", "int 2", "int 0", "int 2",
				"int 1", "int 5", "int 11", "int 3", "string Wolves", "string w", "int 2", "long 1", "byte 0", "int 5",
				"int 2", "int 6", "int 12", "int 4", "string Wolf Pack", "string p", "int 3", "long 2", "byte 0", "int 6");
		// alt_button on the summary view opens the transfer package's MessageDialog search prompt,
		// read back as PopupManager's current popup.
		tab.getSummaryView().findViewById(ViewIds.alt_button).performClick();
		com.belleria.war2victory.game.ui.transfer.MessageDialog search =
				(com.belleria.war2victory.game.ui.transfer.MessageDialog) com.belleria.war2victory.game.ui.popup2.PopupManager.getCurrent();
		((android.widget.EditText) search.mainView.findViewById(ViewIds.messageInput)).setText("Wol");
		// Confirming "Wol" sends the search. The window with the results, an ItemSelectPanel,
		// lists both entries from the 24010 reply.
		search.getFirstButton().findViewById(ViewIds.h).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ItemSelectPanel);
		assertEquals(2, UiTestSupport.find(PopupView.getTopPopup().rootView, android.widget.ListView.class).getAdapter().getCount());
	}
}
