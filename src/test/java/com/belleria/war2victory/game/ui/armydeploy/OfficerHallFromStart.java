package com.belleria.war2victory.game.ui.armydeploy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.officer2.army.ArmyTabDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;

import java.nio.file.Files;
import java.util.Arrays;

/**
 * From the start to the officers' hall (city building 10) and an officer's window: the stand-in
 * city has no hall, so its first slot is made one; a tap on it and the menu's enter
 * (CityMenu.openCity) open the hall, whose first tab shows the officer cards of 11027.
 */
public final class OfficerHallFromStart {

	private OfficerHallFromStart() {
	}

	public static GameActivityMI hall() throws Exception {
		GameActivityMI activity = StartHarness.mainScreen();
		CityBuilding slot = (CityBuilding) activity.getGameState().getCityLayer().items[0];
		slot.data.itemId = 10;
		slot.onTap(0);
		CityMenu.openCity();
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof OfficerPanel, 20000));
		return activity;
	}

	/** The hall, then a click on the card of the officer named name: his army tabs. */
	public static ArmyTabDialog officer(String name) throws Exception {
		// The shipped 11042 names pending kinds outside 1-3 (the reply data's issue): this run's
		// copy names kinds 1 and 2.
		Files.write(StartHarness.replyFile(11042).toPath(), Arrays.asList("int 2", "int 1", "int 11", "string Bow",
				"long 60000", "int 2", "int 13", "string Pike", "long 90000"));
		GameActivityMI activity = hall();
		click(activity, name);
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof ArmyTabDialog, 20000));
		return (ArmyTabDialog) PopupView.getTopPopup();
	}

	/** A finger on the nearest clickable view holding the first shown text equal to text. */
	public static void click(GameActivity activity, String text) {
		View view = UiTestSupport.findText(activity.getWindow().getDecorView(), text);
		assertTrue(text, view != null);
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		StartHarness.touch(activity, view);
		shadowOf(Looper.getMainLooper()).idle();
	}

}
