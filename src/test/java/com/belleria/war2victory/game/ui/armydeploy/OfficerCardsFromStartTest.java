package com.belleria.war2victory.game.ui.armydeploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.officer2.army.ArmyTabDialog;
import com.belleria.war2victory.game.ui.officer2.army.troop.DismissDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class OfficerCardsFromStartTest {

	@After
	public void tearDown() throws Exception {
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	/** 11027: name_1 has attack 16, defense 17, hp 13 with bonuses 24, 25, 26, and name_2 assists. */
	@Test
	public void theHallsCardsShowTheOfficersStatsAndAssists() throws Exception {
		GameActivityMI activity = OfficerHallFromStart.hall();
		List<String> texts = StartHarness.shownTexts(activity);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("name_1", "40", "42", "39", "name_2", "90", "92", "89")));
		// name_1's card shows its name, class, level, three stats and assistant whole inside it.
		View card = (View) UiTestSupport.findText(activity.getWindow().getDecorView(), "name_1").getParent();
		for (int id : new int[] { ViewIds.officer_name, ViewIds.officer_type_name, ViewIds.officer_level,
				ViewIds.officer_stat_1, ViewIds.officer_stat_2, ViewIds.officer_stat_3, ViewIds.assist_name_1 }) {
			FromStart.assertWhole(card.findViewById(id));
			assertTrue(FromStart.onScreen(card).contains(FromStart.onScreen(card.findViewById(id))));
		}
		// Third tab: the new group button loads 11039's weights; back, then name_1's group: name_2's attack 41
		// (statAttack) by 11039's attack 12 percent adds 1 to each slot, name_1's by population 21 percent 3 to defense 17.
		OfficerPanel hall = (OfficerPanel) PopupView.getTopPopup();
		FromStart.tab(hall, 2);
		FromStart.touch(FromStart.firstShown(hall.rootView, ViewIds.selectConfirmButton));
		FromStart.touch(FromStart.await(ArmyDetailDialog.class).rootView.findViewById(ViewIds.backButton));
		FromStart.touch(FromStart.firstShown(hall.rootView, ViewIds.officerSelectButton));
		View group = FromStart.await(ArmyDetailDialog.class).rootView;
		assertEquals("13 21 21", ((TextView) group.findViewById(ViewIds.rj)).getText() + " "
				+ ((TextView) group.findViewById(ViewIds.rh)).getText() + " " + ((TextView) group.findViewById(ViewIds.rg)).getText());
	}

	/** name_1's group window shows slot 3's Choose button whole; its picker lists name_60 (11027's rank-5 officer in
	 * state 0), whose pick fills slot 3, and Confirm sends the group (record 33, 15) with members 40 and 60 (11040). */
	@Test
	public void theGroupWindowsPickerFillsASlotAndConfirmSendsTheMembers() throws Exception {
		OfficerHallFromStart.hall();
		OfficerPanel hall = (OfficerPanel) PopupView.getTopPopup();
		FromStart.tab(hall, 2);
		FromStart.touch(FromStart.firstShown(hall.rootView, ViewIds.officerSelectButton));
		ArmyDetailDialog group = FromStart.await(ArmyDetailDialog.class);
		View choose = group.rootView.findViewById(ViewIds.dd);
		FromStart.touch(FromStart.scrolledWhole(choose, (View) choose.getParent().getParent()));
		View row = UiTestSupport.findText(FromStart.await(SelectorDialog.class).rootView, "name_60");
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		FromStart.touch(row);
		assertEquals("name_60", ((TextView) group.rootView.findViewById(ViewIds.pO)).getText().toString());
		FromStart.touch(group.rootView.findViewById(ViewIds.eg));
		PacketBuffer sent = UiTestSupport.sent(11040);
		assertEquals(33, sent.readInt());
		assertEquals(15L, sent.readLong());
		assertEquals(2, sent.readInt());
		assertEquals(40L, sent.readLong());
		assertEquals(60L, sent.readLong());
	}

	/** The officer window's Troop Details: the last slot's add button (of 9, for a kind other than 1) shows at a
	 * finger's size in the scrolled slots and opens the item list for that slot (11044 with index 8). */
	@Test
	public void theLastTroopSlotsAddButtonOpensTheItemList() throws Exception {
		View add = troopDetails().findViewById(ViewIds.wS);
		FromStart.touchControl(FromStart.scrolledWhole(add, (View) add.getParent().getParent().getParent().getParent()));
		FromStart.await(DismissDialog.class);
		assertEquals(8, UiTestSupport.sent(11044).readInt());
	}

	/** Troop Details: 11002's name_6 (item 1700000027000) fills slot 0, which shows its troop and the expel button but
	 * no add; empty slot 1 shows add but no expel. Expel by touch takes the item off officer 15 (11023). */
	@Test
	public void eachTroopSlotShowsOnlyItsStatesButton() throws Exception {
		View slots = troopDetails();
		assertEquals("name_6", ((TextView) slots.findViewById(ViewIds.wx)).getText().toString());
		assertTrue(slots.findViewById(ViewIds.wx).isShown());
		assertEquals(0, FromStart.shown(slots.findViewById(ViewIds.ke), ViewIds.wI));
		assertEquals(0, FromStart.shown(slots.findViewById(ViewIds.kh), ViewIds.ut));
		assertTrue(slots.findViewById(ViewIds.wL).isShown());
		View expel = slots.findViewById(ViewIds.uq);
		FromStart.touchControl(FromStart.scrolledWhole(expel, (View) slots.findViewById(ViewIds.ke).getParent().getParent()));
		PacketBuffer sent = UiTestSupport.sent(11023);
		assertEquals(15L, sent.readLong());
		assertEquals(1700000027000L, sent.readLong());
		assertTrue(StartHarness.runUntil(() -> !GameActivity.instance.isLoading(), 5000));
	}

	/** Troop Details' stats column (11002's name_1): each of the five values is followed by its own bonus, the attack
	 * value 18 by the attack bonus (+58), and the column starts with a value, not a bonus. */
	@Test
	public void troopDetailsStatsColumnShowsEachBonusRightAfterItsValue() throws Exception {
		ViewGroup column = (ViewGroup) troopDetails().findViewById(ViewIds.xt).getParent();
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < column.getChildCount(); i++) {
			View child = column.getChildAt(i);
			if (child instanceof TextView && child.isShown()) {
				shown.append(shown.length() == 0 ? "" : " ").append(((TextView) child).getText());
			}
		}
		assertEquals("16 (+56) 17 (+57) 22 (+59) 23 (+60) 18 (+58)", shown.toString());
	}

	/** name_1's officer window -> Troop Details (tab 3), by touch: the tab's view. */
	private static View troopDetails() throws Exception {
		ArmyTabDialog tabs = OfficerHallFromStart.officer("name_1");
		FromStart.touch(tabs.getTabContainer().getChildAt(3));
		return tabs.getTab(3).getView();
	}
}
