package com.belleria.war2victory.game.ui.recruit;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.logic.item.model.ItemState;
import com.belleria.war2victory.game.logic.item.task.ApplyTask;
import com.belleria.war2victory.game.ui.officer.ScreenViews;
import com.belleria.war2victory.game.ui.officer2.army.ArmyTabDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Recruiting into an officer's open hero slot, from the start: in the officer's army tabs the
 * recruit tab's open slot opens the recruit window, and after the recruit (11034) the army tabs
 * show again on the refreshed recruit tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RecruitBackJobTest {

	@After
	public void tearDown() throws Exception {
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	private static void write(int id, String... lines) throws Exception {
		Files.write(StartHarness.replyFile(id).toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The recruit tab's row. While the tab window's layout leaves its content no height, the list
	 * lays out no rows: then the row is the one its adapter makes, with the same listeners.
	 */
	private static View row(RecruitListDialog tab, int position) {
		ListView list = ScreenViews.list(tab.getView());
		return list.getChildCount() > position ? list.getChildAt(position) : list.getAdapter().getView(position, null, list);
	}

	@Test
	public void afterRecruitingTheArmyTabsShowTheRefreshedRecruitTab() throws Exception {
		// Two heroes leave the officer one slot open.
		write(11002, ScreenViews.officerRecord("Ann", "Cid", "Dan"));
		// The officer tab's bonus rows index three bonus names by kind (1 to 3).
		write(11042, "int 1", "int 1", "int 10", "string Attack", "long 60000");
		GameActivity activity = StartHarness.mainScreen();
		FromStart.touchControl(activity.findViewById(ViewIds.infoCloseButton));
		// The army tabs open as a card of the officers' hall opens them (CardClickListener), for
		// an officer not in service.
		activity.showLoadingOverlay();
		ItemState officer = new ItemState();
		officer.id = 300;
		new ApplyTask(officer).run();
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof ArmyTabDialog, 10000));
		final ArmyTabDialog tabs = (ArmyTabDialog) PopupView.getTopPopup();
		FromStart.touchControl(tabs.getTabContainer().getChildAt(2));
		final RecruitListDialog recruits = (RecruitListDialog) tabs.getCurrentTab();
		FromStart.touchControl(row(recruits, 2).findViewById(ViewIds.slotRemoveIcon));
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof RecruitDialog, 10000));
		// The officer's level stands apart from its label.
		assertTrue(UiTestSupport.texts(PopupView.getTopPopup().rootView).stream().anyMatch(t -> t.matches("Level \\d+")));

		// The officer's record after the recruit holds the new hero.
		write(11002, ScreenViews.officerRecord("Ann", "Cid", "Dan", "Eve"));
		FromStart.touchControl(((RecruitDialog) PopupView.getTopPopup()).getButton(1));
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() == tabs && !activity.isLoading(), 10000));
		assertTrue(PopupView.isPopupShown() && recruits.getView().isShown() && tabs.getCurrentTab() == recruits);
		assertTrue(StartHarness.runUntil(() -> UiTestSupport.texts(row(recruits, 2)).contains("Eve"), 5000));
	}
}
