/*
 * Checks that typing a page number into the transfer panel's selectable list (tab 2) sends 24007
 * only for a page between 1 and the last page. The reply fixes the last page at 3. The panel is
 * built directly instead of through the menu, and the result is read from the request object that
 * createRequest returns, which the panel updates in place.
 */
package com.belleria.war2victory.game.ui.transfer;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.Button;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.protocol.game.ItemDataPacket;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Transfers: the selectable list pages through 24007 and refuses a typed page outside 1..last.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransferPageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		// Opens a fresh session in this test's temporary folder; tearDown closes it.
		session = UiTestSupport.open(folder.getRoot());
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void typedPageIsSentOnlyWithinTheListsPages() throws Exception {
		// Page 1 of 3, one entry.
		session.reply(24007, "int 1", "int 3", "int 1", "int 1",
				"long 11", "int 1", "int 2", "string Item", "int 3", "int 40", "int 5");
		// Built straight from the activity, so no menu or popup is involved; only the tab's
		// summary view is used.
		TransferPanel panel = new TransferPanel(GameActivity.instance);
		View summary = panel.getTab(2).getSummaryView();
		ItemDataPacket state = (ItemDataPacket) NetworkManager.getInstance().createRequest(24007);
		// Starting from page 1 lets a refused entry show as an unchanged value.
		state.selected = 1;

		((android.widget.EditText) summary.findViewById(ViewIds.amountInput)).setText("4");
		((Button) summary.findViewById(ViewIds.confirmButton)).performClick();
		// 4 is past the last page, 3, so selected must still be 1.
		assertEquals(1, state.selected);

		((android.widget.EditText) summary.findViewById(ViewIds.amountInput)).setText("3");
		((Button) summary.findViewById(ViewIds.confirmButton)).performClick();
		// 3 is the last page and is accepted.
		assertEquals(3, state.selected);
	}
}
