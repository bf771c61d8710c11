package com.belleria.war2victory.game.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.feedback.FeedbackPage;
import com.belleria.war2victory.game.ui.item.ItemDetailDialog;
import com.belleria.war2victory.game.ui.item.RewardDialog;
import com.belleria.war2victory.game.ui.mail.MailWindow;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.mainui.menu.ArmyMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.HelpMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.QuitMenuItem;
import com.belleria.war2victory.game.ui.settings.SettingsPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, with real touches, windows close by their own close button and go back by their
 * back button, which show whole in the title bar beside the title: the settings window, whose
 * button that opens the feedback page reads Feedback (9006), the feedback page's back, the mail
 * window, and the item window with an item's detail and its back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WindowButtonsTouchFromStartTest {

	@After
	public void tearDown() throws Exception {
		FromStart.idle(3000);
		StartHarness.reset();
	}

	/** Touches the main menu's item at index; the window of type it opens. */
	private static <T> T menu(int index, Class<T> type) throws Exception {
		FromStart.touch(MainUiManager.getInstance().menu.getItemView(index));
		return FromStart.await(type);
	}

	/** The window's close and back buttons lie in its title bar, beside the title, not over it. */
	private static void assertTitleBarButtons(PopupView window) {
		View title = window.rootView.findViewById(ViewIds.titleText);
		View back = window.rootView.findViewById(ViewIds.backButton);
		assertTrue(PopupLayoutsFromStartTest.onScreen(window.closeButton));
		assertTrue(window.closeButton.getLeft() >= title.getRight());
		assertTrue(window.closeButton.getWidth() >= 40 && window.closeButton.getHeight() >= 40);
		if (back.isShown()) {
			assertTrue(back.getRight() <= title.getLeft());
			assertTrue(back.getWidth() >= 40 && back.getHeight() >= 40);
		}
	}

	@Test
	public void windowsCloseAndGoBackByTheirButtons() throws Exception {
		GameActivity activity = FromStart.mainScreen();

		SettingsPage settings = menu(HelpMenuItem.selectedIndex, SettingsPage.class);
		assertTitleBarButtons(settings);
		// the version check's button and the three toggles say what they are
		int[] ids = { ViewIds.switchAccountButton, ViewIds.notificationCheckBox, ViewIds.musicCheckBox, ViewIds.soundEffectCheckBox };
		String[] labels = { "Check for updates", "Notifications", "Music", "Sound effects" };
		for (int i = 0; i < ids.length; i++) {
			TextView control = (TextView) settings.contentFrame.findViewById(ids[i]);
			assertEquals(labels[i], control.getText().toString());
			FromStart.assertWhole(control);
		}
		TextView feedback = UiTestSupport.button(settings.contentFrame, ViewIds.closeButton);
		assertEquals("Feedback", feedback.getText().toString());
		FromStart.touch(feedback);
		FeedbackPage page = FromStart.await(FeedbackPage.class);
		assertTitleBarButtons(page);
		FromStart.touch(page.rootView.findViewById(ViewIds.backButton));
		assertSame(settings, PopupView.getTopPopup());
		FromStart.touch(settings.closeButton);
		assertFalse(PopupView.isPopupShown());

		MailWindow mail = menu(QuitMenuItem.selectedIndex, MailWindow.class);
		assertTitleBarButtons(mail);
		FromStart.touch(mail.closeButton);
		assertFalse(PopupView.isPopupShown());

		// The menu's item window (its menu entry is the main screen's, clicked as ControlLabelsFromStartTest does).
		RewardDialog items = FromStart.menuItem(ArmyMenuItem.selectedIndex, RewardDialog.class);
		FromStart.touch(UiTestSupport.findText(activity.getWindow().getDecorView(), "North Mine"));
		ItemDetailDialog item = FromStart.await(ItemDetailDialog.class);
		assertTitleBarButtons(item);
		FromStart.touch(item.rootView.findViewById(ViewIds.backButton));
		assertSame(items, PopupView.getTopPopup());
		FromStart.touch(items.closeButton);
		assertFalse(PopupView.isPopupShown());
	}
}
