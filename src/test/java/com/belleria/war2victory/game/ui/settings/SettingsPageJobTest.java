package com.belleria.war2victory.game.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;
import android.widget.TextView;

import com.belleria.war2victory.GameInfo;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.feedback.FeedbackPage;
import com.belleria.war2victory.game.ui.help.WebPageDialog;
import com.belleria.war2victory.game.ui.info.InfoPage;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.protocol.account.RankListPacket;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The settings page (main menu Help item; its toggles are in SettingsScreensTest): its version
 * text and the buttons that open feedback (9006), the notice (13001), the about page and help;
 * a refused server list (2; the list itself is in SettingsServerListJobTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsPageJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// The notice button shows only while the notice (13001) has text.
		session.reply(13001, "string <p>Maintenance at noon</p>");
		// Built after the 13001 reply is queued, so the page sees notice text when it builds.
		SettingsPage settings = new SettingsPage(GameActivity.instance);
		settings.showNow();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() == settings);
	}

	@After
	public void tearDown() throws Exception {
		// Closed after every test so the next test opens its own session.
		session.close();
	}

	/** Presses the page's button of that id (the popup frame's title bar has its own closeButton). */
	private static void press(int id) {
		UiTestSupport.button(PopupView.getTopPopup().rootView, id).performClick();
	}

	@Test
	public void pageShowsTheVersion() throws Exception {
		// versionName and channelId are set before a second page is built, because setUp's page
		// was built with the earlier values; with channel "12" the text ends in " s12".
		GameInfo.versionName = "1.2";
		GameInfo.channelId = "12";
		SettingsPage settings = new SettingsPage(GameActivity.instance);
		settings.showNow();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() == settings);
		String shown = ((TextView) PopupView.getTopPopup().rootView.findViewById(ViewIds.versionText)).getText().toString();
		assertTrue(shown, shown.contains("1.2") && shown.endsWith(" s12"));
	}

	@Test
	public void feedbackButtonOpensTheFeedbackPage() throws Exception {
		// The topic list (9006) is queued before the press so the feedback page finds it when it
		// asks.
		session.reply(9006, "string Topics", "int 2", "string Bug", "string Idea");
		// The button with id closeButton on the page body opens feedback.
		press(ViewIds.closeButton);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof FeedbackPage);
	}

	@Test
	public void noticeButtonOpensTheNotice() throws Exception {
		// The button with id showRegisterButton opens the notice, whose web view is loaded with
		// the 13001 text.
		press(ViewIds.showRegisterButton);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof InfoPage);
		WebView web = (WebView) PopupView.getTopPopup().rootView.findViewById(ViewIds.infoWebView);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Maintenance at noon"));
	}

	@Test
	public void aboutButtonOpensTheAboutPage() throws Exception {
		AboutView.aboutUrl = "http://127.0.0.1:1/about.html";
		press(ViewIds.infoButton);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof AboutView);
		WebView web = (WebView) PopupView.getTopPopup().rootView.findViewById(ViewIds.about_web_view);
		// The about page loads exactly the URL set in AboutView.aboutUrl.
		assertEquals("http://127.0.0.1:1/about.html", shadowOf(web).getLastLoadedUrl());
	}

	/** The server button's handler: a refused list (state 0) lifts the overlay and shows why. */
	@Test
	public void refusedServerListLiftsTheOverlayAndSaysWhy() throws Exception {
		RankListPacket refused = new RankListPacket();
		// State 0 counts as refused; the message is what gets shown.
		refused.stateCode = 0;
		refused.message = "Closed";
		// The overlay is raised first so the test can see the handler lower it.
		GameActivity.instance.showLoadingOverlay();
		new ListHandler((SettingsPage) PopupView.getTopPopup()).onResult(refused);
		assertFalse(GameActivity.instance.isLoading());
		assertEquals("Closed", UiTestSupport.shownMessage());
	}

	@Test
	public void helpButtonOpensHelp() throws Exception {
		// The help URL is read from this system property, so it must be set before the press.
		System.setProperty("war2victory.helpUrl", "http://127.0.0.1:1/help/");
		press(ViewIds.helpButton);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof WebPageDialog);
	}
}
