package com.belleria.war2victory.game.ui.officer.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.armydeploy.OfficerHallFromStart;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.officer2.army.ArmyTabDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.treasure.DetailDialog;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.util.Arrays;

/**
 * From the start, an officer's window (the hall's card of officer 15) with real touches: its
 * points icon opens the points window, whose add buttons spend points and whose Confirm saves them
 * (11009); the window's back button returns; the action icon, confirmed, sends 11012; the treasure
 * tab's header button opens the unworn treasures, whose finger-size put-on sends 12003; the release icon sends
 * 11007; the move icon's Move (11021) returns to the window; the recall icon's and the points
 * window's details show no unjoined Garrison or Assign, the quick detail's troop numbers stand apart;
 * the close button closes the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class OfficerWindowTouchFromStartTest {

	@After
	public void tearDown() throws Exception {
		FromStart.idle(3000);
		StartHarness.reset();
	}

	@Test
	public void theOfficersIconsAndTheWindowButtonsWorkByTouch() throws Exception {
		// This run's 11012 reply answers only a request for officer 15, with a time that the cached
		// request keeps (its sent field takes the reply's value).
		Files.write(StartHarness.replyFile(11012).toPath(), Arrays.asList("request long 15", "long 15015"));
		ArmyTabDialog tabs = OfficerHallFromStart.officer("name_1");
		FromStart.idle(500);
		View tab = tabs.getTab(0).getView();
		// The record's name keys the portrait; its zone and version (14, 15) are the progress bar's progress and maximum.
		assertEquals(ImageCategory.officer.getName() + "name_1",
				tabs.rootView.findViewById(ViewIds.officerPortrait).getTag(StringIds.imageKeyTag));
		assertEquals("14/15", ((TextView) tab.findViewById(ViewIds.progressText)).getText().toString());

		FromStart.touch(tab.findViewById(ViewIds.repairIcon));
		View points = FromStart.await(ArmyDetailDialog.class).rootView;
		TextView free = (TextView) points.findViewById(ViewIds.countText);
		View confirm = points.findViewById(ViewIds.confirmButton);
		assertEquals("21", free.getText().toString());
		assertFalse(confirm.isEnabled());
		FromStart.touch(points.findViewById(ViewIds.addAttackView));
		FromStart.touch(points.findViewById(ViewIds.addDefenseView));
		assertEquals("19", free.getText().toString());
		assertTrue(confirm.isEnabled());
		FromStart.touch(confirm);
		PacketBuffer saved = UiTestSupport.sent(11009);
		assertEquals(15L, saved.readLong());
		assertEquals(1, saved.readInt());
		assertEquals(0, saved.readInt());
		assertEquals(1, saved.readInt());
		// The saved points reopen the points window anew; its back button returns to the officer.
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof ArmyDetailDialog
				&& PopupView.getTopPopup().rootView != points, 10000));
		FromStart.touch(FromStart.await(ArmyDetailDialog.class).rootView.findViewById(ViewIds.backButton));
		assertSame(tabs, PopupView.getTopPopup());

		FromStart.touch(tabs.getTabContainer().getChildAt(1));
		ListView worn = UiTestSupport.find(tabs.getTab(1).getView(), ListView.class);
		FromStart.touch(worn.getChildAt(0).findViewById(ViewIds.header_button));
		DetailDialog unworn = FromStart.await(DetailDialog.class);
		ListView rows = UiTestSupport.find(unworn.rootView, ListView.class);
		FromStart.touchControl(rows.getChildAt(0).findViewById(ViewIds.item_action));
		PacketBuffer putOn = UiTestSupport.sent(12003);
		assertEquals(15L, putOn.readLong());
		assertEquals(1003L, putOn.readLong());
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() == tabs, 10000));

		FromStart.touch(tabs.getTabContainer().getChildAt(0));
		FromStart.touch(tab.findViewById(ViewIds.dismissIcon));
		assertEquals(15L, UiTestSupport.sent(11007).readLong());
		assertTrue(StartHarness.runUntil(() -> !GameActivity.instance.isLoading(), 10000));

		// The move icon's list names its confirm; the move (11021), confirmed, returns to this window.
		FromStart.touch(tab.findViewById(ViewIds.clearIcon));
		TextView move = (TextView) FromStart.await(MemberListDialog.class).rootView.findViewById(ViewIds.bottomConfirmButton);
		assertEquals("Move", move.getText().toString());
		FromStart.touch(move);
		FromStart.touch(((MessagePopup) PopupManager.getCurrent()).getFirstButton().findViewById(ViewIds.h));
		assertEquals(15L, UiTestSupport.sent(11021).readLong());
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() == tabs && !GameActivity.instance.isLoading(), 10000));
		// The recall icon's detail (8007) and the points window's quick detail show no Garrison or
		// Assign, which nothing joins there, and read the troops label apart from its number.
		FromStart.touch(tab.findViewById(ViewIds.recallIcon));
		View detail = FromStart.await(OfficerDetailDialog.class).rootView;
		assertEquals(0, FromStart.shown(detail, ViewIds.garrisonButton) + FromStart.shown(detail, ViewIds.garrisonBcButton));
		assertTrue(FromStart.texts(detail, ViewIds.troopsText).get(0).startsWith("Troops: "));
		FromStart.touch(detail.findViewById(ViewIds.backButton));
		FromStart.touch(tab.findViewById(ViewIds.repairIcon));
		View army = FromStart.await(ArmyDetailDialog.class).rootView;
		assertTrue(FromStart.texts(army, ViewIds.powerText).get(0).matches("Power: \\d+"));
		FromStart.touch(FromStart.firstShown(army, ViewIds.detailButton));
		View quick = FromStart.await(OfficerQuickDialog.class).rootView;
		assertEquals(0, FromStart.shown(quick, ViewIds.garrisonButton) + FromStart.shown(quick, ViewIds.garrisonBcButton));
		assertTrue(FromStart.texts(quick, ViewIds.troopsText).get(0).startsWith("Troops: "));
		// the troop line's two numbers ("Troops: n" and "count/capacity") stand apart
		View troops = FromStart.firstShown(quick, ViewIds.troopsText);
		View count = ((View) troops.getParent()).findViewById(ViewIds.countText);
		assertTrue(FromStart.texts(quick, ViewIds.countText).get(0).matches("\\d+/(\\d+|-)"));
		assertTrue(count.isShown() && count.getLeft() >= troops.getRight() + 8);
		// an item row's count stands apart from its name
		View itemName = FromStart.firstShown(quick, ViewIds.actionItemName);
		assertTrue(((View) itemName.getParent()).findViewById(ViewIds.actionItemCount).getLeft() >= itemName.getRight() + 8);
		FromStart.touch(quick.findViewById(ViewIds.backButton));
		FromStart.touch(FromStart.await(ArmyDetailDialog.class).rootView.findViewById(ViewIds.backButton));
		assertSame(tabs, PopupView.getTopPopup());

		FromStart.touch(tab.findViewById(ViewIds.moveIcon));
		assertTrue(PopupManager.getCurrent() instanceof ActionConfirmDialog);
		FromStart.touch(((MessagePopup) PopupManager.getCurrent()).getFirstButton().findViewById(ViewIds.h));
		assertTrue(StartHarness.runUntil(() -> UiTestSupport.sent(11012).readLong() == 15015L, 10000));
		// The action's 11027 refresh may bring the hall back on top: the close button of whichever
		// window is on top closes the windows.
		FromStart.idle(1000);
		FromStart.touch(PopupView.getTopPopup().closeButton);
		assertFalse(PopupView.isPopupShown());
	}
}
