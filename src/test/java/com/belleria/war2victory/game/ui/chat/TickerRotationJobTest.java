package com.belleria.war2victory.game.ui.chat;

import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's chat ticker, from the start: with the two broadcasts of 13002 its top line
 * rotates through both, back to the first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TickerRotationJobTest {

	@After
	public void tearDown() throws Exception {
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	@Test
	public void theTickerRotatesThroughBothBroadcasts() throws Exception {
		StartHarness.mainScreen();
		final ChatTicker ticker = MainUiManager.getInstance().chatView;
		// Every text the top line is given, in order. (Robolectric's ViewAnimator shadow keeps its
		// own index, so the switcher's current view does not follow what it shows.)
		final List<String> shown = new ArrayList<String>();
		for (int i = 0; i < ticker.topSwitcher.getChildCount(); i++) {
			((TextView) ticker.topSwitcher.getChildAt(i)).addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
					shown.add(s.toString());
				}

				public void afterTextChanged(Editable s) {
				}
			});
		}
		// The line advances every sixth tick of about a second of the looper's clock.
		assertTrue(StartHarness.runUntil(() -> {
			int second = shown.indexOf("Double harvest this weekend");
			return second >= 0 && shown.subList(second, shown.size()).contains("Castle festival tonight");
		}, 60000));
	}
}
