/*
 * Checks FeedbackPage's submit path by calling SubmitClickListener directly on a page built with
 * no parent. Text that is only spaces shows the empty-content message; otherwise the 9007 request
 * carries the chosen server's name and the text.
 */
package com.belleria.war2victory.game.ui.feedback;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.request.PlayerDetailMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Feedback page (settings page, 9006 server list): empty text is refused, text is sent as 9007.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackPageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;
	private FeedbackPage page;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		session.reply(9006, "string Servers", "int 2", "string s1", "string s2");
		// The 9006 reply must be queued before the page is built; s1 and s2 become indexes 0 and
		// 1.
		page = new FeedbackPage(GameActivity.instance, null);
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void blankFeedbackIsRefused() {
		// Only spaces counts as empty, so the check trims before testing the length.
		page.contentInput.setText("  ");
		new SubmitClickListener(page).onClick(null);
		assertEquals(GameActivity.instance.getString(StringIds.feedbackContentEmpty), UiTestSupport.shownMessage());
	}

	@Test
	public void feedbackIsSentWithTheChosenServer() {
		// Set directly instead of tapping a radio button.
		page.selectedIndex = 1;
		page.contentInput.setText("the map does not load");
		new SubmitClickListener(page).onClick(null);
		// The 9007 request object is read back after submit to see the fields the listener filled.
		PlayerDetailMessage sent = (PlayerDetailMessage) NetworkManager.getInstance().createRequest(9007);
		// Index 1 picks s2. The server name goes in unionName and the typed text in region.
		assertEquals("s2", sent.unionName);
		assertEquals("the map does not load", sent.region);
	}
}
