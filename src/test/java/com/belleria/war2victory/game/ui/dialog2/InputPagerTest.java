package com.belleria.war2victory.game.ui.dialog2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.troop.page.TroopRecruitPage;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.ByteArrayInputStream;

/**
 * The page bar of the paged lists (here the recruited players list, task window code tab): next
 * asks for the following page, and a typed page outside the pages is not asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputPagerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	private TroopRecruitPage page;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// 8011: three pages, on page 1, two recruited players.
		session.reply(8011, "int 3", "int 1", "string -", "int 2",
				"long 61", "string a", "string Ann", "string Lv 3", "string new",
				"long 62", "string b", "string Bob", "string Lv 5", "string old");
		// The null second argument is passed as it stands; showNow is called so that the pager
		// views are in rootView before any test looks them up.
		page = new TroopRecruitPage(GameActivity.instance, null);
		page.showNow();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	private static int sentPage() throws Exception {
		DataInputStream sent = new DataInputStream(new ByteArrayInputStream(
				NetworkManager.getInstance().createRequest(8011).buildPayload().toByteArray()));
		// Only the payload's first int is read, taken as the requested page; from page 1 of 3,
		// next should make it 2.
		return sent.readInt();
	}

	@Test
	public void nextAsksForTheFollowingPage() throws Exception {
		// The total text reads " /3", with the 3 coming from the first int of the scripted reply.
		assertEquals(" /3", ((TextView) page.rootView.findViewById(ViewIds.pagerTotalText)).getText().toString());
		page.rootView.findViewById(ViewIds.pagerNextButton).performClick();
		assertEquals(2, sentPage());
	}

	@Test
	public void aTypedPageOutsideThePagesIsNotAskedFor() throws Exception {
		// The page stored before typing is kept for the comparison, so the test does not depend on
		// which value it holds.
		int before = sentPage();
		page.rootView.findViewById(ViewIds.pagerCurrentButton).performClick();
		((EditText) page.rootView.findViewById(ViewIds.pagerInput)).setText("4");
		// 4 is one past the last of the 3 pages, so confirming must leave the shared request
		// asking for the same page as before.
		Button confirm = (Button) page.rootView.findViewById(ViewIds.pagerConfirmButton);
		confirm.performClick();
		assertEquals(before, sentPage());
	}
}
