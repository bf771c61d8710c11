package com.belleria.war2victory.game.ui.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.layout.view.AnimToast;
import com.belleria.war2victory.game.ui.dialog2.TwoChoicePopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.e.a.report.ReportSingleProtocol;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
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
import java.nio.file.Files;

/**
 * Building dialogs, opened from a building on the city map: tapping an empty slot lists what can
 * be built there (17009) and builds the picked one (17003), refusing with a toast one the city
 * cannot pay for or that is maxed; the building menu's upgrade opens the level-up window (17007)
 * whose button sends the upgrade (17006), after a question when it uses a treasure, and nothing
 * when the city lacks the cost; its demolish opens the detail window whose button sends 17005; its
 * speed-up on an upgrading building opens the speed-up window, which uses an item (17010) or, in
 * the last five minutes, finishes the upgrade (17013).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildingJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	private CityBuilding building;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		UiTestSupport.copyAllReplies(folder.getRoot());
		// The main screen has made the resource store on the main thread before any reply reads it.
		ResourceManager.getInstance();
		building = new CityBuilding(1, null, 0, 0, 2);
		// The resource map's Sawmill (17002's record 22), a record the replies answer for.
		building.data.recordId = 22;
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void anEmptySlotListsTheBuildingsAndBuildsThePickedOne() throws Exception {
		building.onTap(1);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof BuildingSlotWindow);
		BuildTaskAdapter tasks = new BuildTaskAdapter((BuildingSlotWindow) PopupView.getTopPopup());
		assertEquals(3, tasks.getCount());

		tasks.getItemView(0, null, null).performClick();
		((TwoChoicePopup) PopupManager.getCurrent()).getFirstButton().findViewById(ViewIds.h).performClick();
		assertEquals(3, UiTestSupport.sent(17003).readInt());
	}

	/** Taps an empty slot whose 17009 offers a barracks costing more food than the city has, and a maxed market. */
	private BuildTaskAdapter slotWithUnbuildables() throws Exception {
		session.write(17009, "int 2",
				"int 3", "string Barracks", "string Trains troops.", "int 1", "long 60000", "byte 0", "int 0", "int 0", "int 0",
				"int 2000000000", "int 0", "int 0", "int 0", "int 0",
				"int 4", "string Market", "string Trades.", "int 0", "long 60000", "byte 0", "int 0", "int 0", "int 0",
				"int 0", "int 0", "int 0", "int 0", "int 0");
		View gameMain = LayoutInflater.from(GameActivity.instance).inflate(LayoutIds2.gameMain, null);
		MainUiManager.getInstance().toast = (AnimToast) gameMain.findViewById(ViewIds.anim_toast);
		building.onTap(1);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof BuildingSlotWindow);
		return new BuildTaskAdapter((BuildingSlotWindow) PopupView.getTopPopup());
	}

	private static String lastToast() {
		ViewGroup toasts = (ViewGroup) MainUiManager.getInstance().toast.findViewById(ViewIds.toastContainer);
		return ((TextView) toasts.getChildAt(0).findViewById(ViewIds.toastText)).getText().toString();
	}

	@Test
	public void aBuildingCostingMoreThanTheStockIsRefusedWithAToast() throws Exception {
		slotWithUnbuildables().getItemView(0, null, null).performClick();
		assertEquals(GameActivity.instance.getString(StringIds.busyText), lastToast());
		assertNull(PopupManager.getCurrent());
	}

	@Test
	public void aMaxedBuildingIsRefusedWithAToast() throws Exception {
		slotWithUnbuildables().getItemView(1, null, null).performClick();
		assertEquals(GameActivity.instance.getString(StringIds.maxedText), lastToast());
		assertNull(PopupManager.getCurrent());
	}

	/** 17007 of a barracks whose upgrade costs goldCost and needs no building or tech. */
	private void upgradeInfo(int goldCost, String... cimelia) throws Exception {
		Files.write(new File(folder.getRoot(), "17007.txt").toPath(), (String.join("\n",
				"int 3", "int 2", "int 0", "long 0", "int 0", "int 1", "int 3", "string Trains troops.",
				"string Cost", "int 60000", "int 0", "int 0", "int " + goldCost, "int 0", "int 0",
				"int 0", "int 0", "int 0", "int 0", "int 0", "int 0", "int 0", "int 0", "int 0",
				"int " + cimelia.length / 6) + "\n" + String.join("\n", cimelia)).getBytes());
		building.data.itemId = 3;
		building.requestStart(0);
	}

	@Test
	public void upgradeSendsTheBuildingsRecord() throws Exception {
		upgradeInfo(0);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof BuildingLevelUpWindow);
		BuildingLevelUpWindow window = (BuildingLevelUpWindow) PopupView.getTopPopup();

		window.getUpgradeButton().performClick();
		assertEquals(22L, UiTestSupport.sent(17006).readLong());
	}

	@Test
	public void theSecondButtonIsLabelledForTheUpgradeItSends() throws Exception {
		upgradeInfo(0);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof BuildingLevelUpWindow);
		BuildingLevelUpWindow window = (BuildingLevelUpWindow) PopupView.getTopPopup();

		assertEquals(GameActivity.instance.getString(StringIds.speed_up), window.getCancelButton().getText().toString());
		window.getCancelButton().performClick();
		assertEquals(22L, UiTestSupport.sent(17006).readLong());
	}

	@Test
	public void anUpgradeWithAUsedTreasureAsksFirst() throws Exception {
		upgradeAsksFirst("int 21", "string Banner", "int 1", "int 1", "byte 1", "int 2");
	}

	@Test
	public void anUpgradeWithAUsedTreasureBeforeAnotherAsksFirst() throws Exception {
		upgradeAsksFirst("int 21", "string Banner", "int 1", "int 1", "byte 1", "int 2",
				"int 23", "string Drum", "int 1", "int 1", "byte 0", "int 1");
	}

	/** With these treasures, Upgrade first asks, sending nothing; the dialog's first button sends it. */
	private void upgradeAsksFirst(String... treasures) throws Exception {
		upgradeInfo(0, treasures);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof BuildingLevelUpWindow);
		BuildingLevelUpWindow window = (BuildingLevelUpWindow) PopupView.getTopPopup();
		((ReportSingleProtocol) NetworkManager.getInstance().createRequest(17006)).reportId = 0;

		window.getUpgradeButton().performClick();
		assertEquals(0L, UiTestSupport.sent(17006).readLong());
		((UpgradeInfoDialog) PopupManager.getCurrent()).getFirstButton().findViewById(ViewIds.h).performClick();
		assertEquals(22L, UiTestSupport.sent(17006).readLong());
	}

	@Test
	public void anUpgradeCostingMoreGoldThanTheCityHasIsNotSent() throws Exception {
		upgradeInfo(2000000000);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof BuildingLevelUpWindow);
		BuildingLevelUpWindow window = (BuildingLevelUpWindow) PopupView.getTopPopup();
		((ReportSingleProtocol) NetworkManager.getInstance().createRequest(17006)).reportId = 0;

		window.getUpgradeButton().performClick();
		assertEquals(0L, UiTestSupport.sent(17006).readLong());
	}

	@Test
	public void demolishDetailSendsTheBuildingsRecord() throws Exception {
		building.data.itemId = 3;
		building.requestStart(1);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ItemDetailWindow);

		PopupView.getTopPopup().rootView.findViewById(ViewIds.item_detail_button).performClick();
		assertEquals(22L, UiTestSupport.sent(17005).readLong());
	}

	/** The building menu's speed-up on an upgrading building (state 1) reloads 8007 and opens the window. */
	private BuildingWindow openSpeedUp(long remaining) throws Exception {
		building.data.itemId = 3;
		building.data.state = 1;
		building.data.endTime = remaining;
		building.data.startTime = 900000L;
		building.refreshInfo();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof BuildingWindow);
		return (BuildingWindow) PopupView.getTopPopup();
	}

	@Test
	public void anUpgradeIsSpedUpWithAnItem() throws Exception {
		BuildingWindow window = openSpeedUp(600000L);
		ListView items = (ListView) window.rootView.findViewById(ViewIds.countdown_list);
		assertEquals(2, items.getAdapter().getCount());

		// The first item of 8007 (id 11) is held, so its button uses it at once.
		items.getAdapter().getView(0, null, items).findViewById(ViewIds.actionItemButton).performClick();
		PacketBuffer body = UiTestSupport.sent(17010);
		assertEquals(11, body.readInt());
		assertEquals(22L, body.readLong());
	}

	@Test
	public void anUpgradeInItsLastMinutesIsFinished() throws Exception {
		BuildingWindow window = openSpeedUp(200000L);
		window.rootView.findViewById(ViewIds.countdown_button).performClick();
		assertEquals(22L, UiTestSupport.sent(17013).readLong());
	}
}
