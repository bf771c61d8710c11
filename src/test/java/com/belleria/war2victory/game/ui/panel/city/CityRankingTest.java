/*
 * Exercises the city ranking page against scripted replies. setUp serves page 1 of 24004 and keeps
 * the page's summary bar, whose buttons drive each test. Replies for the next request are scripted
 * before each click, and the tests poll the page button text or the top popup because the replies
 * arrive asynchronously. The helpers build reply lines and read the leader shown in a list row.
 */
package com.belleria.war2victory.game.ui.panel.city;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.transfer.TransferPanel;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.protocol.game.TabState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The city ranking page of the ranking panel (main menu -> quests -> ranking (24006), TransferPanel
 * fifth tab, CityPage): the 24004 page of cities, the next page, the search by name (record
 * button -> name dialog -> 24010 -> CityDetailPage) and a rank number (manage button -> number
 * dialog -> 24009 -> the page holding that rank).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityRankingTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;
	private CityPage page;
	private View bar;

	/**
	 * Each city is 8 typed lines, with the leader third and the index plus 1 first and last. Two
	 * leaders give 16 lines after the page header.
	 */
	static String[] cities(String... leaders) {
		String[] lines = new String[leaders.length * 8];
		for (int i = 0; i < leaders.length; i++) {
			String[] city = {"int " + (i + 1), "string c" + i, "string " + leaders[i], "string a", "string s",
					"int 10", "int 20", "int " + (i + 1)};
			System.arraycopy(city, 0, lines, i * 8, 8);
		}
		return lines;
	}

	/**
	 * Joins the page header lines in front of the city lines, keeping their order.
	 */
	static String[] concat(String[] head, String[] tail) {
		String[] all = new String[head.length + tail.length];
		System.arraycopy(head, 0, all, 0, head.length);
		System.arraycopy(tail, 0, all, head.length, tail.length);
		return all;
	}

	/**
	 * Builds a fresh row view for the position so the text read comes from the adapter's data, not
	 * from a view already on screen.
	 */
	static String leader(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, new FrameLayout(GameActivity.instance));
		return ((TextView) row.findViewById(ViewIds.cityLeaderText)).getText().toString();
	}

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// Page 1 of 3.
		session.reply(24004, concat(new String[] {"int 1", "int 3", "int 2"}, cities("Ann", "Bob")));
		page = (CityPage) new TransferPanel(GameActivity.instance).getTab(4);
		page.getView();
		bar = page.getSummaryView();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void nextPageShowsTheCitiesOfThatPage() throws Exception {
		ListView list = UiTestSupport.find(page.getView(), ListView.class);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Ann", leader(list, 0));

		// The page 2 reply is scripted before the click. selected moves to 2 at once, but the list
		// and the page button only change after the reply, hence the poll.
		session.write(24004, concat(new String[] {"int 2", "int 3", "int 2"}, cities("Cid", "Dan")));
		bar.findViewById(ViewIds.nextPageButton).performClick();
		assertEquals(2, page.data.selected);
		UiTestSupport.idleUntil(() -> "2".equals(((TextView) bar.findViewById(ViewIds.pageButton)).getText().toString()));
		assertEquals("Cid", leader(UiTestSupport.find(page.getView(), ListView.class), 0));
	}

	@Test
	public void searchingACityByNameShowsTheCitiesFound() throws Exception {
		// The search reply puts one byte before a 4-int header, then two cities.
		session.write(24010, concat(new String[] {"byte 3", "int 1", "int 0", "int 2"}, cities("Eve", "Fay")));
		bar.findViewById(ViewIds.recordButton).performClick();
		UiTestSupport.find(PopupManager.getCurrent().mainView, EditText.class).setText("Eve");
		UiTestSupport.pressFirst();

		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof CityDetailPage);
		// The name typed into the dialog is the name the 24010 request carries.
		assertEquals("Eve", ((TabState) com.belleria.war2victory.net.NetworkManager.getInstance().createRequest(24010)).name);
		ListView found = UiTestSupport.find(PopupView.getTopPopup().rootView, ListView.class);
		assertEquals(2, found.getAdapter().getCount());
		assertEquals("Fay", leader(found, 1));
	}

	@Test
	public void aRankNumberShowsThePageHoldingIt() throws Exception {
		// Rank 25 lies on page 3.
		session.write(24009, "byte 3", "int 3");
		// Both replies are scripted up front: 24009 for the number lookup, then 24004 for the page
		// it leads to.
		session.write(24004, concat(new String[] {"int 3", "int 3", "int 2"}, cities("Gil", "Hal")));
		bar.findViewById(ViewIds.manageButton).performClick();
		UiTestSupport.find(PopupManager.getCurrent().mainView, EditText.class).setText("25");
		UiTestSupport.pressFirst();

		// The page button reads 3 only after the 24004 reply for that page is shown.
		UiTestSupport.idleUntil(() -> "3".equals(((TextView) bar.findViewById(ViewIds.pageButton)).getText().toString()));
		assertEquals(3, page.data.selected);
		assertEquals("Gil", leader(UiTestSupport.find(page.getView(), ListView.class), 0));
	}
}
