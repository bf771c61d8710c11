package com.belleria.war2victory.game.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.HelpMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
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
 * How the help pages open: the guide from the main menu's settings item (its help button), and a
 * screen's concept page from the detail button of its title bar (shown for the tab ids the help
 * site lists); both load the address the war2victory.helpUrl setting gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpPagesOpenedTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		System.setProperty("war2victory.helpUrl", "http://127.0.0.1:1/guide/");
		session = UiTestSupport.open(folder.getRoot());
	}

	@After
	public void tearDown() throws Exception {
		System.clearProperty("war2victory.helpUrl");
		session.close();
	}

	@Test
	public void settingsHelpButtonOpensTheGuide() throws Exception {
		new HelpMenuItem(GameActivity.instance).onSelect();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() != null);
		PopupView settings = PopupView.getTopPopup();
		UiTestSupport.button(settings.rootView, ViewIds.helpButton).performClick();
		assertTrue(PopupView.getTopPopup() instanceof WebPageDialog);
		WebPageDialog guide = (WebPageDialog) PopupView.getTopPopup();
		assertEquals(settings, guide.getParentPopup());
		assertEquals("http://127.0.0.1:1/guide/", shadowOf(guide.webView).getLastLoadedUrl());
	}

	@Test
	public void titleBarDetailButtonOpensTheScreensConceptPage() throws Exception {
		// The tab ids the help site lists (TabParseHandler sets them at start).
		java.lang.reflect.Field ids = com.belleria.war2victory.game.tabs.TabConfig.class.getDeclaredField("tabIds");
		ids.setAccessible(true);
		ids.set(null, new java.util.ArrayList<>(java.util.Arrays.asList(601)));
		// The mail window (tab id 601) over one page of mails in each of its three boxes.
		session.reply(9001, "byte 0", "int 1", "int 1", "int 1",
				"long 11", "string i1", "string Ann", "long 1000", "byte 0", "int 0");
		com.belleria.war2victory.net.request.ArmyMessage mails = (com.belleria.war2victory.net.request.ArmyMessage)
				com.belleria.war2victory.net.NetworkManager.getInstance().createRequest(9001);
		for (byte i = 1; i < 3; i++) {
			((com.belleria.war2victory.net.request.ArmySlot) mails.slots.get(i)).units = new java.util.ArrayList();
		}
		com.belleria.war2victory.game.ui.mail.MailWindow mail = new com.belleria.war2victory.game.ui.mail.MailWindow(
				GameActivity.instance, "");
		mail.showNow();
		mail.rootView.findViewById(ViewIds.detailButton).performClick();
		assertTrue(PopupView.getTopPopup() instanceof DetailDialog);
		android.webkit.WebView web = (android.webkit.WebView) ((DetailDialog) PopupView.getTopPopup()).rootView
				.findViewById(ViewIds.web_view);
		assertEquals("http://127.0.0.1:1/guide//detail.php?aid=601", shadowOf(web).getLastLoadedUrl());
	}
}
