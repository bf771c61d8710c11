/*
 * Checks the city selection tab against a scripted 19005 list of two cities, ids 31 and 32.
 * Confirm is enabled only after a city is checked, and the 19006 payload ends with the count of
 * checked cities and their ids. The second test shows that a check belongs to the row's data and
 * not to the reused view. twoCities supplies the loaded tab to both tests.
 */
package com.belleria.war2victory.game.ui.panel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The city list tab of the town hall panel (city screen -> town hall, panel2.MainPanel third tab):
 * confirm stays off until a city is checked, and confirming sends the checked cities (19006).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CitySelectionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void confirmSendsTheCheckedCities() throws Exception {
		// Each test opens its own session in a new folder and closes it in finally, even when an
		// assertion fails.
		StandInServerSession session = new StandInServerSession(folder.newFolder());
		try {
			SelectionDialog tab = twoCities(session);
			assertFalse(tab.confirmButton.isEnabled());

			CityListAdapter adapter = tab.adapter;
			// Row 1 is built before its listener fires, so the adapter has that row in place when
			// it is checked.
			adapter.getView(1, null, new FrameLayout(GameActivity.instance));
			new CheckChangeListener(adapter, 1).onCheckedChanged(null, true);
			assertTrue(tab.confirmButton.isEnabled());

			new SubmitSelectionClickListener(tab).onClick(null);
			PacketBuffer sent = NetworkManager.getInstance().createRequest(19006).buildPayload();
			byte[] bytes = sent.toByteArray();
			// The last 12 bytes are one int count and one long id. For row 1 checked, that is 1
			// and 32.
			PacketBuffer tail = new PacketBuffer(java.util.Arrays.copyOfRange(bytes, bytes.length - 12, bytes.length));
			assertEquals(1, tail.readInt());
			assertEquals(32L, tail.readLong());
		} finally {
			session.close();
		}
	}

	@Test
	public void aCheckedRowKeepsItsCheckWhenItsViewIsReusedForAnotherRow() throws Exception {
		StandInServerSession session = new StandInServerSession(folder.newFolder());
		try {
			SelectionDialog tab = twoCities(session);
			CityListAdapter adapter = tab.adapter;
			FrameLayout list = new FrameLayout(GameActivity.instance);
			android.view.View row = adapter.getView(0, null, list);
			((android.widget.CheckBox) row.findViewById(com.belleria.war2victory.ViewIds.city_check)).setChecked(true);
			// Scrolling hands row 0's view to row 1.
			adapter.getView(1, row, list);

			new SubmitSelectionClickListener(tab).onClick(null);
			byte[] bytes = NetworkManager.getInstance().createRequest(19006).buildPayload().toByteArray();
			PacketBuffer tail = new PacketBuffer(java.util.Arrays.copyOfRange(bytes, bytes.length - 12, bytes.length));
			assertEquals(1, tail.readInt());
			assertEquals(31L, tail.readLong());
		} finally {
			session.close();
		}
	}

	/** The selection tab over a 19005 reply of two cities, 31 and 32. */
	private static SelectionDialog twoCities(StandInServerSession session) throws Exception {
		// The reply is a 2-int header and then 15 lines per city: the id, five ints, four strings
		// and three ints.
		session.reply(19005, "int 1", "int 2",
				"long 31", "int 1", "int 3", "int 10", "int 12", "int 0", "int 100",
				"string A", "string B", "string C", "string free", "int 5", "int 9", "int 0",
				"long 32", "int 1", "int 4", "int 11", "int 13", "int 0", "int 100",
				"string D", "string E", "string F", "string held", "int 6", "int 8", "int 0");
		// getView loads the reply into the adapter and builds the confirm button that the tests
		// check.
		SelectionDialog tab = new SelectionDialog(GameActivity.instance);
		tab.getView();
		return tab;
	}
}
