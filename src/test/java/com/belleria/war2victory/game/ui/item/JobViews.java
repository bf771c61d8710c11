package com.belleria.war2victory.game.ui.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.dialog2.TwoChoicePopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupContent;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.server.StandInGameServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared by the item, treasure, trade, exchange and market screen tests: a data folder holding a
 * copy of stubs/server-data, the texts under a view, and the first button of the popup on screen.
 */
public final class JobViews {

	/**
	 * Copies every reply file of stubs/server-data into dataDir, so a test's own replies change
	 * only its copy.
	 */
	public static void copyServerData(File dataDir) throws Exception {
		for (File f : new File(StandInGameServer.DATA_DIR).listFiles()) {
			Files.copy(f.toPath(), new File(dataDir, f.getName()).toPath());
		}
	}

	/**
	 * The texts of every TextView under view (a PopupView's whole window).
	 */
	public static List<String> texts(View view) {
		if (view instanceof PopupView) {
			view = ((PopupView) view).rootView;
		}
		List<String> result = new ArrayList<>();
		collect(view, result);
		return result;
	}

	private static void collect(View view, List<String> texts) {
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/**
	 * The first ListView under view (a PopupView's whole window), or null.
	 */
	public static ListView list(View view) {
		if (view instanceof PopupView) {
			view = ((PopupView) view).rootView;
		}
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				ListView found = list(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The texts of the message popup on screen.
	 */
	public static List<String> popupTexts() {
		return texts(PopupManager.getCurrent().mainView);
	}

	/**
	 * Presses the first button of the message popup on screen and closes it, as its button does.
	 */
	public static void pressFirst() {
		PopupContent popup = PopupManager.getCurrent();
		View button = popup instanceof MessagePopup ? ((MessagePopup) popup).getFirstButton()
				: ((TwoChoicePopup) popup).getFirstButton();
		button.findViewById(ViewIds.h).performClick();
	}

	private JobViews() {
	}
}
