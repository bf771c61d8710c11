package com.belleria.war2victory.game.ui.tileinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.logic.unit.task.ShowPanelTask;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.layout.view.MapSceneButton;
import com.belleria.war2victory.net.StandInServerSession;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The locate dialog (the main UI's map scene button asks 14008 and opens it): its first tab moves
 * the map to typed coordinates and closes; its second lists the marked places of 15014, and a
 * row's delete sends the place (15004).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocateDialogJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	private TransferDialog dialog;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		UiTestSupport.copyAllReplies(folder.getRoot());
		// Two marked places: a player's city at 10,11 and a silo at 20,21.
		session.write(15014,
				"byte 2", "int 1", "string c.png", "string Ann", "int 10", "int 11", "string City",
				"int 3", "string n.png", "string Silo", "int 20", "int 21", "string Silo");
		new ShowPanelTask().onFailure();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TransferDialog);
		dialog = (TransferDialog) PopupView.getTopPopup();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void goingToTypedCoordinatesClosesTheDialog() {
		// Moving the map also moves the main UI's map button.
		MainUiManager.getInstance().mapSceneButton = new MapSceneButton(GameActivity.instance);
		TransferView locate = (TransferView) dialog.getTab(0);
		locate.xInput.setText("12");
		locate.yInput.setText("34");
		locate.getSummaryView().findViewById(ViewIds.transferMoveButton).performClick();
		assertFalse(PopupView.getTopPopup() instanceof TransferDialog);
	}

	@Test
	public void theMarkedPlacesAreListedAndOneIsDeleted() throws Exception {
		dialog.switchTab(1);
		final ReportPanelView places = (ReportPanelView) dialog.getTab(1);
		UiTestSupport.idleUntil(() -> places.reports != null);
		ReportPanelAdapter rows = new ReportPanelAdapter(places);
		assertEquals(2, rows.getCount());

		rows.getView(1, null, null).findViewById(ViewIds.eventDeleteButton).performClick();
		PacketBuffer body = UiTestSupport.sent(15004);
		assertEquals(20, body.readInt());
		assertEquals(21, body.readInt());
	}
}
