/*
 * Checks which address the help dialogs load. The war2victory.helpUrl system property is set for
 * each test and cleared afterwards. WebPageDialog loads that address as given. DetailDialog
 * appends a detail page with the concept id and rejects a negative id.
 */
package com.belleria.war2victory.game.ui.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.FrameLayout;
import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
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
 * Help pages: the guide (settings page) and the concept detail (title bar detail button) load the
 * help address that the war2victory.helpUrl setting gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebPageDialogTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		// The property must be set before any dialog is built, because the address is read when
		// the dialog is constructed.
		System.setProperty("war2victory.helpUrl", "http://127.0.0.1:1/guide/");
		session = UiTestSupport.open(folder.getRoot());
	}

	@After
	public void tearDown() throws Exception {
		// Cleared so the address does not carry over into other test classes in the same JVM.
		System.clearProperty("war2victory.helpUrl");
		session.close();
	}

	@Test
	public void guideLoadsTheHelpAddress() {
		WebPageDialog dialog = new WebPageDialog();
		assertEquals("http://127.0.0.1:1/guide/", shadowOf(dialog.webView).getLastLoadedUrl());
	}

	@Test
	public void conceptDetailLoadsItsPageOfTheHelpAddress() {
		WebPageDialog parent = new WebPageDialog();
		DetailDialog detail = new DetailDialog(1001, GameActivity.instance, parent);
		android.webkit.WebView web = (android.webkit.WebView) detail.rootView
				.findViewById(com.belleria.war2victory.ViewIds.web_view);
		assertEquals("http://127.0.0.1:1/guide//detail.php?aid=1001", shadowOf(web).getLastLoadedUrl());
	}

	@Test(expected = IllegalArgumentException.class)
	public void conceptDetailRefusesANegativeId() {
		// -1 makes the constructor throw IllegalArgumentException before any page loads.
		new DetailDialog(-1, GameActivity.instance, new WebPageDialog());
	}
}
