package com.belleria.war2victory.game.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.network.task.ResetTask;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GroupWindowFromStartTest {

	@After
	public void tearDown() throws Exception {
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	/**
	 * The legion map's group building (ResetTask) opens the group window: it shows 5001's rank, and
	 * its send button (shown by 5001's flagA) opens the badge picker (5030), where a changed badge,
	 * confirmed there and in the cost message, is sent (5031).
	 */
	@Test
	public void theGroupWindowShowsItsRank() throws Exception {
		GameActivityMI activity = StartHarness.mainScreen();
		new ResetTask().onFailure();
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof MainPanel, 20000));

		TextView rank = (TextView) PopupView.getTopPopup().rootView.findViewById(ViewIds.rankText);
		assertTrue(StartHarness.runUntil(() -> "13".equals(rank.getText().toString()), 20000));
		// the bar holds this window's own buttons, not the item detail page's Detail, which it doesn't wire
		View bar = (View) PopupView.getTopPopup().rootView.findViewById(ViewIds.thirdButton).getParent();
		assertTrue(bar.findViewById(ViewIds.thirdButton).isShown());
		assertNull(bar.findViewById(ViewIds.detailButton));

		BadgePickerDialog picker = FromStart.click(PopupView.getTopPopup().rootView.findViewById(ViewIds.moveButton),
				BadgePickerDialog.class);
		// 5030 saves no badge and serves six, each shown whole in the pager; the sixth, badge 19, is
		// touched and confirmed, then the question about the change's cost (5030's 11)
		Rect pager = FromStart.onScreen(picker.popup.pullPager);
		for (int i = 1; i <= 6; i++) {
			View badge = UiTestSupport.findText(picker.rootView, activity.getString(StringIds.badgeTitle) + " " + i);
			assertTrue(i + " " + FromStart.onScreen(badge), pager.contains(FromStart.onScreen(badge)) && badge.getHeight() > 0);
		}
		FromStart.touch(UiTestSupport.findText(picker.rootView, activity.getString(StringIds.badgeTitle) + " 6"));
		assertEquals("Confirm", ((TextView) picker.rootView.findViewById(ViewIds.badgeConfirmButton)).getText().toString());
		FromStart.touchControl(picker.rootView.findViewById(ViewIds.badgeConfirmButton));
		assertEquals("Changing the badge costs 11. Continue?", UiTestSupport.shownMessage());
		FromStart.touch(((ViewGroup) activity.findViewById(ViewIds.ld)).getChildAt(0).findViewById(ViewIds.h));
		com.socket.tcp.client.io.PacketBuffer sent = UiTestSupport.sent(5031);
		sent.readByte();
		assertEquals(19, sent.readInt());
	}

	/** The group window's third button opens the group lists; their rows show a description. */
	@Test
	public void theGroupListsShowTheirDescriptions() throws Exception {
		// 5008 slot 1 (the first list tab): one group, Wolves, with its description.
		Files.write(StartHarness.replyFile(5008).toPath(), Arrays.asList("byte 1", "int 1", "int 1", "int 1",
				"int 12", "int 3", "string Wolves", "string Hunters of the north", "int 14", "long 1",
				"int 15", "byte 0"));
		GameActivityMI activity = StartHarness.mainScreen();
		new ResetTask().onFailure();
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof MainPanel, 20000));
		View third = PopupView.getTopPopup().rootView.findViewById(ViewIds.thirdButton);
		assertTrue(third.isShown());
		FromStart.touchControl(third);

		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TabPanel, 20000));
		assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).containsAll(
				Arrays.asList("Wolves", "Hunters of the north")), 20000));
	}
}
