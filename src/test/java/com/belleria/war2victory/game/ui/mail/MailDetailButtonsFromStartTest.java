package com.belleria.war2victory.game.ui.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.QuitMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.request.MailMessage;
import com.belleria.war2victory.net.request.ReinforceMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, a mail's detail buttons read what they do and each takes a finger at its centre:
 * Reply and Forward fill the compose tab, whose fields show what is typed; Sender opens the
 * sender's profile, where Write mail opens a mail to them; Delete sends the mail's id (9003).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MailDetailButtonsFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** Touches the first mail of the inbox and returns its detail page. */
    private static MailDetailPage open(MailWindow mail) throws Exception {
        FromStart.tab(mail, 0);
        FromStart.touch(UiTestSupport.find(mail.getCurrentTab().getView(), ListView.class).getChildAt(0));
        return FromStart.await(MailDetailPage.class);
    }

    /** Touches the button after checking its label. */
    private static void press(PopupView window, int id, String label) throws Exception {
        Button button = (Button) window.rootView.findViewById(id);
        assertEquals(label, button.getText().toString());
        FromStart.touchControl(button);
    }

    @Test
    public void eachDetailButtonDoesWhatItReads() throws Exception {
        FromStart.mainScreen();
        MailWindow mail = FromStart.menuItem(QuitMenuItem.selectedIndex, MailWindow.class);
        MailComposeDialog compose = (MailComposeDialog) mail.getTab(3);
        MailMessage shown = (MailMessage) NetworkManager.getInstance().createRequest(9002);

        MailDetailPage page = open(mail);
        // the profile's buttons, which this page doesn't wire, don't show
        for (int id : new int[] { ViewIds.mailWriteButton, ViewIds.mailDeleteButton, ViewIds.mailReportButton }) {
            assertFalse(page.rootView.findViewById(id).isShown());
        }
        press(page, ViewIds.mailAcceptRequest, "Reply");
        assertEquals(3, mail.getSelectedIndex());
        assertEquals(shown.sender, compose.nameInput.getText().toString());
        press(open(mail), ViewIds.mailRejectRequest, "Forward");
        assertEquals(shown.body, compose.extraInput.getText().toString());
        for (EditText field : new EditText[] { compose.nameInput, compose.contentInput, compose.extraInput }) {
            field.setText("");
            FromStart.touchControl(field);
            // empty, the field is wide enough for the line typed next
            assertTrue(field.getPaint().measureText("Truce until the harvest is in")
                    <= field.getWidth() - field.getTotalPaddingLeft() - field.getTotalPaddingRight());
            field.setText("Truce until the harvest is in");
        }

        press(open(mail), ViewIds.mailClaimAttachment, "Delete");
        assertEquals(shown.rewardAmount, ((ReinforceMessage) NetworkManager.getInstance().createRequest(9003)).ids[0]);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() == mail, 5000));

        press(open(mail), ViewIds.mailAcceptAttachment, "Sender");
        MailDetailPanel sender = FromStart.await(MailDetailPanel.class);
        // the sender's rank, faction, values and message show whole, under his badge
        for (int id : new int[] { ViewIds.mailRankNameText, ViewIds.mailFactionText, ViewIds.mailPowerText,
                ViewIds.mailCountText, ViewIds.mailTimeText, ViewIds.mailContentText }) {
            FromStart.assertWhole(sender.rootView.findViewById(id));
        }
        for (int id : new int[] { ViewIds.mailAcceptAttachment, ViewIds.mailClaimAttachment,
                ViewIds.mailAcceptRequest, ViewIds.mailRejectRequest }) {
            assertFalse(sender.rootView.findViewById(id).isShown());
        }
        press(sender, ViewIds.mailWriteButton, "Write mail");
        MailWindow toSender = FromStart.await(MailWindow.class);
        assertEquals(sender.mail.text, ((MailComposeDialog) toSender.getTab(3)).nameInput.getText().toString());
    }
}
