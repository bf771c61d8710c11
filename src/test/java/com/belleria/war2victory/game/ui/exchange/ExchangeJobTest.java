package com.belleria.war2victory.game.ui.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.troop.TaskEventHandler;
import com.belleria.war2victory.game.ui.troop.TaskWindow;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.util.ScreenConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The prize exchange (the task window's exchange tab, mission 50000, opened once the 22001 and
 * 22003 replies are in): the tab shows the exchanged count and what is left from 22003, and tapping
 * a hidden slot sends its position (22004) and shows the prize the reply names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExchangeJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	private ExchangePanel tab;

	@Before
	public void setUp() throws Exception {
		// The stock replies are copied into the folder before the session opens on it, so any
		// request without its own reply below still gets an answer.
		UiTestSupport.copyAllReplies(folder.getRoot());
		session = UiTestSupport.open(folder.getRoot());
		// Set before the task window is built, so its layout sees an 800 screen.
		ScreenConfig.screenMax = 800;
		// The exchange mission and one other.
		session.reply(22001, "int 2", "int 50000", "string Exchange", "int 10", "string Daily");
		// 2 exchanged, step 1, 3 left; prizes in slots 0 and 1.
		session.reply(22003, "int 2", "int 1", "int 3", "int 2",
				"int 0", "byte 1", "int 1", "int 1", "string a", "string Gold", "int 500",
				"int 1", "byte 1", "int 1", "int 1", "string b", "string Wood", "int 300");
		// The 22004 reply goes straight into the folder as one "type value" entry per line, the
		// same form the reply calls take. Its first int, 5, matches the slot the tap test uses,
		// and its prize name is Iron.
		java.nio.file.Files.write(new java.io.File(folder.getRoot(), "22004.txt").toPath(),
				"int 5\nint 1\nint 1\nstring c\nstring Iron\nint 200".getBytes("UTF-8"));
		// Nothing else in the test opens the window: this send starts the 22001 then 22003 chain
		// that ends with the task window on top.
		NetworkManager.getInstance().sendByIdsFlagged(false, new TaskEventHandler(), 22001);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TaskWindow);
		tab = (ExchangePanel) ((TaskWindow) PopupView.getTopPopup()).getTab(0);
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * Slots sit in rows of 7 under the ViewIds.AD container, so a position maps to row position /
	 * 7 and column position % 7. For example, 5 is row 0, column 5, and 8 would be row 1, column
	 * 1.
	 */
	private View slot(int position) {
		ViewGroup rows = (ViewGroup) tab.getView().findViewById(ViewIds.AD);
		return ((ViewGroup) rows.getChildAt(position / 7)).getChildAt(position % 7);
	}

	@Test
	public void theExchangeTabShowsTheCountsAndTheKnownPrizes() {
		List<String> shown = UiTestSupport.texts(tab.getView());
		// The count line is StringIds.qw formatted with 2 and 5, and the left line is StringIds.qx
		// with the 3 from the 22003 reply.
		assertTrue(shown.contains(GameActivity.instance.getString(StringIds.qw, 2, 5)));
		assertTrue(shown.contains(GameActivity.instance.getString(StringIds.qx, 3)));
		// Slot 1 was filled by the 22003 reply, so its prize shows before any tap.
		assertTrue(UiTestSupport.texts(slot(1)).contains("Wood"));
	}

	@Test
	public void tappingAHiddenSlotSendsItsPositionAndShowsThePrize() throws Exception {
		// Slot 5 holds no prize in the 22003 reply, so this is a hidden slot.
		slot(5).performClick();

		PacketBuffer sent = UiTestSupport.sent(22004);
		// The request body starts with the tapped slot's position.
		assertEquals(5, sent.readInt());
		UiTestSupport.idleUntil(() -> UiTestSupport.texts(slot(5)).contains("Iron"));
		// One exchange takes the 3 left from 22003 down to 2.
		assertEquals(2, tab.state.remaining);
	}
}
