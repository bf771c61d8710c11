/*
 * Follows the path to feedback from the main menu. HelpMenuItem opens the settings page, a button
 * there asks for the 9006 server list, and the feedback form opens with one radio button per
 * server name. Tapping a button records its index as the choice and leaves the others unchecked.
 */
package com.belleria.war2victory.game.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.RadioButton;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.HelpMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.settings.SettingsPage;
import com.belleria.war2victory.net.StandInServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Feedback from the main menu's settings item: the settings page's feedback button asks for the
 * 9006 server list and opens the form with one choice per server; a tap picks the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackFromSettingsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// 9006 reply: a title string, a count, then that many server names, which gives two
		// choices.
		session.reply(9006, "string Servers", "int 2", "string North", "string South");
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void settingsOpensTheFormWithTheServers() throws Exception {
		new HelpMenuItem(GameActivity.instance).onSelect();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof SettingsPage);
		// The settings page button with the id closeButton is the one that opens the feedback
		// form; the next wait depends on it.
		UiTestSupport.button(PopupView.getTopPopup().rootView, ViewIds.closeButton).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof FeedbackPage);
		FeedbackPage page = (FeedbackPage) PopupView.getTopPopup();
		assertEquals(2, page.radioButtons.size());
		((RadioButton) page.radioButtons.get(1)).performClick();
		// Index 1 is South, the second name in the reply.
		assertEquals(1, page.selectedIndex);
		// The buttons act as a single choice, so picking South unchecks North.
		assertFalse(((RadioButton) page.radioButtons.get(0)).isChecked());
	}
}
