package com.belleria.war2victory.game.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.ListRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Typing a count: a value over the maximum is not sent and the count controls come back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class TroopCountDialogTest {

    @Test
    public void countOverTheMaximumIsNotSent() {
        GameActivity activity = UiTestSupport.useTestActivity();
        ListRequest troops = (ListRequest) NetworkManager.getInstance().createRequest(5014);
        troops.code = 2;
        troops.version = 5;
        troops.setMode(2);

        TroopCountDialog dialog = new TroopCountDialog(activity);
        dialog.countButton.performClick();
        dialog.inputField.setText("9");
        dialog.confirmButton.performClick();

        // Nothing was sent: the shared 5014 request still asks for page 2, and the field is cleared.
        assertEquals(2, troops.buildPayload().toByteArray()[7]);
        assertEquals("", dialog.inputField.getText().toString());
        assertEquals(View.VISIBLE, dialog.countButton.getVisibility());
    }
}
