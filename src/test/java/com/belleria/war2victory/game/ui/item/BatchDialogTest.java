/*
 * Checks that the batch dialog's seek listener caps the chosen count at what the item holds, and
 * turns the confirm button off at zero.
 */
package com.belleria.war2victory.game.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.protocol.message.ArmyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatchDialogTest {

	@Test
	public void aBatchCountAboveWhatIsOwnedIsCutToItAndZeroDisablesConfirm() {
		GameActivity activity = UiTestSupport.useTestActivity();
		ArmyInfo item = new ArmyInfo();
		item.name = "Scroll";
		item.description = "A scroll";
		item.icon = "1";
		item.count = 4;
		item.value = 250;
		BatchDialog dialog = new BatchDialog(activity, null, item);
		// Two bare TextViews are enough here, since the test reads only the dialog's count and its
		// confirm button.
		BatchSeekListener seek = new BatchSeekListener(dialog, new TextView(activity), new TextView(activity), 250);

		// 9 is more than the 4 held, so the dialog's count is cut to 4, and confirm stays enabled.
		seek.onValueChanged(9);
		assertEquals(4L, dialog.count);
		assertTrue(dialog.confirmButton.isEnabled());

		// A count of zero leaves nothing to use, so confirm is disabled.
		seek.onValueChanged(0);
		assertFalse(dialog.confirmButton.isEnabled());
	}
}
