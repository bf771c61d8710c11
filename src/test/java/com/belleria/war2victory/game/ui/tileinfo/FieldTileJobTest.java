/*
 * Robolectric tests of a field tile's commands, run against a session of written replies. setUp
 * sets the player status to 0 on the 1017 request object, writes the 15011 field and 15002 tile
 * replies, and triggers ItemUseTask(11, 12, null).onFailure(), which brings up the tile's
 * TileInfoView. openField then uses the garrison command to reach the FieldCollectPanel. The tests
 * check the bytes or fields kept by requests 2004, 15007 and 15008, and what the panel shows. One
 * test rewrites 15011 before openField so the panel is built from a collecting field with no
 * reports.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.panel.task.ItemUseTask;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.model.StateRequestProtocol;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.StringIds;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A field's tile information: its occupy command sends the field after a confirmation (2004); its
 * garrison command sends 15011 for the tile and opens the field panel, which shows the field's
 * state and the players on it, and whose collect button sends the field (15007).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FieldTileJobTest {

	/**
	 * Root folder for the session, recreated for each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	/**
	 * Set only by openField; null in tests that never open the field.
	 */
	private FieldCollectPanel panel;

	@Before
	public void setUp() throws Exception {
		// The session must exist before the writes below and before the 1017 request object is
		// changed.
		session = UiTestSupport.open(folder.getRoot());
		((PlayerInfo) NetworkManager.getInstance().createRequest(1017)).status = 0;
		// Camp 1, field 11 of owner 12, level 3, idle, two players on it.
		session.write(15011,
				"byte 1", "int 11", "int 12", "int 3", "byte 0", "byte 0", "int 50", "byte 0", "int 2",
				"long 1", "string U", "byte 1", "string Ann", "int 5", "int 6", "byte 0",
				"long 2", "string U", "byte 1", "string Bob", "int 7", "int 8", "byte 1");
		// A free field tile (15002, state 0) whose command mask holds garrison (32) and occupy (1024).
		session.write(15002,
				"int 0", "byte 0", "int 1", "int 0", "int 1", "int 100", "byte 0", "byte 1", "int 1056");
		// Field 11 of owner 12 matches the ids in the 15011 reply, and onFailure is the path that
		// ends with the tile information on top.
		new ItemUseTask(11, 12, null).onFailure();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TileInfoView);
		// tile is assigned here even though its field is declared below setUp.
		tile = (TileInfoView) PopupView.getTopPopup();
	}

	private TileInfoView tile;

	/**
	 * Every panel test calls this first; the command mask 1056 is 32 + 1024, so a garrison button
	 * exists.
	 */
	private void openField() throws Exception {
		// Clicking the garrison command sends 15011 and opens the panel asynchronously, hence the
		// wait below.
		tile.rootView.findViewById(ViewIds.commandButton32).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof FieldCollectPanel);
		panel = (FieldCollectPanel) PopupView.getTopPopup();
	}

	@Test
	public void occupyingAFreeFieldSendsItAfterConfirmation() throws Exception {
		// Occupy first raises a MessagePopup, and the request goes only when its first button is
		// pressed.
		tile.rootView.findViewById(ViewIds.commandButton1024).performClick();
		((MessagePopup) PopupManager.getCurrent()).getFirstButton().findViewById(ViewIds.h).performClick();
		// The body reads back in send order: a byte of 1, then field 11 and owner 12.
		PacketBuffer body = new PacketBuffer(NetworkManager.getInstance().createRequest(2004).buildPayload().toByteArray());
		assertEquals(1, body.readByte());
		assertEquals(11, body.readInt());
		assertEquals(12, body.readInt());
	}

	@After
	public void tearDown() throws Exception {
		// Closing the session stops the next test from getting this test's replies.
		session.close();
	}

	@Test
	public void theFieldShowsItsStateAndPlayers() throws Exception {
		openField();
		// An idle field (state byte 0) reads as the idle status string.
		assertEquals(GameActivity.instance.getString(StringIds.fieldStatusIdle),
				((TextView) panel.rootView.findViewById(ViewIds.fieldStatusText)).getText().toString());
		// The adapter is built over the panel, and its count of 2 matches the player count in the
		// 15011 reply.
		assertEquals(2, new ReportListAdapter(panel).getCount());
	}

	@Test
	public void collectSendsTheField() throws Exception {
		openField();
		View collect = panel.rootView.findViewById(ViewIds.fieldCollectButton);
		// The collect button has to be visible for an idle field before the click can be expected
		// to work.
		assertEquals(View.VISIBLE, collect.getVisibility());
		collect.performClick();
		// The 15007 request object keeps the field id it sent, 11.
		assertEquals(11, ((StateRequestProtocol) NetworkManager.getInstance().createRequest(15007)).value);
	}

	@Test
	public void stoppingAFieldWithNoReportsShowsTheResult() throws Exception {
		// Collecting (state 2), no reports: the list binds no row.
		session.write(15011, "byte 1", "int 11", "int 12", "int 3", "byte 0", "byte 0", "int 50", "byte 2", "long 0", "int 0");
		// The stop reply is a long followed by the result text, which the shown message must end
		// with.
		session.write(15008, "long 0", "string Done");
		openField();
		// The extend button is the control that sends the stop request, 15008.
		panel.rootView.findViewById(ViewIds.fieldExtendButton).performClick();
		UiTestSupport.idleUntil(() -> String.valueOf(UiTestSupport.shownMessage()).endsWith("\nDone"));
	}
}
