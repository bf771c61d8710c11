package com.belleria.war2victory.game.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.BattleMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The leader's view (1017 answered with status 0 after the login): the battle window's first tab
 * shows the transfer button; it opens the transfer list (5032), whose rows show their counts, and
 * its Submit sends the chosen row's name (5021). Its own class: the battle window opens from the
 * main menu, which is built once per run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LeaderTransferFromStartTest {

	@Test
	public void theLeadersTransferListSubmitsTheChosenName() throws Exception {
		FromStart.mainScreen();
		File reply = StartHarness.replyFile(1017);
		List<String> leader = new ArrayList<String>(Files.readAllLines(reply.toPath()));
		leader.add(0, "status 0");
		Files.write(reply.toPath(), leader);
		ScrollingPanelDialog battle = FromStart.menuItem(BattleMenuItem.selectedIndex, ScrollingPanelDialog.class);
		View transfer = battle.rootView.findViewById(ViewIds.transferButton);
		assertTrue(StartHarness.runUntil(transfer::isShown, 20000));
		FromStart.touchControl(transfer);

		InputDialog list = FromStart.await(InputDialog.class);
		ListView rows = UiTestSupport.find(list.rootView, ListView.class);
		assertTrue(StartHarness.runUntil(() -> rows.getChildCount() == 2, 5000));
		assertEquals("25", ((TextView) rows.getChildAt(1).findViewById(ViewIds.selectableValue)).getText().toString());
		FromStart.touch(rows.getChildAt(1).findViewById(ViewIds.selectableCheck));
		FromStart.touchControl(list.rootView.findViewById(ViewIds.submitButton));
		assertEquals("name_3", UiTestSupport.sent(5021).readString("UTF-8"));
	}
}
