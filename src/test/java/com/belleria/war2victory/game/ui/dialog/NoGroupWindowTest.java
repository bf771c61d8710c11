package com.belleria.war2victory.game.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.ListView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.BattleMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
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
 * The battle window of a player in no group (main menu battle item): the groups asking and the
 * groups to join, and the creation of a group by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoGroupWindowTest {

	/**
	 * JUnit builds a new test instance per test, so each test gets its own empty folder and
	 * replies copied in one test do not reach the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	private ScrollingPanelDialog window;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// Only 1017 is copied from the stored replies; the 5001 answer is written inline just
		// below instead.
		UiTestSupport.copyReplies(folder.getRoot(), 1017);
		// 5001 without a group: two invitations, then two groups.
		session.write(5001,
				"byte -1", "int 2", "int 1", "int 5", "string Wolves", "int 2", "int 6", "string Bears",
				"byte 2", "int 3", "int 7", "string Owls", "int 41", "int 2", "long 1",
				"int 4", "int 8", "string Foxes", "int 42", "int 3", "long 2");
		// The item is selected only after the 5001 fields are written, and the window may come up
		// after onSelect returns, so setUp idles until it is on top before keeping it.
		new BattleMenuItem(GameActivity.instance).onSelect();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ScrollingPanelDialog);
		window = (ScrollingPanelDialog) PopupView.getTopPopup();
	}

	@After
	public void tearDown() throws Exception {
		// The session opened in setUp is closed after each test.
		session.close();
	}

	@Test
	public void theGroupsToJoinAndTheInvitationsAreListed() {
		assertTrue(window.getCurrentTab() instanceof DualListPanel);
		android.view.View body = window.getCurrentTab().getView();
		// Both lists hold two rows, matching the two entries on each side of the written 5001
		// fields.
		assertEquals(2, ((ListView) body.findViewById(ViewIds.itemList)).getAdapter().getCount());
		assertEquals(2, ((ListView) body.findViewById(ViewIds.unitList)).getAdapter().getCount());
	}

	@Test
	public void joiningAGroupSendsItsId() {
		ListView groups = (ListView) window.getCurrentTab().getView().findViewById(ViewIds.itemList);
		// getView(1, null, groups) builds the second row straight from the adapter, with no layout
		// pass, so its action button can be clicked directly.
		groups.getAdapter().getView(1, null, groups).findViewById(ViewIds.itemActionButton).performClick();
		// The shared 5012 request is read back after the click, and its payload's last byte should
		// be 42, the number that follows the second group's name Foxes in the written fields.
		byte[] sent = NetworkManager.getInstance().createRequest(5012).buildPayload().toByteArray();
		assertEquals(42, sent[sent.length - 1]);
	}

	@Test
	public void creatingAGroupSendsItsNameButNotAnEmptyOne() {
		window.getCurrentTab().getSummaryView().findViewById(ViewIds.dualListButton).performClick();
		RenameDialog dialog = (RenameDialog) PopupManager.getCurrent();
		EditText name = (EditText) dialog.mainView.findViewById(ViewIds.renameInput);
		((com.belleria.war2victory.net.packet.NameRequest2) NetworkManager.getInstance().createRequest(5002)).setName("before");
		// The first button is pressed while the field is still empty, after the shared 5002
		// request was given the name before; the sent text must still hold before, so an empty
		// name did not replace it.
		UiTestSupport.pressFirst();
		assertTrue(UiTestSupport.sentText(5002).contains("before"));
		// A new RenameDialog is shown in place of the current popup, and its input is looked up
		// again because name still points at the first dialog's field.
		dialog = new RenameDialog(GameActivity.instance);
		PopupManager.hide();
		PopupManager.show(dialog);
		name = (EditText) dialog.mainView.findViewById(ViewIds.renameInput);
		name.setText("Hawks");
		UiTestSupport.pressFirst();
		assertTrue(UiTestSupport.sentText(5002).contains("Hawks"));
	}
}
