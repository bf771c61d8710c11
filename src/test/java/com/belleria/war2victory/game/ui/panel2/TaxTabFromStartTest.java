package com.belleria.war2victory.game.ui.panel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.cityinfo.ExchangePanel;
import com.belleria.war2victory.game.ui.cityinfo.HarvestPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.layout.dialog.NumberInputDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, the resource bar's window (panel2.MainPanel) on its tax tab: each button right
 * of the city reads what it does and does it by touch (the tax tip and help texts, the exchange
 * after 8007, the harvest after 2026, the typed rate's input, the rate sent with 2019, the city
 * detail's hero limit, the summary), and the summary's Trade, once 2020 answers, tells of success.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TaxTabFromStartTest {

	@After
	public void tearDown() throws Exception {
		FromStart.idle(3000);
		StartHarness.reset();
	}

	/** The button under root reads label, shows whole and takes a finger's touch. */
	private static void touch(View root, int id, String label) throws Exception {
		View button = root.findViewById(id);
		if (label != null) {
			assertEquals(label, ((TextView) button).getText().toString());
		}
		FromStart.assertWhole(button);
		FromStart.touchControl(button);
	}

	private static String string(int id) {
		return com.belleria.war2victory.activity.GameActivity.instance.getString(id);
	}

	@Test
	public void eachTaxButtonDoesWhatItReads() throws Exception {
		GameActivityMI activity = FromStart.mainScreen();
		FromStart.touch(activity.findViewById(ViewIds.resourcePanel));
		MainPanel window = FromStart.await(MainPanel.class);
		View tab = window.rootView;

		touch(tab, ViewIds.tax_tip_button, "Tax tip");
		assertEquals(string(StringIds.tax_tip), UiTestSupport.shownMessage());
		PopupManager.hide();
		touch(tab, ViewIds.tax_help_button, "Tax help");
		assertEquals(string(StringIds.tax_help), UiTestSupport.shownMessage());
		PopupManager.hide();

		touch(tab, ViewIds.tax_input_button, null);
		assertTrue(PopupManager.getCurrent() instanceof NumberInputDialog);
		PopupManager.hide();

		touch(tab, ViewIds.tax_detail_button, "Set tax");
		byte rate = ((TaxationDialog) window.getTab(0)).taxRate;
		byte[] sent = UiTestSupport.sent(2019).toByteArray();
		assertEquals(rate, sent[sent.length - 1]);
		String done = String.format(string(StringIds.state_changed_format), rate);
		assertTrue(StartHarness.runUntil(() -> done.equals(UiTestSupport.shownMessage()), 10000));
		PopupManager.hide();

		touch(tab, ViewIds.tax_dialog_button, "City detail");
		int heroLimit = ((com.belleria.war2victory.protocol.city.ResourceSummaryResponse)
				com.belleria.war2victory.net.NetworkManager.getInstance().createRequest(2027)).heroLimit;
		assertTrue(UiTestSupport.shownMessage().startsWith(String.format(string(StringIds.hero_limit_format), heroLimit)));
		PopupManager.hide();

		touch(tab, ViewIds.tax_service_button, "Exchange");
		FromStart.await(ExchangePanel.class).goBack();
		FromStart.idle(500);
		touch(tab, ViewIds.tax_fetch_button, "Harvest");
		FromStart.await(HarvestPanel.class).goBack();
		FromStart.idle(500);

		touch(tab, ViewIds.tax_panel_button, "Summary");
		SummaryPanel summary = FromStart.await(SummaryPanel.class);
		touch(summary.rootView, ViewIds.trade_button, "Trade");
		assertTrue(StartHarness.runUntil(() -> "The action succeeded.".equals(UiTestSupport.shownMessage()), 10000));
	}
}
