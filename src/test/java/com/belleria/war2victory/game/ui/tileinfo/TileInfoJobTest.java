package com.belleria.war2victory.game.ui.tileinfo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.march.MarchPanel;
import com.belleria.war2victory.game.ui.panel.task.ItemUseTask;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.stratagem.StratagemPickDialog;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.net.protocol2.ReadyProtocol;
import com.belleria.war2victory.util.ScreenConfig;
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
 * Map tile information (15002 for a tile, opened from the world map or from a listed position):
 * a player's tile shows the player and the commands its mask allows; the select and execute
 * commands send the tile's position (1012, 18001); the player's detail asks 23001 for the tile and
 * opens the stratagems to use on it; the first march command opens the march panel for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TileInfoJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	private TileInfoView view;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		UiTestSupport.copyAllReplies(folder.getRoot());
		((PlayerInfo) NetworkManager.getInstance().createRequest(1017)).nickname = "me";
		// A player tile: Ann of region north, level 12, no union or alliance; commands 1, 16 and 512.
		session.write(15002,
				"int 1", "byte 0", "byte 0", "string Ann", "long 42", "string north", "long 100", "long 200",
				"string ann.png", "int 12", "byte 0", "byte 1", "byte 0", "byte 0", "byte 0", "byte 0",
				"int 529");
		new ItemUseTask(7, 9, null).onFailure();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TileInfoView);
		view = (TileInfoView) PopupView.getTopPopup();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void aPlayersTileShowsThePlayerAndTheCommandsOfItsMask() {
		assertEquals("Ann", ((TextView) view.rootView.findViewById(ViewIds.tileTitle)).getText().toString());
		assertEquals(View.VISIBLE, view.rootView.findViewById(ViewIds.commandButton16).getVisibility());
		assertEquals(View.GONE, view.rootView.findViewById(ViewIds.commandButton2).getVisibility());
	}

	@Test
	public void aFreeFieldsWindowResumesOntoThePlayersTileItNowHolds() throws Exception {
		// A free field tile (no details), then from it the player's tile; going back resumes the field's window.
		session.write(15002,
				"int 0", "byte 0", "int 1", "int 0", "int 1", "int 100", "byte 0", "byte 1", "int 1056");
		new ItemUseTask(11, 12, null).onFailure();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TileInfoView && PopupView.getTopPopup() != view);
		TileInfoView field = (TileInfoView) PopupView.getTopPopup();
		session.write(15002,
				"int 1", "byte 0", "byte 0", "string Ann", "long 42", "string north", "long 100", "long 200",
				"string ann.png", "int 12", "byte 0", "byte 1", "byte 0", "byte 0", "byte 0", "byte 0",
				"int 529");
		new ItemUseTask(7, 9, field).onFailure();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TileInfoView && PopupView.getTopPopup() != field);
		PopupView.getTopPopup().goBack();
		assertEquals("Ann", ((TextView) field.rootView.findViewById(ViewIds.tileTitle)).getText().toString());
	}

	@Test
	public void selectSendsTheTilesPosition() {
		view.rootView.findViewById(ViewIds.commandButton16).performClick();
		ReadyProtocol sent = (ReadyProtocol) NetworkManager.getInstance().createRequest(1012);
		assertEquals(7, sent.roomId);
		assertEquals(9, sent.seatIndex);
	}

	@Test
	public void executeSendsTheTilesPosition() {
		view.rootView.findViewById(ViewIds.commandButton512).performClick();
		PacketBuffer body = UiTestSupport.sent(18001);
		assertEquals(7, body.readInt());
		assertEquals(9, body.readInt());
	}

	@Test
	public void thePlayersDetailOpensTheStratagemsForTheTile() throws Exception {
		view.rootView.findViewById(ViewIds.tileDetailIcon).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof StratagemPickDialog);
		PacketBuffer body = UiTestSupport.sent(23001);
		assertEquals(1, body.readInt());
		assertEquals(7, body.readInt());
		assertEquals(9, body.readInt());
	}

	@Test
	public void theFirstMarchCommandOpensTheMarchPanelForTheTile() throws Exception {
		// The logged-in player's cities (2001), whose first (id 1001) is the player's own.
		session.reply(2001, UiTestSupport.stubReply(2001));
		GlobalConfig.lastSyncTime = 1001L;
		// The screen size tier, set by the start, under which the city map finds its background.
		ScreenConfig.screenMax = GameActivity.instance.getResources().getDisplayMetrics().widthPixels;
		ScreenConfig.screenMin = GameActivity.instance.getResources().getDisplayMetrics().heightPixels;
		ScreenConfig.updateScreenTier();
		// The buildings whose levels the march panel reads (20 and 13) stand in the city.
		GameActivity.instance.getGameState().getCityLayer().items[0].data.itemId = 20;
		GameActivity.instance.getGameState().getCityLayer().items[1].data.itemId = 13;
		view.rootView.findViewById(ViewIds.commandButton1).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MarchPanel);
	}
}
