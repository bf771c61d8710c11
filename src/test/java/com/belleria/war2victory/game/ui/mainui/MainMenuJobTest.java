package com.belleria.war2victory.game.ui.mainui;

import static org.junit.Assert.assertEquals;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.state.MessageManager;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog3.TaskPage;
import com.belleria.war2victory.game.ui.dispatch.DispatchSelectPage;
import com.belleria.war2victory.game.ui.mainui.menu.HelpMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.MenuItemBase;
import com.belleria.war2victory.game.ui.mainui.menu.NoticeMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.QuestMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.settings.SettingsPage;
import com.belleria.war2victory.game.ui.transfer.TransferPanel;
import com.belleria.war2victory.net.StandInServerSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Main screen menu: the main UI builds its menu with GameActivity's eight items; Help opens the
 * settings page, Notice loads the troops (10005) and opens the dispatch page, Quest reloads the
 * transfer listings from page 1 and opens the transfer panel; the top bar's player button opens
 * the task page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainMenuJobTest {

	public static class TestActivity extends GameActivity {
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The logged-in main screen: the main UI built on a started activity, as after login. */
	private static MainUiManager mainScreen() {
		GameActivity.instance = Robolectric.buildActivity(TestActivity.class).setup().get();
		// GameActivity.close() makes the message store before the main UI is built.
		GameActivity.instance.gameData = new MessageManager();
		MainUiManager ui = MainUiManager.getInstance();
		ui.initContainer();
		ui.ensureViews();
		return ui;
	}

	@Test
	public void helpInTheMainMenuOpensTheSettingsPage() throws Exception {
		MainUiManager ui = mainScreen();

		assertEquals(8, ui.menu.getItemCount());
		((MenuItemBase) ui.menu.getItemView(HelpMenuItem.selectedIndex)).performClick();

		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof SettingsPage);
	}

	private StandInServerSession serve() throws Exception {
		StandInServerSession session = UiTestSupport.open(folder.getRoot());
		UiTestSupport.copyAllReplies(folder.getRoot());
		return session;
	}

	@Test
	public void noticeLoadsTheTroopsAndOpensTheDispatchPage() throws Exception {
		StandInServerSession session = serve();
		try {
			new NoticeMenuItem(GameActivity.instance).performClick();
			UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof DispatchSelectPage);
		} finally {
			session.close();
		}
	}

	@Test
	public void questReloadsTheListingsAndOpensTheTransferPanel() throws Exception {
		StandInServerSession session = serve();
		try {
			new QuestMenuItem(GameActivity.instance).performClick();
			UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TransferPanel);
		} finally {
			session.close();
		}
	}

	@Test
	public void theTopBarsPlayerButtonOpensTheTaskPage() throws Exception {
		StandInServerSession session = serve();
		try {
			MainUiManager ui = mainScreen();
			ui.eventPanel.getButton().performClick();
			UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TaskPage);
		} finally {
			session.close();
		}
	}
}
