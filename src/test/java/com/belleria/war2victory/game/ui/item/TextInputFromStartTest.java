/*
 * Opens the army menu item's window from the start and touches its open-input button. The test
 * then checks the text dialog that comes up: exactly one shown field, whole on screen with the
 * hint Code, whose typed text is what OK sends in request 7003.
 */
package com.belleria.war2victory.game.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.ArmyMenuItem;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * From the start, the Items window's Open shows the text dialog with one field, its hint Code; the
 * code typed in it is what its OK sends (7003).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TextInputFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /**
     * Walks the view tree depth first and adds each shown EditText. For a view that is not a
     * ViewGroup the loop condition fails at once, so leaves end the recursion.
     */
    private static void fields(View view, List<EditText> found) {
        if (view instanceof EditText && view.isShown()) {
            found.add((EditText) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            fields(((ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    public void theOneFieldsTextIsSent() throws Exception {
        FromStart.mainScreen();
        FromStart.menuItem(ArmyMenuItem.selectedIndex, RewardDialog.class);
        View open = FromStart.firstShown(PopupView.getTopPopup().rootView, ViewIds.openInputButton);
        FromStart.assertWhole(open);
        FromStart.touchControl(open);
        // The dialog is reached through PopupManager rather than the popup stack, so it is fetched
        // with getCurrent.
        assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof TextInputDialog, 5000));
        TextInputDialog dialog = (TextInputDialog) PopupManager.getCurrent();

        List<EditText> shown = new ArrayList<EditText>();
        fields(dialog.mainView, shown);
        // Hidden fields are skipped by isShown, so fields the dialog keeps gone do not count
        // toward the one.
        assertEquals(1, shown.size());
        FromStart.assertWhole(shown.get(0));
        assertEquals("Code", String.valueOf(shown.get(0).getHint()));
        shown.get(0).setText("GIFT1");
        View ok = dialog.getFirstButton().findViewById(ViewIds.h);
        FromStart.assertWhole(ok);
        FromStart.touchControl(ok);
        // Reads the first string of the 7003 payload; the typed "GIFT1" must come back unchanged.
        assertEquals("GIFT1", UiTestSupport.sent(7003).readString("UTF-8"));
    }
}
