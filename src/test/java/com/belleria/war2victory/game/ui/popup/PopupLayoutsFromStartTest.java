package com.belleria.war2victory.game.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mail.MailWindow;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.mainui.menu.HelpMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.QuitMenuItem;
import com.belleria.war2victory.game.ui.settings.SettingsPage;
import com.belleria.war2victory.net.GlobalConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The popup frame and list layouts as windows opened from the main menu lay them out: the mail
 * window's boxes show their rows and hide the empty text, and the settings page shows no detail
 * button and, in this build, no account section, with its buttons and check boxes in rows on
 * screen. Also the checks the other from-the-start layout tests share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PopupLayoutsFromStartTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    static void menu(int index) {
        MainUiManager.getInstance().menu.getItemView(index).performClick();
    }

    /** Runs the looper until a window of the class is on top and laid out. */
    static PopupView open(Class<?> window) throws Exception {
        assertTrue(StartHarness.runUntil(() -> window.isInstance(PopupView.getTopPopup())
                && PopupView.getTopPopup().rootView.getHeight() > 0, 20000));
        return PopupView.getTopPopup();
    }

    public static boolean onScreen(View view) {
        return view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect());
    }

    /** The tab strip has its own height, and the page, with its list's rows, the rest. */
    static ListView assertPageShown(TabHostWindow window) {
        assertTrue(onScreen(window.getTabScrollView()));
        assertTrue(onScreen(window.getTabContainer().getChildAt(0)));
        View page = window.getCurrentTab().getView();
        assertTrue(onScreen(page));
        ListView list = UiTestSupport.find(page, ListView.class);
        assertTrue(list.getChildCount() > 0);
        assertTrue(onScreen(list.getChildAt(0)));
        return list;
    }

    @Test
    public void theMailWindowShowsEachBoxsMailsAndNotItsEmptyText() throws Exception {
        GameActivity activity = StartHarness.mainScreen();

        menu(QuitMenuItem.selectedIndex);
        MailWindow mail = (MailWindow) open(MailWindow.class);

        assertEquals(2, assertPageShown(mail).getChildCount());
        assertTrue(onScreen(mail.rootView.findViewById(ViewIds.mailPrevPage)));
        assertFalse(StartHarness.shownTexts(activity).contains(activity.getString(StringIds.mailListEmpty)));
        for (int box = 1; box < 3; box++) {
            FromStart.tab(mail, box);
            assertEquals(Arrays.asList(2), FromStart.listRows(mail.rootView));
        }
    }

    @Test
    public void theSettingsPageShowsNoDetailButtonAndNoAccountSection() throws Exception {
        StartHarness.mainScreen();
        assertFalse(GlobalConfig.useSsl);

        menu(HelpMenuItem.selectedIndex);
        PopupView settings = open(SettingsPage.class);

        assertFalse(settings.rootView.findViewById(ViewIds.detailButton).isShown());
        assertFalse(settings.rootView.findViewById(ViewIds.registerButton).isShown());
        assertFalse(settings.rootView.findViewById(ViewIds.loginButton).isShown());
        assertFalse(settings.rootView.findViewById(ViewIds.accountButton).isShown());
        assertTrue(onScreen(settings.rootView.findViewById(ViewIds.refreshButton)));
        assertTrue(onScreen(settings.rootView.findViewById(ViewIds.soundEffectCheckBox)));
    }
}
