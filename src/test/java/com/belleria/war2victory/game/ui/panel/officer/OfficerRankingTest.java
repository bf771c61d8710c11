/*
 * Exercises the officer ranking page against scripted replies in the same way as the city page:
 * setUp serves page 1 of 24006 and keeps the summary bar. The tests step to the next page, search
 * by name through the record button's dialog, and check which typed page numbers are accepted. The
 * helpers build officer reply lines and read a row's officer name.
 */
package com.belleria.war2victory.game.ui.panel.officer;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The officer ranking page of the ranking panel (main menu -> quests -> ranking, TransferPanel
 * fourth tab, OfficerPage): the 24006 page of officers, the next page, a typed page (only another
 * page within 1..last is asked), and the search by name
 * (record button -> name dialog -> 24010 -> OfficerDetailPage).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfficerRankingTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;
	private OfficerPage page;
	private View bar;

	/**
	 * The array holds 3 header lines followed by 10 lines per officer, so two names make 23 lines.
	 * The name is each officer's fourth line.
	 */
	static String[] officers(String head0, String head1, String head2, String... names) {
		String[] lines = new String[3 + names.length * 10];
		lines[0] = head0;
		lines[1] = head1;
		lines[2] = head2;
		for (int i = 0; i < names.length; i++) {
			String[] officer = {"long " + (i + 1), "int " + (i + 1), "int 5", "string " + names[i], "int 100",
					"int 20", "int 30", "int 4", "byte 0", "byte 0"};
			System.arraycopy(officer, 0, lines, 3 + i * 10, 10);
		}
		return lines;
	}

	static String name(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, new FrameLayout(GameActivity.instance));
		return ((TextView) row.findViewById(ViewIds.officerNameText)).getText().toString();
	}

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// Page 1 of 3.
		session.reply(24006, officers("int 1", "int 3", "int 2", "Ann", "Bob"));
		page = (OfficerPage) new TransferPanel(GameActivity.instance).getTab(3);
		page.getView();
		bar = page.getSummaryView();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void nextPageShowsTheOfficersOfThatPage() throws Exception {
		ListView list = UiTestSupport.find(page.getView(), ListView.class);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Ann", name(list, 0));

		// The page 2 reply is scripted before the click, and the test polls the page button
		// because the list updates only after the reply.
		session.write(24006, officers("int 2", "int 3", "int 2", "Cid", "Dan"));
		bar.findViewById(ViewIds.nextPageButton).performClick();
		UiTestSupport.idleUntil(() -> "2".equals(((TextView) bar.findViewById(ViewIds.pageButton)).getText().toString()));
		assertEquals("Cid", name(UiTestSupport.find(page.getView(), ListView.class), 0));
	}

	@Test
	public void searchingAnOfficerByNameShowsTheOfficersFound() throws Exception {
		String[] found = officers("int 1", "int 0", "int 2", "Eve", "Fay");
		// The search reply is the officer page with one extra leading byte, so the array is one
		// longer and the page is copied in from index 1.
		String[] reply = new String[found.length + 1];
		reply[0] = "byte 2";
		System.arraycopy(found, 0, reply, 1, found.length);
		session.write(24010, reply);
		bar.findViewById(ViewIds.recordButton).performClick();
		UiTestSupport.find(PopupManager.getCurrent().mainView, EditText.class).setText("Eve");
		UiTestSupport.pressFirst();

		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof OfficerDetailPage);
		ListView list = UiTestSupport.find(PopupView.getTopPopup().rootView, ListView.class);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Fay", name(list, 1));
	}

	@Test
	public void onlyAnotherTypedPageInRangeIsAsked() {
		// Clicking the page button first brings up the input that pageConfirmButton reads.
		bar.findViewById(ViewIds.pageButton).performClick();
		int before = page.data.selected;
		// 0 is below range, 4 is past the last page 3 and 1 is the current page. All three only
		// clear the field and leave selected as it was, while 3 is accepted.
		for (String typed : new String[] {"0", "4", "1"}) {
			page.inputField.setText(typed);
			bar.findViewById(ViewIds.pageConfirmButton).performClick();
			assertEquals("", page.inputField.getText().toString());
		}
		assertEquals(before, page.data.selected);
		page.inputField.setText("3");
		bar.findViewById(ViewIds.pageConfirmButton).performClick();
		assertEquals(3, page.data.selected);
	}
}
