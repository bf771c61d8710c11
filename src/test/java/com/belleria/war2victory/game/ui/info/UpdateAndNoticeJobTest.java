/*
 * Checks the update offer and the notice page, with each popup shown through a helper that waits
 * until it is on top. "Update now" on a non-forced offer starts a service with the apk address as
 * its URL extra. A forced offer keeps its close button hidden. A link in the 13001 notice opens a
 * WebPage popup.
 */
package com.belleria.war2victory.game.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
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
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The update offer (start's version check in LoginController, settings page's update button):
 * "update now" starts the download service; a forced update cannot be closed. The notice page
 * (GameActivity.showInfoDialog, settings page's notice button) opens its links in a web page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateAndNoticeJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * showNow may not put the popup on top at once, so this waits for it. It returns the same
	 * popup so callers can cast it to its own type.
	 */
	private static PopupView show(PopupView popup) throws Exception {
		popup.showNow();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() == popup);
		return popup;
	}

	@Test
	public void updateNowStartsTheDownload() throws Exception {
		// The emulated external storage is reported as mounted before the download is offered.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The false argument marks the offer as not forced; then come the notes, the version and
		// the apk address.
		PopupView dialog = show(new UpdateDialog(GameActivity.instance, false, "New arms", "1.1",
				"http://127.0.0.1:1/w2v.apk"));
		dialog.rootView.findViewById(ViewIds.updateButton).performClick();
		Intent started = shadowOf(GameActivity.instance).getNextStartedService();
		// The started service gets the download address under the "URL" extra.
		assertEquals("http://127.0.0.1:1/w2v.apk", started.getStringExtra("URL"));
	}

	@Test
	public void forcedUpdateCannotBeClosed() throws Exception {
		// true marks the update as forced.
		UpdateDialog dialog = (UpdateDialog) show(new UpdateDialog(GameActivity.instance, true, "New arms", "1.1",
				"http://127.0.0.1:1/w2v.apk"));
		assertFalse(dialog.closeButton.getVisibility() == View.VISIBLE);
	}

	@Test
	public void linkInTheNoticeOpensAWebPage() throws Exception {
		// 13001 answers the notice page with HTML holding one link.
		session.reply(13001, "string <a href=\"http://127.0.0.1:1/event.html\">Event</a>");
		PopupView page = show(new InfoPage(GameActivity.instance, null));
		WebView web = (WebView) page.rootView.findViewById(ViewIds.infoWebView);
		// Calls the page's WebViewClient the way a tap on the link would; a WebPage popup ends up
		// on top.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:1/event.html");
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof WebPage);
	}
}
