/*
 * Opens the town hall window through a scripted server session and drives its tax tab, its officer
 * tab and the windows they lead to. setUp copies the canned replies the hall and its sub-windows
 * ask for, stubs 2001 and 1005, marks the first city slot as item 1, runs the response stage and
 * waits until MainPanel is on top. Each test clicks a button, then checks either the shown message
 * or the payload serialized from the request NetworkManager holds for that number. A test that
 * needs a specific answer writes that reply file into the temporary folder before its click.
 */
package com.belleria.war2victory.game.ui.panel2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.handler.ResponseHandler;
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

import java.io.File;
import java.nio.file.Files;

/**
 * The town hall (city screen -> town hall -> enter, ResponseHandler.runStage asks 2027 and the
 * lists, panel2.MainPanel): its tax tab sets the tax rate (typed rates capped at 100) and sends it
 * (2019); the city name button opens the rename view, which refuses an empty name and sends a new
 * one (2021); the claim button opens the city info tabs (15013, MultiTabPanel), whose move page
 * refuses an empty coordinate and sends typed ones (2004) and whose first page sends the picked
 * area (2025). The tax tab's other buttons open the
 * city detail (2027 hero limit, 1005 level), the summary (2027), the harvest (2026) and the exchange
 * (8007 target 4) and the tax tip and help texts. Its officer tab (MultiSelectPanel,
 * also the field panel's) runs a batch order on the checked officers (15010), none checked refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TownHallTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;
	/**
	 * The hall window found on top after setUp; the tax tab and the officer tab are read from it
	 * by index.
	 */
	private MainPanel hall;
	/**
	 * Tab 0 of the hall, cast to TaxationDialog; the tests read taxRate, taxationSeekBar and
	 * rateText from it directly.
	 */
	private TaxationDialog tax;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		com.belleria.war2victory.util.ScreenConfig.sizeTier = "ld";
		// These replies must be in the folder before runStage runs, since the hall and the windows
		// opened in the tests ask for them.
		UiTestSupport.copyReplies(folder.getRoot(), 2027, 15006, 19005, 23002, 2001, 1005, 2003, 15013, 2021);
		// 2001 and 1005 get generic stub replies in place of copied files.
		session.reply(2001, UiTestSupport.stubReply(2001));
		session.reply(1005, UiTestSupport.stubReply(1005));
		CityBuilding townHall = GameActivity.instance.getGameState().getCityLayer().items[0];
		townHall.data.itemId = 1;
		CityMenu.currentCity = townHall;
		new ResponseHandler().runStage();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MainPanel);
		hall = (MainPanel) PopupView.getTopPopup();
		tax = (TaxationDialog) hall.getTab(0);
		// Building the tab's view here means the tests can use its seek bar, its text and its
		// buttons without opening the tab first.
		tax.getView();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void settingTheTaxRateSendsIt() throws Exception {
		// Moving the seek bar to 30 alone updates rateText through rateFormat, before anything is
		// sent.
		tax.taxationSeekBar.setProgress(30);
		assertEquals(String.format(GameActivity.instance.getString(StringIds.rateFormat), 30), tax.rateText.getText().toString());

		tax.getView().findViewById(ViewIds.tax_detail_button).performClick();
		byte[] sent = NetworkManager.getInstance().createRequest(2019).buildPayload().toByteArray();
		// The rate is the last byte of the 2019 payload.
		assertEquals(30, sent[sent.length - 1]);
		// The expected text is formatted from a byte, the type the tab keeps the rate in, and the
		// check waits because the confirmation appears only after the reply is handled.
		String done = String.format(GameActivity.instance.getString(StringIds.state_changed_format), (byte) 30);
		UiTestSupport.idleUntil(() -> done.equals(UiTestSupport.shownMessage()));
	}

	@Test
	public void aTypedTaxRateIsCappedAt100() {
		tax.getView().findViewById(ViewIds.tax_input_button).performClick();
		EditText field = (EditText) PopupManager.getCurrent().mainView.findViewById(ViewIds.numberEditText);
		// A typed 150 is capped, so after the dialog's first button both taxRate and the shown
		// rate read 100.
		field.setText("150");
		UiTestSupport.pressFirst();

		assertEquals(100, tax.taxRate);
		assertEquals(String.format(GameActivity.instance.getString(StringIds.rateFormat), 100), tax.rateText.getText().toString());
	}

	@Test
	public void renamingTheCityRefusesAnEmptyNameAndSendsANewOne() throws Exception {
		tax.getView().findViewById(ViewIds.tax_list_button).performClick();
		TargetSelectionView rename = (TargetSelectionView) PopupView.getTopPopup();
		// A name of only spaces counts as empty, so submitting it shows the warning.
		rename.inputField.setText("  ");
		rename.rootView.findViewById(ViewIds.target_submit_button).performClick();
		assertEquals(GameActivity.instance.getString(StringIds.name_empty_warning), UiTestSupport.shownMessage());
		PopupManager.hide();

		// The server answers with the name it set.
		Files.write(new File(folder.getRoot(), "2021.txt").toPath(), "string Newtown".getBytes("UTF-8"));
		rename.inputField.setText("Newtown");
		// The reply file for 2021 was written just before this submit, so the session answers with
		// the new name and the message can name it.
		rename.rootView.findViewById(ViewIds.target_submit_button).performClick();
		String done = String.format(GameActivity.instance.getString(StringIds.nameChangedFormat), "Newtown");
		UiTestSupport.idleUntil(() -> done.equals(UiTestSupport.shownMessage()));
		byte[] sent = NetworkManager.getInstance().createRequest(2021).buildPayload().toByteArray();
		// The typed name ends the 2021 payload.
		assertEquals(true, new String(sent, "UTF-8").endsWith("Newtown"));
	}

	@Test
	public void claimingOpensTheCityInfoTabs() throws Exception {
		tax.getView().findViewById(ViewIds.tax_claim_button).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MultiTabPanel);
	}

	@Test
	public void aBatchOrderWithNoOfficerCheckedOnlyWarns() {
		MultiSelectPanel officers = (MultiSelectPanel) hall.getTab(1);
		officers.getView();
		// With no officer checked, the batch button only shows no_selection.
		officers.getSummaryView().findViewById(ViewIds.mode_zero_button).performClick();
		assertEquals(GameActivity.instance.getString(StringIds.no_selection), UiTestSupport.shownMessage());
	}

	@Test
	public void aBatchOrderSendsTheCheckedOfficers() throws Exception {
		MultiSelectPanel officers = (MultiSelectPanel) hall.getTab(1);
		officers.getView();
		officers.getSummaryView().findViewById(ViewIds.select_all_button).performClick();
		// The 15010 reply is written before the click so the batch order gets an answer and the
		// done message appears.
		Files.write(new File(folder.getRoot(), "15010.txt").toPath(), "byte 0".getBytes("UTF-8"));
		officers.getSummaryView().findViewById(ViewIds.mode_zero_button).performClick();

		// Mode 0, then the two officers of the 15006 list.
		com.socket.tcp.client.io.PacketBuffer sent = new com.socket.tcp.client.io.PacketBuffer(
				NetworkManager.getInstance().createRequest(15010).buildPayload().toByteArray());
		// The payload opens with the mode byte 0, then an int count, which is 2 because the 15006
		// list holds two officers.
		assertEquals(0, sent.readByte());
		assertEquals(2, sent.readInt());
		String done = GameActivity.instance.getString(StringIds.batchDoneMessage);
		UiTestSupport.idleUntil(() -> done.equals(UiTestSupport.shownMessage()));
	}

	@Test
	public void theMovePageRefusesAnEmptyCoordinateAndSendsTypedOnes() throws Exception {
		FirstInputPage move = movePage();
		android.view.View start = move.getSummaryView().findViewById(ViewIds.summary_button);
		move.xInput.setText("12");
		// Only x is filled in, so the submit is refused with input_empty_error.
		start.performClick();
		assertEquals(GameActivity.instance.getString(StringIds.input_empty_error), UiTestSupport.shownMessage());
		PopupManager.hide();

		move.yInput.setText("34");
		start.performClick();
		com.socket.tcp.client.io.PacketBuffer sent = new com.socket.tcp.client.io.PacketBuffer(
				NetworkManager.getInstance().createRequest(2004).buildPayload().toByteArray());
		// A leading byte 2 comes before the typed x and y, each sent as an int: 12 and 34.
		assertEquals(2, sent.readByte());
		assertEquals(12, sent.readInt());
		assertEquals(34, sent.readInt());
	}

	@Test
	public void theMovePageRefusesACoordinateTooLargeForAnInt() throws Exception {
		FirstInputPage move = movePage();
		// 99999999999 is larger than Integer.MAX_VALUE (2147483647), so the coordinate cannot be
		// an int and the same error as for an empty field is shown.
		move.xInput.setText("99999999999");
		move.yInput.setText("34");
		move.getSummaryView().findViewById(ViewIds.summary_button).performClick();
		assertEquals(GameActivity.instance.getString(StringIds.input_empty_error), UiTestSupport.shownMessage());
	}

	@Test
	public void theCityDetailShowsTheHeroLimitAndLevel() {
		tax.getView().findViewById(ViewIds.tax_dialog_button).performClick();
		// The hero limit is read from the 2027 response, and the city detail message must begin
		// with it formatted through hero_limit_format.
		int heroLimit = ((com.belleria.war2victory.protocol.city.ResourceSummaryResponse) NetworkManager.getInstance().createRequest(2027)).heroLimit;
		assertEquals(true, UiTestSupport.shownMessage().startsWith(String.format(GameActivity.instance.getString(StringIds.hero_limit_format), heroLimit)));
	}

	@Test
	public void theSummaryShowsTheCitysCounts() {
		tax.getView().findViewById(ViewIds.tax_panel_button).performClick();
		SummaryPanel summary = (SummaryPanel) PopupView.getTopPopup();
		// count_text shows the 2027 response's food as a plain decimal number.
		int food = ((com.belleria.war2victory.protocol.city.ResourceSummaryResponse) NetworkManager.getInstance().createRequest(2027)).food;
		assertEquals(food + "", ((TextView) summary.rootView.findViewById(ViewIds.count_text)).getText().toString());
	}

	@Test
	public void harvestAndExchangeOpenAfterTheirReplies() throws Exception {
		// The 2026 and 8007 replies are copied only here, since only this test opens the harvest
		// and the exchange.
		UiTestSupport.copyReplies(folder.getRoot(), 2026, 8007);
		tax.getView().findViewById(ViewIds.tax_fetch_button).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof com.belleria.war2victory.game.ui.cityinfo.HarvestPanel);
		// The harvest is closed so that the exchange opens above the hall and can be found on top.
		PopupView.getTopPopup().goBack();

		tax.getView().findViewById(ViewIds.tax_service_button).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof com.belleria.war2victory.game.ui.cityinfo.ExchangePanel);
	}

	@Test
	public void theInfoPageSendsThePickedArea() throws Exception {
		// Two areas (types 2 and 3) and their total.
		session.write(15013, "int 2",
				"int 2", "int 11", "int 12", "int 3", "int 14", "int 15", "int 16");
		tax.getView().findViewById(ViewIds.tax_claim_button).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MultiTabPanel);
		CityInfoPage info = (CityInfoPage) ((MultiTabPanel) PopupView.getTopPopup()).getTab(0);
		info.getView();
		// Row 2 is built with a throwaway parent, and its radio button is clicked to pick that
		// area.
		info.listAdapter.getView(2, null, new android.widget.FrameLayout(GameActivity.instance))
				.findViewById(ViewIds.optionRadio).performClick();
		// The area type expected in the payload is read back from the adapter's item 2, not
		// written out by hand.
		int picked = ((com.belleria.war2victory.net.model.Position) info.listAdapter.getItem(2)).type;
		info.getSummaryView().findViewById(ViewIds.summary_button).performClick();
		// The summary button asks for confirmation, and pressing the dialog's first button sends
		// 2025.
		UiTestSupport.pressFirst();

		byte[] sent = NetworkManager.getInstance().createRequest(2025).buildPayload().toByteArray();
		// The payload's last four bytes, read as an int, must equal the picked area's type.
		assertEquals(picked, new com.socket.tcp.client.io.PacketBuffer(
				java.util.Arrays.copyOfRange(sent, sent.length - 4, sent.length)).readInt());
	}

	@Test
	public void theTipAndHelpShowTheirTexts() {
		tax.getView().findViewById(ViewIds.tax_tip_button).performClick();
		assertEquals(GameActivity.instance.getString(StringIds.tax_tip), UiTestSupport.shownMessage());
		PopupManager.hide();
		tax.getView().findViewById(ViewIds.tax_help_button).performClick();
		assertEquals(GameActivity.instance.getString(StringIds.tax_help), UiTestSupport.shownMessage());
	}

	/** The claim button's city info tabs, on the move page. */
	private FirstInputPage movePage() throws Exception {
		tax.getView().findViewById(ViewIds.tax_claim_button).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MultiTabPanel);
		// The move page is tab 2 of the city info tabs; its view is built before xInput and yInput
		// are used.
		FirstInputPage move = (FirstInputPage) ((MultiTabPanel) PopupView.getTopPopup()).getTab(2);
		move.getView();
		// The city info side panel of the main screen keeps the player's own entry.
		com.belleria.war2victory.game.ui.cityinfo.OfficerPanel.selectedInfo = new com.belleria.war2victory.protocol.city.ReportItem();
		return move;
	}
}
