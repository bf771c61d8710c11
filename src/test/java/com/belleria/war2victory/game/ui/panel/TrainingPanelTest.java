/*
 * Drives a barracks training panel under Robolectric against the session's scripted replies. setUp
 * binds the resource bar, names troop types 1 to 33, scripts the replies the training chain asks
 * for, and points the city menu at a barracks with record 700. It then runs the stage until the
 * panel is on top. Each test clicks a row or a button and checks the views shown or the fields of
 * the request built for a message code, with openTroop as the shared path from a recruit row to
 * its detail panel.
 */
package com.belleria.war2victory.game.ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;
import com.belleria.war2victory.handler.ResponseHandler;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.message.army.ArmyCountInfo;
import com.belleria.war2victory.net.message.army.ArmyTypeDef;
import com.belleria.war2victory.net.message.army.BattleRequest;
import com.belleria.war2victory.net.message.army.TrainingPacket;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The training panel of a barracks (city screen -> barracks -> enter, ResponseHandler.runStage
 * asks 3006, TrainingQueuePanel): the troops that can be trained and the training queue; a
 * troop's detail (TroopDetailPanel) starts training (3001), or dismisses units (panel.TransferPanel,
 * 3002); a queue entry can be cancelled (3003) or finished at once (3015).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrainingPanelTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;
	private CityBuilding barracks;
	private TrainingQueuePanel panel;

	@Before
	public void setUp() throws Exception {
		// The session lives in the temporary folder for one test and is closed in tearDown, so
		// each test starts from its own scripted replies.
		session = UiTestSupport.open(folder.getRoot());
		com.belleria.war2victory.util.ScreenConfig.sizeTier = "ld";
		// The main screen's resource bar, which the training chain updates.
		GameActivity.instance.setContentView(com.belleria.war2victory.LayoutIds.main_ui);
		// The resource panel is created and then bound to the activity after the main layout is
		// set, so the views the training chain updates exist by the time it runs.
		com.belleria.war2victory.game.ui.resource.ResourcePanel.getInstance();
		com.belleria.war2victory.game.ui.resource.ResourcePanel.bind(GameActivity.instance);
		// The table is keyed by troop type and every name is "unit N", so troop 3 shows as "unit
		// 3" in both the queue row and the detail panel.
		SparseArray table = new SparseArray();
		for (int type = 1; type <= 33; type++) {
			ArmyTypeDef def = new ArmyTypeDef();
			def.name = "unit " + type;
			def.description = "unit " + type;
			table.put(type, def);
		}
		// The same table is stored under key 10 and under GlobalConfig.clientBuild, so a lookup by
		// either key finds the names.
		ProtocolTables.setTable(10, table);
		ProtocolTables.setTable(GlobalConfig.clientBuild, table);
		// Stock A 1000 (2026 cityId), city state 1005.
		session.reply(2026, UiTestSupport.stubReply(2026));
		session.reply(1005, UiTestSupport.stubReply(1005));
		// The 3002 reply is two ints and is answered when the dismiss chain sends its order.
		session.reply(3002, "int 2", "int 1");
		// The training chains reload the building queues (3005) after each order.
		session.write(3005, UiTestSupport.stubReply(3005));
		// Two queue entries; troop 3 costs 10 (affordable, none held), troop 5 costs 5000 (3 held).
		session.reply(3006, "int 10", "int 2",
				"long 41", "int 3", "int 20", "long 15000", "long 60000", "byte 0",
				"long 42", "int 5", "int 4", "long 30000", "long 30000", "byte 1",
				"int 2",
				"int 3", "int 0", "int 10", "int 0", "int 0", "int 0", "int 0", "int 0", "int 0", "int 0", "long 30",
				"int 5", "int 3", "int 5000", "int 0", "int 0", "int 0", "int 0", "int 0", "int 0", "int 0", "long 60",
				"int 2");
		// The first city-layer item serves as the barracks, and its recordId of 700 is the value
		// the 3001 armyId and 3003 startTime assertions expect.
		barracks = GameActivity.instance.getGameState().getCityLayer().items[0];
		barracks.data.itemId = 7;
		barracks.data.recordId = 700L;
		CityMenu.currentCity = barracks;
		// runStage sends 3006, and the reply is handled asynchronously. idleUntil keeps polling
		// until the panel is the top popup, so every test starts with the list and queue loaded.
		new ResponseHandler().runStage();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TrainingQueuePanel);
		panel = (TrainingQueuePanel) PopupView.getTopPopup();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * Positions follow the order of the 3006 reply: 0 is troop 3 and 1 is troop 5. getView runs
	 * first so the adapter exists before a row is built and clicked.
	 */
	private TroopDetailPanel openTroop(int position) {
		RecruitDialog recruit = (RecruitDialog) panel.getTab(0);
		recruit.getView();
		recruit.adapter.getItemView(position, null, new FrameLayout(GameActivity.instance)).performClick();
		return (TroopDetailPanel) PopupView.getTopPopup();
	}

	@Test
	public void theBarracksListsItsTroopsAndItsQueue() {
		RecruitDialog recruit = (RecruitDialog) panel.getTab(0);
		recruit.getView();
		assertEquals(2, recruit.adapter.getCount());
		// The queue holds entries 41 and 42 from the 3006 reply, and row 0 is entry 41 of troop 3.
		assertEquals(2, new TrainingQueueAdapter(panel).getCount());
		View head = new TrainingQueueAdapter(panel).getItemView(0, null, null);
		assertEquals("unit 3", ((TextView) head.findViewById(ViewIds.queueName)).getText().toString());
	}

	@Test
	public void startingTrainingSendsTheOrderAndShowsTheNotice() throws Exception {
		TroopDetailPanel detail = openTroop(0);
		assertEquals("unit 3", ((TextView) detail.rootView.findViewById(ViewIds.nameText)).getText().toString());

		// The notice is shown asynchronously in PopupManager's current popup, so the test polls
		// until its messageText equals the string resource.
		detail.getStartButton().performClick();
		String notice = GameActivity.instance.getString(StringIds.trainingNotice);
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() != null && PopupManager.getCurrent().mainView != null
				&& notice.equals(((TextView) PopupManager.getCurrent().mainView.findViewById(ViewIds.messageText)).getText().toString()));
		// For row 0, the order carries the barracks record 700, troop type 3 in targetX and 1 in
		// targetY.
		TrainingPacket sent = (TrainingPacket) NetworkManager.getInstance().createRequest(3001);
		assertEquals(700L, sent.armyId);
		assertEquals(3, sent.targetX);
		assertEquals(1, sent.targetY);
	}

	@Test
	public void aRowReboundToAnAffordableTroopDrawsItsCostInWhite() {
		RecruitDialog recruit = (RecruitDialog) panel.getTab(0);
		recruit.getView();
		// A view built for troop 5, which is unaffordable, is rebound to troop 0's row, which
		// costs 10 against a stock of 1000. -1 is 0xFFFFFFFF, opaque white, so the cost colour
		// must be reset on rebinding and not carried over from the view.
		View row = recruit.adapter.getItemView(1, null, null);
		recruit.adapter.getItemView(0, row, null);
		assertEquals(-1, ((TextView) row.findViewById(ViewIds.requirementValue1)).getCurrentTextColor());
	}

	@Test
	public void aTroopTheStockCannotPayCannotBeStarted() {
		// Troop 5 costs 5000 against a stock of 1000, so the start button is disabled.
		TroopDetailPanel detail = openTroop(1);
		assertFalse(detail.getStartButton().isEnabled());
	}

	@Test
	public void dismissingUnitsAsksFirstAndSendsTheAmount() throws Exception {
		TroopDetailPanel detail = openTroop(1);
		detail.rootView.findViewById(ViewIds.actionButton).performClick();
		TransferPanel dismiss = (TransferPanel) PopupView.getTopPopup();
		// With the seek bar at zero there is nothing to dismiss, so confirm stays off. Setting it
		// to 2 of the 3 held turns it on.
		assertFalse(dismiss.confirmButton.isEnabled());
		((GameSeekBar) dismiss.rootView.findViewById(ViewIds.aB)).setValue(2);
		assertTrue(dismiss.confirmButton.isEnabled());

		dismiss.confirmButton.performClick();
		// pressFirst answers the confirmation popup, and only then does the dismissal go out and
		// the panel return.
		UiTestSupport.pressFirst();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TrainingQueuePanel);
		// After the dismissal the panel is back on its recruit tab.
		assertEquals(panel.getTab(0), panel.getCurrentTab());
		// posY carries the troop type of row 1, which is 5.
		assertEquals(5, ((ArmyCountInfo) NetworkManager.getInstance().createRequest(3002)).posY);
	}

	@Test
	public void cancellingAQueueEntryAsksFirstAndSendsIt() throws Exception {
		View head = new TrainingQueueAdapter(panel).getItemView(0, null, null);
		head.findViewById(ViewIds.queueCancel).performClick();
		UiTestSupport.pressFirst();

		BattleRequest sent = (BattleRequest) NetworkManager.getInstance().createRequest(3003);
		// The request fills in asynchronously after the confirmation, so the test polls on
		// endTime. startTime is the barracks record 700 and endTime is entry 41.
		UiTestSupport.idleUntil(() -> sent.endTime != 0L);
		assertEquals(700L, sent.startTime);
		assertEquals(41L, sent.endTime);
	}

	@Test
	public void finishingAQueueEntryNowAsksFirstAndSendsIt() throws Exception {
		new TrainingQueueAdapter(panel).getItemView(0, null, null).performClick();
		MessagePopup ask = (MessagePopup) PopupManager.getCurrent();
		// The confirmation is identified by its class's simple name.
		assertTrue(ask.getClass().getSimpleName().equals("SiegeExitPopup"));
		ask.getFirstButton().findViewById(ViewIds.h).performClick();

		UiTestSupport.idleUntil(() -> {
			// The entry id is expected in the last 8 bytes of the 3015 payload: 41 for queue row
			// 0.
			byte[] now = NetworkManager.getInstance().createRequest(3015).buildPayload().toByteArray();
			return new com.socket.tcp.client.io.PacketBuffer(java.util.Arrays.copyOfRange(now, now.length - 8, now.length)).readLong() == 41L;
		});
	}
}
