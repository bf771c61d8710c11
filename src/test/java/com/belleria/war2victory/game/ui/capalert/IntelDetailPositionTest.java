/*
 * Shows the capital alert window's intelligence detail and checks the source and target texts of
 * one alert. A session is opened in the temporary folder and the canned replies are copied there.
 * A two-entry 20008 reply is set before the panel is built, so the panel opens with those alerts.
 * A list adapter's second row is then clicked, and the test waits until an IntelDetailView is the
 * top popup. Its two texts must join a place name or kind label with bracketed coordinates.
 */
package com.belleria.war2victory.game.ui.capalert;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.StandInServerSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An intelligence alert's detail (the capital alert window's intelligence tab, a row's click)
 * shows where the alert comes from and goes to, from the 20008 sub-type 1 reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntelDetailPositionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void anAlertsDetailShowsItsSourceAndTargetPositions() throws Exception {
		// The session and the copied replies share the temporary folder's root, which JUnit
		// empties after each test.
		StandInServerSession session = UiTestSupport.open(folder.getRoot());
		UiTestSupport.copyAllReplies(folder.getRoot());
		// Two alerts; the second comes from Oslo at (3,4) toward a target of kind 1 at (5,6).
		session.reply(20008, "byte 1", "int 1", "int 1", "int 2",
				"long 11", "byte 1", "byte 1", "byte 0", "string Rome", "string d", "int 1", "int 2", "byte 0",
				"int 7", "int 8", "long 0", "long 0", "long 0", "byte 0",
				"long 12", "byte 1", "byte 1", "byte 0", "string Oslo", "string d", "int 3", "int 4", "byte 1",
				"int 5", "int 6", "long 0", "long 0", "long 0", "byte 1");
		// The 20008 reply must already be set here, before the panel is shown and reads its
		// alerts.
		CapAlertPanel panel = new CapAlertPanel(GameActivity.instance);
		panel.showNow();
		// showNow only starts the popup, so the test runs the looper until this panel is the top
		// popup before it uses it.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() == panel);

		// Index 1 is the second alert, from Oslo at (3,4). A null convertView makes the adapter
		// build a fresh row, and clicking that row opens its detail.
		new CapAlertListAdapter(GameActivity.instance, new AlertManager(), panel).getView(1, null, null).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof IntelDetailView);

		PopupView detail = PopupView.getTopPopup();
		// The expected text is the alert's source name followed by its x and y in brackets, as in
		// the reply: Oslo, 3, 4.
		assertEquals("Oslo[3,4]", ((TextView) detail.rootView.findViewById(ViewIds.nn)).getText().toString());
		// The target label is read from the app's resources rather than written out, so the check
		// holds whatever that string says.
		String kind = GameActivity.instance.getText(ResourceIds.militaryIds[1]).toString();
		assertEquals(kind + "[5,6]", ((TextView) detail.rootView.findViewById(ViewIds.nf)).getText().toString());
		session.close();
	}
}
