package com.belleria.war2victory.game.ui.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ListView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.officer.ScreenViews;
import com.belleria.war2victory.game.ui.officer2.army.ArmyTabDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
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

/**
 * The recruit tab of an officer's army tabs (third tab of ArmyTabDialog): the recruited heroes of
 * the 11002 record with one open slot, recruiting into the open slot with an item (8007 list, then
 * 11034), and the request for a recruited hero's army (11019) after its confirm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecruitListTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;
	private ArmyTabDialog tabs;

	@Before
	public void setUp() throws Exception {
		session = ScreenViews.open(folder.getRoot());
		ScreenViews.fetch(folder.getRoot(), 11042, 1005);
		UiTestSupport.copyReplies(folder.getRoot(), 8007, 11027, 11034, 11019);
		session.reply(11002, ScreenViews.officerRecord("Ann", "Cid", "Dan"));
		tabs = new ArmyTabDialog(GameActivity.instance, null, false, 0);
		tabs.showNow();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	private View row(int position) {
		ListView list = ScreenViews.list(tabs.getTab(2).getView());
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void tabListsTheHeroesAndOneOpenSlot() {
		ListView list = ScreenViews.list(tabs.getTab(2).getView());
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(UiTestSupport.texts(row(1)).contains("Dan"));
		assertTrue(UiTestSupport.texts(row(2)).contains(GameActivity.instance.getString(StringIds.emptySlot)));
	}

	@Test
	public void openSlotRecruitsWithThePickedItem() throws Exception {
		row(2).findViewById(ViewIds.slotRemoveIcon).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof RecruitDialog);
		((RecruitDialog) PopupView.getTopPopup()).handleItemClick(1);

		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(11034).buildPayload().toByteArray());
		assertEquals(300, sent.readLong());
		assertEquals(19, sent.readInt());
		// 11034, then the 1005/11027/11002 reload; the 11002 reply goes back to the army tabs.
		UiTestSupport.idleUntil(() -> !GameActivity.instance.isLoading());
	}

	@Test
	public void heroArmyIsRequestedAfterConfirming() throws Exception {
		row(0).findViewById(ViewIds.slotEditIcon).performClick();
		assertTrue(PopupManager.getCurrent() instanceof ArmyRequestDialog);
		// The reply is parsed into the same object: without reply data it leaves what was sent.
		new File(folder.getRoot(), "11019.txt").delete();
		UiTestSupport.pressFirst();
		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(11019).buildPayload().toByteArray());
		assertEquals(300, sent.readLong());
		UiTestSupport.idleUntil(() -> !GameActivity.instance.isLoading());
	}
}
