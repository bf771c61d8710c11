package com.belleria.war2victory.game.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.mainui.menu.HelpMenuItem;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.GlobalConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * From the start with the account SDK on (useSsl), the sign-in dialog by touch: Help shows the
 * sign-in help, the hidden close reads Close, the name and password fields take the row's width,
 * and Login signs in to the main screen. There, Settings' Register binds an email, and then its
 * Account opens the account form, whose three fields are hinted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LoginDialogFromStartTest {

	@After
	public void tearDown() throws Exception {
		GlobalConfig.useSsl = false;
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The field shows whole and as wide as its row. */
	private static EditText field(View root, int id) {
		EditText field = (EditText) root.findViewById(id);
		FromStart.assertWhole(field);
		View row = (View) field.getParent();
		assertEquals(row.getWidth() - row.getPaddingLeft() - row.getPaddingRight(), field.getWidth());
		return field;
	}

	@Test
	public void helpHelpsAndLoginSignsIn() throws Exception {
		GlobalConfig.useSsl = true;
		final GameActivity activity = StartHarness.launch(StartHarness.serverPort());
		assertTrue(StartHarness.downloadPack());
		assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof LoginDialog, 60000));
		FromStart.idle(500);
		View dialog = PopupManager.getCurrent().mainView;

		assertEquals("Close", text(dialog, ViewIds.loginCloseButton));
		assertFalse(dialog.findViewById(ViewIds.loginCloseButton).isShown());
		assertEquals("Help", text(dialog, ViewIds.loginHelpButton));
		FromStart.assertWhole(dialog.findViewById(ViewIds.loginHelpButton));
		FromStart.touchControl(dialog.findViewById(ViewIds.loginHelpButton));
		assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Sign in with"));
		assertTrue(PopupManager.getCurrent() instanceof LoginDialog);

		field(dialog, ViewIds.usernameInput).setText("ann");
		field(dialog, ViewIds.loginPasswordInput).setText("secret1");
		View login = dialog.findViewById(ViewIds.loginSubmitButton);
		assertEquals("Login", text(dialog, ViewIds.loginSubmitButton));
		FromStart.assertWhole(login);
		FromStart.touchControl(login);
		assertTrue(StartHarness.runUntil(() -> StartHarness.mainScreenShown(activity), 60000));

		// Settings: Register binds an email, after which Account opens the account form, whose
		// fields say what to type.
		FromStart.touchControl(activity.findViewById(ViewIds.infoCloseButton));
		SettingsPage settings = FromStart.menuItem(HelpMenuItem.selectedIndex, SettingsPage.class);
		RegisterPage page = FromStart.click(settings.rootView.findViewById(ViewIds.registerButton), RegisterPage.class);
		page.emailField.setText("ann@example.com");
		page.passwordField.setText("secret1");
		page.confirmPasswordField.setText("secret1");
		FromStart.touchControl(page.rootView.findViewById(ViewIds.registerSubmitButton));
		assertTrue(StartHarness.runUntil(() -> "ann@example.com".equals(GlobalConfig.language), 10000));
		while (PopupManager.isShown()) {
			PopupManager.hide();
			FromStart.idle(300);
		}
		settings = FromStart.menuItem(HelpMenuItem.selectedIndex, SettingsPage.class);
		RegisterView form = FromStart.click(settings.rootView.findViewById(ViewIds.accountButton), RegisterView.class);
		assertEquals("Email", String.valueOf(form.emailInput.getHint()));
		assertEquals("Password", String.valueOf(form.passwordInput.getHint()));
		assertEquals("Confirm password", String.valueOf(form.confirmInput.getHint()));
	}
}
