package com.belleria.war2victory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.info.OnDoneListener;
import com.belleria.war2victory.game.ui.info.UpdateDialog;
import com.belleria.war2victory.game.ui.mainui.menu.HelpMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.settings.SettingsPage;
import com.belleria.war2victory.notify.NotificationHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The settings and login screens, reached from the main screen as the program reaches them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SettingsScreensTest {

    @After
    public void tearDown() throws Exception {
        // Lets the splash's last post (ShowGameTipTask) run here rather than in a later test.
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    /** The settings menu item opens the settings page; its toggles are saved for the next start. */
    @Test
    public void settingsTogglesAreSaved() throws Exception {
        final GameActivity activity = StartHarness.mainScreen();
        new HelpMenuItem(activity).onSelect();
        final View page = PopupView.container;

        ((CheckBox) page.findViewById(ViewIds.musicCheckBox)).setChecked(false);
        ((CheckBox) page.findViewById(ViewIds.soundEffectCheckBox)).setChecked(false);
        // Notifications start off (key "7" defaults to false).
        ((CheckBox) page.findViewById(ViewIds.notificationCheckBox)).setChecked(true);

        assertFalse(SettingsPage.isSoundVolumeOn());
        assertFalse(SettingsPage.isSoundEffectOn());
        assertTrue(activity.getSharedPreferences("setting", 0).getBoolean("7", false));
        assertTrue(NotificationHelper.notificationsEnabled);
    }

    /** Closing an optional update offer remembers the day and lets the start go on. */
    @Test
    public void closingAnOptionalUpdateRemembersTheDay() throws Exception {
        final GameActivity activity = StartHarness.mainScreen();
        final List<String> done = new ArrayList<String>();
        final UpdateDialog dialog = new UpdateDialog(activity, false, "A new version", "1.1",
                "http://127.0.0.1:1/update.apk", new OnDoneListener() {
                    @Override
                    public void onDone() {
                        done.add("done");
                    }
                });
        dialog.showNow();
        FromStart.idle(500);
        FromStart.touchControl(dialog.closeButton);
        assertEquals(1, done.size());
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                activity.getSharedPreferences("setting", 0).getInt("10", -1));
    }

    /** The info page shows the server's notice (13001) in its web view. */
    @Test
    public void infoPageShowsTheServersNotice() throws Exception {
        StartHarness.mainScreen();
        GameActivity.showInfoDialog();
        final WebView web = (WebView) PopupView.container.findViewById(ViewIds.infoWebView);
        final String shown = org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(shown.contains("text_1"));
    }
}
