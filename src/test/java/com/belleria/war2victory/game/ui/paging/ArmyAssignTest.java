/*
 * Tests the troop assignment dialog reached from a card's detail. setUp picks the "ld" size tier,
 * puts building 13 in the first city slot and fills the army type table with 33 plain definitions.
 * It then queues IntelCardPageTest's 18006 profile and copies the 11027 and 19009 replies. Last,
 * it opens a ReinforceDetailDialog for card 12 and clicks its button until an ArmyAssignDialog is
 * on top. Tests choose an officer with onResult, move a slider and press save, then read the 18008
 * payload back from its request object.
 */
package com.belleria.war2victory.game.ui.paging;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.SparseArray;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.message.army.ArmyTypeDef;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The troop assignment of an own card (intel window -> card page -> exchange -> confirm,
 * ArmyAssignDialog): one slider per reserve unit of the 19009 reply; saving sends the chosen
 * amounts (18008) and is refused while every amount is 0; the challenge button opens the resource
 * estimate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArmyAssignTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;
	private ArmyAssignDialog dialog;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// The power estimate reads the city's building 13 (ArmyBonus.getHighestLevel); the city map
		// loads its background from the assets.
		com.belleria.war2victory.util.ScreenConfig.sizeTier = "ld";
		GameActivity.instance.getGameState().getCityLayer().items[0].data.itemId = 13;
		// Types 1 to 33 each get a definition described as "unit N", so unit types in that range
		// resolve to an entry.
		SparseArray table = new SparseArray();
		for (int type = 1; type <= 33; type++) {
			ArmyTypeDef def = new ArmyTypeDef();
			def.description = "unit " + type;
			table.put(type, def);
		}
		// The table is registered under the client build.
		ProtocolTables.setTable(GlobalConfig.clientBuild, table);
		// Queues PROFILE from IntelCardPageTest, a status 1 profile with two soldier rows, as the
		// 18006 reply.
		session.reply(18006, IntelCardPageTest.PROFILE);
		UiTestSupport.copyReplies(folder.getRoot(), 11027, 19009);
		// Card id 12 is the id the save must send back in the 18008 tail.
		ReinforceDetailDialog detail = new ReinforceDetailDialog(GameActivity.instance, null, true, 12L);
		detail.showNow();
		// The view id al is the button on both dialogs: here it opens the assignment, and in the
		// assignment dialog it saves.
		detail.rootView.findViewById(ViewIds.al).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ArmyAssignDialog);
		dialog = (ArmyAssignDialog) PopupView.getTopPopup();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void savingWithNoTroopsChosenOnlyWarns() throws Exception {
		// The copied 19009 reply holds two reserve units, so there are two troop items.
		assertEquals(2, dialog.troopItems.size());
		// An officer with no fields set. No slider has moved, so every amount is still 0.
		dialog.onResult(new OfficerInfo());
		dialog.rootView.findViewById(ViewIds.al).performClick();

		// The save is refused, and the ss string is the message shown.
		assertEquals(GameActivity.instance.getString(com.belleria.war2victory.StringIds.ss), UiTestSupport.shownMessage());
	}

	@Test
	public void savingSendsTheChosenAmountsWithTheOfficer() throws Exception {
		OfficerInfo officer = new OfficerInfo();
		officer.key = 55L;
		officer.name = "Cid";
		dialog.onResult(officer);
		// onResult writes the chosen officer's name into FM.
		assertEquals("Cid", ((TextView) dialog.rootView.findViewById(ViewIds.FM)).getText().toString());
		// The second unit's slider.
		android.view.ViewGroup rows = (android.view.ViewGroup) dialog.rootView.findViewById(ViewIds.az);
		// Row 1 of az is the second unit; its iE holder has the GameSeekBar as its first child.
		android.view.ViewGroup seek = (android.view.ViewGroup) rows.getChildAt(1).findViewById(ViewIds.iE);
		((com.belleria.war2victory.game.ui.widget.GameSeekBar) seek.getChildAt(0)).setValue(5);
		dialog.rootView.findViewById(ViewIds.al).performClick();

		byte[] bytes = NetworkManager.getInstance().createRequest(18008).buildPayload().toByteArray();
		// count, then index and amount of each chosen unit, the card id, the officer, the flag, -1.
		PacketBuffer tail = new PacketBuffer(Arrays.copyOfRange(bytes, bytes.length - 36, bytes.length));
		assertEquals(1, tail.readInt());
		// The unit's index is skipped, since it comes from the 19009 reply.
		tail.readInt();
		// 5 is the value set on the slider.
		assertEquals(5, tail.readInt());
		assertEquals(12L, tail.readLong());
		// 55 is the key given to officer Cid.
		assertEquals(55L, tail.readLong());
	}

	@Test
	public void challengeOpensTheResourceEstimate() throws Exception {
		// do_ is the challenge button.
		dialog.rootView.findViewById(ViewIds.do_).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof com.belleria.war2victory.game.ui.march.ResourceEstimateDialog);
	}

	@Test
	public void aRefusedUnitListShowsTheMessageAndNoDialog() throws Exception {
		// Status 0: refused; -1 replies never reach the listener.
		session.write(19009, "status 0");
		// A new detail dialog, so the refused 19009 reply is the one its click receives.
		ReinforceDetailDialog detail = new ReinforceDetailDialog(GameActivity.instance, null, true, 12L);
		detail.showNow();
		detail.rootView.findViewById(ViewIds.al).performClick();
		// A message popup from PopupManager shows that the refusal was handled.
		UiTestSupport.idleUntil(() -> com.belleria.war2victory.game.ui.popup2.PopupManager.getCurrent() != null);
		// The detail is still on top, so no assignment dialog opened.
		assertEquals(detail, PopupView.getTopPopup());
	}
}
