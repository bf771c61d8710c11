/*
 * Exercises the treasure tab of an officer's army tabs against replies read from files in the
 * temporary folder. setUp writes a 12012 reply with treasures(3), shows a TreasureWindow as the
 * owner of an ItemState, and runs ApplyTask to open the ArmyTabDialog. It then switches to tab 1
 * and keeps that tab and the officer's uid from the 11002 request. Each test clicks a control and
 * reads the payload written by the matching request in order, using PacketBuffer through sent(id).
 * The full-store test rewrites 12012 and has the list fetched again before clicking.
 */
package com.belleria.war2victory.game.ui.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.logic.item.model.ItemState;
import com.belleria.war2victory.game.logic.item.task.ApplyTask;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.officer2.army.ArmyTabDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.trade.TreasureWindow;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;
import com.belleria.war2victory.protocol.info.PageListProtocol;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * An officer's treasures (army deploy window: an officer's card opens the army tabs through
 * ApplyTask; the second tab): the list of the 12012 treasures, buying a slot (12002, with its
 * check of a full store), taking one treasure or all of them off (12004), and the list of unworn
 * treasures from the header button, where one is put on (12003).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TreasureJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	private TreasureDialog tab;

	private long ownerId;

	@Before
	public void setUp() throws Exception {
		// Copies every reply file first, so any request the window sends is answered. treasures()
		// then overwrites the 12012 file.
		UiTestSupport.copyAllReplies(folder.getRoot());
		session = UiTestSupport.open(folder.getRoot());
		// A window an earlier test left on top.
		PopupView.clearTop();
		// The 12012 reply must be written before the tab opens, because the tab lists whatever
		// that file holds when it loads.
		treasures(3);
		// The window the officer card sits on.
		TreasureWindow under = new TreasureWindow(1);
		under.showNow();
		ItemState state = new ItemState();
		state.id = 7L;
		state.owner = under;
		// ApplyTask with this state opens the ArmyTabDialog, which setUp waits for before choosing
		// tab 1.
		new ApplyTask(state).run();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ArmyTabDialog);
		ArmyTabDialog tabs = (ArmyTabDialog) PopupView.getTopPopup();
		tabs.switchTab(1);
		tab = (TreasureDialog) tabs.getTab(1);
		// The officer's uid, read from the 11002 request, is the owner id that every treasure
		// request is expected to send first.
		ownerId = ((OfficerRecord) NetworkManager.getInstance().createRequest(11002)).general.uid;
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * 12012 as the treasure lists read it: slots used, slots held, two treasures, then the owner's
	 * name and two totals.
	 */
	private void treasures(int used) throws Exception {
		// The first int is the "used" count from the argument; the rest is fixed, with treasure
		// ids 31 and 32 as the ids the later assertions expect.
		String reply = "int " + used + "\nint 2\nint 2\n"
				+ "long 31\nstring Jade ring\nint 1\nstring Calm\nlong 5\nbyte 1\nbyte 2\n"
				+ "long 32\nstring Iron mask\nint 1\nstring Hard\nlong 6\nbyte 1\nbyte 3\n"
				+ "string Ann\nint 1\nint 0";
		// Saved as 12012.txt in the session folder, the file the session answers 12012 from.
		Files.write(new File(folder.getRoot(), "12012.txt").toPath(), reply.getBytes(StandardCharsets.UTF_8));
	}

	private static ListAdapter list(View view) {
		return UiTestSupport.find(view, ListView.class).getAdapter();
	}

	private static PacketBuffer sent(int id) {
		return new PacketBuffer(NetworkManager.getInstance().createRequest(id).buildPayload().toByteArray());
	}

	@Test
	public void theTreasureTabListsTheOfficersTreasuresUnderItsHeader() {
		ListAdapter rows = list(tab.getView());
		// Three rows: row 0 is the header (it holds header_button) and rows 1 and 2 are the two
		// treasures, so "Iron mask", the second treasure, is at position 2.
		assertEquals(3, rows.getCount());
		assertTrue(UiTestSupport.texts(rows.getView(2, null, null)).contains("Iron mask"));
	}

	@Test
	public void takingOneTreasureOffSendsTheOwnerAndTheTreasure() throws Exception {
		// Row 1 is the first treasure, id 31, so its action sends the owner followed by 31.
		list(tab.getView()).getView(1, null, null).findViewById(ViewIds.item_action).performClick();

		PacketBuffer sent = sent(12004);
		assertEquals(ownerId, sent.readLong());
		assertEquals(31L, sent.readLong());
		// The test ends only once the activity no longer reports loading, that is, after the
		// request has been answered.
		UiTestSupport.idleUntil(() -> !GameActivity.instance.isLoading());
	}

	@Test
	public void takingAllOffSendsTheOwnerAlone() throws Exception {
		tab.getSummaryView().findViewById(ViewIds.claim_all_button).performClick();

		PacketBuffer sent = sent(12004);
		assertEquals(ownerId, sent.readLong());
		// Claim-all sends -1 in the treasure slot instead of an id.
		assertEquals(-1L, sent.readLong());
		UiTestSupport.idleUntil(() -> !GameActivity.instance.isLoading());
	}

	@Test
	public void buyingASlotAsksFirstThenSendsTheOwnerAndReportsIt() throws Exception {
		tab.getSummaryView().findViewById(ViewIds.buy_button).performClick();
		// Confirms the question the buy button opens; the hide call clears the popup manager's
		// current popup, so the TextPopup waited for next is the result report.
		UiTestSupport.pressFirst();
		PopupManager.hide();

		assertEquals(ownerId, sent(12002).readLong());
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof TextPopup);
		assertTrue(UiTestSupport.popupTexts().contains(GameActivity.instance.getString(StringIds.treasure_added)));
	}

	@Test
	public void aFullStoreSellsNoMoreSlots() throws Exception {
		// Sets the used count to 20 and fetches the list again through useItem, whose callback
		// refreshes the tab. The wait makes sure the tab holds the count of 20 before the buy
		// button is tried.
		treasures(20);
		TreasureRequest.useItem(ownerId, 0, request -> tab.refresh());
		UiTestSupport.idleUntil(() -> ((PageListProtocol) NetworkManager.getInstance().createRequest(12012))
				.getReportCount() == 20);

		tab.getSummaryView().findViewById(ViewIds.buy_button).performClick();

		// With the store full, the buy button shows the treasure_full message.
		assertTrue(UiTestSupport.popupTexts().contains(GameActivity.instance.getString(StringIds.treasure_full)));
	}

	@Test
	public void theHeaderListsTheUnwornTreasuresAndPuttingOneOnSendsIt() throws Exception {
		list(tab.getView()).getView(0, null, null).findViewById(ViewIds.header_button).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof DetailDialog);
		ListAdapter unworn = list(PopupView.getTopPopup().rootView);
		// The detail dialog lists the two treasures from the 12012 reply as the unworn ones.
		assertEquals(2, unworn.getCount());

		// Row 0 here is the treasure with id 31, so putting it on sends the owner and then 31 in
		// 12003.
		unworn.getView(0, null, null).findViewById(ViewIds.item_action).performClick();

		PacketBuffer sent = sent(12003);
		assertEquals(ownerId, sent.readLong());
		assertEquals(31L, sent.readLong());
		// The dialog closes after the put-on request, which the wait confirms.
		UiTestSupport.idleUntil(() -> !(PopupView.getTopPopup() instanceof DetailDialog));
	}
}
