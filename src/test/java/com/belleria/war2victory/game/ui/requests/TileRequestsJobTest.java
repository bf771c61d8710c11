package com.belleria.war2victory.game.ui.requests;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog.TradePanel;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.dialog3.TaskPanel;
import com.belleria.war2victory.game.ui.mail.MailDetailPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.tileinfo.FieldCollectPanel;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.model.FieldStateResponse;
import com.belleria.war2victory.net.model.UnitCommandProtocol;
import com.belleria.war2victory.protocol.game.PlayerInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * The requests a world map tile's buttons start (game/ui/tileinfo: TargetClickListener,
 * ClanListener, DialogOpenListener): each sends its protocol and opens the next screen on the
 * reply, with the stand-in server's reply data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TileRequestsJobTest {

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

	/** A field tile's button asks for the field (15011) and opens its collect panel. */
	@Test
	public void fieldTileOpensTheCollectPanel() throws Exception {
		// The tile picked on the world map (15002, the served field at 12,14) comes first.
		((UnitCommandProtocol) NetworkManager.getInstance().createRequest(15002)).setPosition(12, 14);
		session.reply(15002, UiTestSupport.stubReply(15002));
		// The reply is parsed into the same object: the first request gets a reply with no field,
		// which leaves what was sent; the second gets the field.
		new GarrisonRequest(120, 45, null).onFailure();
		FieldStateResponse sent = (FieldStateResponse) NetworkManager.getInstance().createRequest(15011);
		assertEquals(120, sent.fieldId);
		assertEquals(45, sent.owner);
		UiTestSupport.copyReplies(folder.getRoot(), 15011);
		new GarrisonRequest(120, 45, null).onFailure();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof FieldCollectPanel);
	}

	/** A nuclear tile's clan button (24002) opens the mail detail. */
	@Test
	public void clanButtonOpensTheMailDetail() throws Exception {
		// The clan's armour level (extraId) picks one of the six levels the detail shows.
		session.reply(24002, "int 10", "string t", "byte 1", "int 1", "string Clan", "int 15", "byte 1",
				"int 17", "long 1008", "byte 1", "int 20", "byte 1", "byte 1", "int 2", "int 24", "string m", "byte 0");
		new ItemUseRequest(77L, null).onFailure();
		assertEquals(77L, ((PlayerInfo) NetworkManager.getInstance().createRequest(24002)).playerId);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MailDetailPanel);
	}

	/** Refused by the server, the clan button shows the server's text instead. */
	@Test
	public void clanButtonRefusedShowsTheServersText() throws Exception {
		Files.write(new File(folder.getRoot(), "24002.txt").toPath(), "status -1\nstring No clan".getBytes());
		new ItemUseRequest(77L, null).onFailure();
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof TextPopup);
		assertEquals("No clan", ((TextView) PopupManager.getCurrent().mainView.findViewById(ViewIds.messageText))
				.getText().toString());
	}

	/** A player tile's union button asks for the union (5033) and opens the trade panel. */
	@Test
	public void unionButtonOpensTheTradePanel() throws Exception {
		UiTestSupport.copyReplies(folder.getRoot(), 5033);
		new TradeRequest(9, null).onFailure();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TradePanel);
	}

	/** A nuclear tile's button asks for its troops (25002) and opens the task panel. */
	@Test
	public void nuclearTileOpensTheTaskPanel() throws Exception {
		UiTestSupport.copyReplies(folder.getRoot(), 25002);
		new TroopTransferRequest(3, 4, null).onFailure();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TaskPanel);
	}
}
