/*
 * Builds a bare activity and the popup layer, then presses send on a ComposeMessageDialog whose
 * body is only spaces. The test checks that a popup is shown carrying the empty-body hint.
 * tearDown hides that popup and clears PopupManager.instance, so the next test starts with no
 * popup manager.
 */
package com.belleria.war2victory.game.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Composing a message: the send button refuses an empty body and says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class ComposeMessageDialogTest {

    private View root;

    @Before
    public void setUp() {
        // GameActivity.instance is set before the popups are installed and before the dialog below
        // is built against it.
        GameActivity.instance = Robolectric.buildActivity(UiTestSupport.TestActivity.class).get();
        // The returned root is where the hint popup's message text is looked up.
        root = UiTestSupport.installPopups();
    }

    @After
    public void tearDown() {
        PopupManager.hide();
        // Clearing the instance keeps a popup manager from this test from being seen by the next
        // one.
        PopupManager.instance = null;
    }

    @Test
    public void sendWithEmptyBodyShowsTheBodyHint() {
        // The dialog is built with null as its second argument.
        ComposeMessageDialog dialog = new ComposeMessageDialog(GameActivity.instance, null);
        ((EditText) dialog.rootView.findViewById(ViewIds.subjectEdit)).setText("Alliance");
        ((EditText) dialog.rootView.findViewById(ViewIds.bodyEdit)).setText("   ");

        // The body holds three spaces, so the press counts as having an empty body.
        dialog.rootView.findViewById(ViewIds.sendButton).performClick();

        // The refusal is judged by a popup being shown with the bodyEmptyHint string as its
        // message.
        assertTrue(PopupManager.isShown());
        assertEquals(GameActivity.instance.getString(StringIds.bodyEmptyHint),
                ((TextView) root.findViewById(ViewIds.messageText)).getText().toString());
    }
}
