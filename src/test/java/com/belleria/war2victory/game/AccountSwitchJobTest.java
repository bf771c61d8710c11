package com.belleria.war2victory.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.mainui.menu.HelpMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.settings.LoginDialog;
import com.belleria.war2victory.game.ui.settings.LoginPanel;
import com.belleria.war2victory.game.ui.settings.SettingsPage;
import com.belleria.war2victory.net.GlobalConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Switching account from the settings page's login panel (its fields as wide as their row), from
 * the start: after signing in, the game connection is closed and made anew, and the start's
 * requests end in "Account switched." (LoginController, FallbackListener).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AccountSwitchJobTest {

	@After
	public void tearDown() throws Exception {
		GlobalConfig.useSsl = false;
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	@Test
	public void anAccountSwitchFromTheLoginPanelSucceeds() throws Exception {
		// With the account SDK on (useSsl) the start asks for a sign-in, and the settings page shows
		// its account buttons.
		GlobalConfig.useSsl = true;
		final GameActivity activity = StartHarness.launch(StartHarness.serverPort());
		assertTrue(StartHarness.downloadPack());
		assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof LoginDialog, 60000));
		View start = PopupManager.getCurrent().mainView;
		((EditText) start.findViewById(ViewIds.usernameInput)).setText("ann");
		((EditText) start.findViewById(ViewIds.loginPasswordInput)).setText("secret1");
		FromStart.touchControl(start.findViewById(ViewIds.loginSubmitButton));
		assertTrue(StartHarness.runUntil(() -> StartHarness.mainScreenShown(activity), 60000));
		FromStart.touchControl(activity.findViewById(ViewIds.infoCloseButton));
		assertTrue(StartHarness.runUntil(() -> !PopupView.isPopupShown(), 5000));
		FromStart.touch(MainUiManager.getInstance().menu.getItemView(HelpMenuItem.selectedIndex));
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof SettingsPage, 5000));
		View login = PopupView.getTopPopup().rootView.findViewById(ViewIds.loginButton);
		assertTrue(login.isShown());
		FromStart.touchControl(login);
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof LoginPanel, 5000));
		View panel = PopupView.getTopPopup().rootView;
		// the form's fields take their row's width
		for (int id : new int[] {ViewIds.login_email_input, ViewIds.login_password_input}) {
			View field = panel.findViewById(id);
			View row = (View) field.getParent();
			FromStart.assertWhole(field);
			assertEquals(row.getWidth() - row.getPaddingLeft() - row.getPaddingRight(), field.getWidth());
		}
		((EditText) panel.findViewById(ViewIds.login_email_input)).setText("ann@example.com");
		((EditText) panel.findViewById(ViewIds.login_password_input)).setText("secret");
		FromStart.touchControl(panel.findViewById(ViewIds.login_submit_button));
		// Signed in to a game already: the panel asks first.
		assertTrue(PopupManager.getCurrent() instanceof MessagePopup);
		UiTestSupport.pressFirst();

		assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).contains("Account switched."), 30000));
		assertTrue(GameActivity.needsReload && !activity.isLoading());
	}
}
