package com.belleria.war2victory.game.ui.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.QuitMenuItem;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, the mail window's second and third boxes by touch: the bar under the list shows
 * whole and labelled; the page number opens the page entry (the typed page field takes the row's
 * room) and Cancel closes it; Select shows Select all, Delete and Cancel selection; Cancel selection
 * goes back, and Delete of all the box's mails, confirmed, sends them (9003).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MailBoxBarFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** The shown button with the id, whole on the screen and labelled text. */
    private static Button labelled(View root, int id, String text) {
        Button button = (Button) FromStart.firstShown(root, id);
        FromStart.assertWhole(button);
        assertEquals(text, button.getText().toString());
        return button;
    }

    /** Every shown button under view is whole on the screen and labelled. */
    private static void assertButtonsWhole(View view) {
        if (view instanceof Button && view.isShown()) {
            FromStart.assertWhole(view);
            assertFalse(((Button) view).getText().toString().trim().isEmpty());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertButtonsWhole(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void theBoxBarPagesSelectsAndDeletesByTouch() throws Exception {
        FromStart.mainScreen();
        MailWindow mail = FromStart.menuItem(QuitMenuItem.selectedIndex, MailWindow.class);
        for (int box = 1; box <= 2; box++) {
            FromStart.touch(mail.getTabContainer().getChildAt(box));
            View root = mail.rootView;
            Button page = (Button) FromStart.firstShown(root, ViewIds.qR);
            View bar = (View) page.getParent();
            assertButtonsWhole(bar);
            labelled(bar, ViewIds.qT, "Previous");
            labelled(bar, ViewIds.qU, "Next");
            assertFalse(bar.findViewById(ViewIds.qS).isShown());

            FromStart.touchControl(page);
            EditText field = (EditText) bar.findViewById(ViewIds.qS);
            FromStart.assertWhole(field);
            assertTrue(field.getWidth() >= 88);
            labelled(bar, ViewIds.qQ, "Go");
            assertButtonsWhole(bar);
            FromStart.touchControl(labelled(bar, ViewIds.qP, "Cancel"));
            assertFalse(field.isShown());
            assertTrue(page.isShown());

            FromStart.touchControl(labelled(bar, ViewIds.qI, "Select"));
            labelled(bar, ViewIds.qV, "Select all");
            labelled(bar, ViewIds.qy, "Delete");
            assertButtonsWhole(bar);
            if (box == 1) {
                FromStart.touchControl(labelled(bar, ViewIds.qJ, "Cancel selection"));
                assertTrue(bar.findViewById(ViewIds.qI).isShown());
                assertFalse(bar.findViewById(ViewIds.qy).isShown());
            } else {
                FromStart.touchControl(bar.findViewById(ViewIds.qV));
                FromStart.touchControl(bar.findViewById(ViewIds.qy));
                assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof DeleteConfirmPage, 10000));
                FromStart.touch(((ViewGroup) GameActivity.instance.findViewById(ViewIds.ld)).getChildAt(0)
                        .findViewById(ViewIds.h));
                PacketBuffer delete = UiTestSupport.sent(9003);
                assertEquals(2, delete.readByte());
                assertEquals(2, delete.readInt());
            }
        }
    }
}
