package com.belleria.war2victory.game.ui.exchange;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.troop.TaskEventHandler;
import com.belleria.war2victory.game.ui.troop.TaskWindow;
import com.belleria.war2victory.net.NetworkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The prize exchange, from the start: tapping a hidden slot shows the prize the 22004 reply names,
 * and a second later that slot flashes without a crash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PrizeFlashJobTest {

	@After
	public void tearDown() throws Exception {
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	@Test
	public void thePrizeFlashesWithoutACrash() throws Exception {
		// The task list with the exchange mission (50000) and one other.
		Files.write(StartHarness.replyFile(22001).toPath(),
				"int 2\nint 50000\nstring Exchange\nint 10\nstring Daily\n".getBytes(StandardCharsets.UTF_8));
		StartHarness.mainScreen();
		// Nothing in the program sends 22001: the task window's chain is started as its handler would be.
		NetworkManager.getInstance().sendByIdsFlagged(false, new TaskEventHandler(), 22001);
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TaskWindow, 10000));
		final ExchangePanel tab = (ExchangePanel) ((TaskWindow) PopupView.getTopPopup()).getCurrentTab();
		ViewGroup rows = (ViewGroup) tab.getView().findViewById(ViewIds.AD);

		View hidden = ((ViewGroup) rows.getChildAt(0)).getChildAt(5);
		assertTrue(hidden.isShown());
		FromStart.touchControl(hidden);
		// The slot shows the prize of the reply, and a second later flashes.
		assertTrue(StartHarness.runUntil(() -> UiTestSupport.texts(hidden).contains("name_2"), 10000));
		final View flash = hidden.findViewById(ViewIds.lX);
		assertTrue(StartHarness.runUntil(() -> flash.isShown(), 3000));
		Drawable background = flash.getBackground();
		// Set by the flash task before it starts the animation.
		assertTrue(background instanceof AnimationDrawable && ((AnimationDrawable) background).isOneShot());
		StartHarness.runUntil(() -> false, 1000);
	}
}
