/*
 * Builds a GameSeekBar with the range 0 to 50 and enters counts through its number dialog. Each
 * confirmed entry sets the bar's value and is passed to the listener, and an entry above the range
 * is held to the maximum.
 */
package com.belleria.war2victory.game.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.layout.dialog.NumberInputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The count bar of the count screens (as the assign dialog's slot rows build it): its info icon
 * asks for a number, which moves the bar within its range.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameSeekBarTest {

	@Test
	public void aTypedCountMovesTheBarAndIsHeldToItsMaximum() {
		// This sets GameActivity.instance, which the bar and the popup manager are given or rely
		// on.
		UiTestSupport.useTestActivity();
		// A one-element array lets the lambda store the reported value, because a lambda cannot
		// assign a local variable.
		final long[] reported = new long[1];
		GameSeekBar bar = new GameSeekBar(GameActivity.instance, value -> reported[0] = value, 0, 50);

		bar.findViewById(ViewIds.seek_info_icon).performClick();
		NumberInputDialog input = (NumberInputDialog) PopupManager.getCurrent();
		((EditText) input.mainView.findViewById(ViewIds.numberEditText)).setText("20");
		// Confirming the dialog applies the typed text to the bar.
		input.getFirstButton().findViewById(ViewIds.h).performClick();
		assertEquals(20, bar.getValue());
		assertEquals(20, reported[0]);

		bar.findViewById(ViewIds.seek_info_icon).performClick();
		input = (NumberInputDialog) PopupManager.getCurrent();
		((EditText) input.mainView.findViewById(ViewIds.numberEditText)).setText("80");
		input.getFirstButton().findViewById(ViewIds.h).performClick();
		// 80 lies beyond the maximum of 50, so the bar settles at 50.
		assertEquals(50, bar.getValue());
	}
}
