package com.belleria.war2victory.game.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.dialog2.TwoChoicePopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupContent;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.server.StandInGameServer;
import com.socket.tcp.client.io.PacketBuffer;

import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Shared by the screen tests: a GameActivity with the popup frames installed on its main layout
 * as GameActivity.onCreate does, optionally served by the stand-in game server, and waiting on
 * the socket threads while the main looper runs; and the finders, reply-file copies and sent-request
 * readers the screen tests share.
 */
public final class UiTestSupport {

	public static class TestActivity extends GameActivity {
	}

	/**
	 * Sets GameActivity.instance to a new activity and installs the popup frames on its main layout.
	 */
	public static GameActivity useTestActivity() {
		GameActivity.instance = Robolectric.buildActivity(TestActivity.class).get();
		installPopups();
		return GameActivity.instance;
	}

	/**
	 * Connects to a stand-in game server serving dataDir (the session also sets
	 * GameActivity.instance) and installs the popup frames.
	 */
	public static StandInServerSession open(File dataDir) throws Exception {
		StandInServerSession session = new StandInServerSession(dataDir);
		installPopups();
		return session;
	}

	/**
	 * Inflates the main layout and installs the window and popup frames on it; returns its root.
	 */
	public static View installPopups() {
		GameActivity activity = GameActivity.instance;
		View root = LayoutInflater.from(activity).inflate(LayoutIds2.gameMain, null);
		PopupView.install(activity, (FrameLayout) root.findViewById(ViewIds.windowContainer),
				root.findViewById(ViewIds.windowMask));
		// A popup an earlier test left open would keep later ones from showing.
		PopupManager.hide();
		PopupView.clearTop();
		PopupManager.instance = null;
		PopupManager.init(root.findViewById(ViewIds.popupMask),
				(ViewGroup) root.findViewById(ViewIds.popupContainer));
		return root;
	}

	/**
	 * Runs the main looper until the condition holds, for at most 5 seconds.
	 */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/**
	 * The first view of type under root (root itself included), or null.
	 */
	public static <T extends View> T find(View root, Class<T> type) {
		return type.cast(first(root, type::isInstance));
	}

	/**
	 * The first Button with the given id under root, or null.
	 */
	/** The first shown TextView under view whose text is text, or null. */
	public static View findText(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static Button button(View root, int id) {
		return (Button) first(root, view -> view instanceof Button && view.getId() == id);
	}

	/**
	 * The texts of every TextView under root (a PopupView's whole window), in layout order.
	 */
	public static List<String> texts(View root) {
		if (root instanceof PopupView) {
			root = ((PopupView) root).rootView;
		}
		List<String> texts = new ArrayList<>();
		collectTexts(root, texts);
		return texts;
	}

	private static void collectTexts(View view, List<String> texts) {
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}

	private static View first(View view, Predicate<View> wanted) {
		if (wanted.test(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = first(group.getChildAt(i), wanted);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Copies the reply files of the given protocol ids from stubs/server-data into dataDir.
	 */
	public static void copyReplies(File dataDir, int... ids) throws Exception {
		for (int id : ids) {
			Files.copy(new File(StandInGameServer.DATA_DIR, id + ".txt").toPath(),
					new File(dataDir, id + ".txt").toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * Copies every reply file of stubs/server-data into dataDir.
	 */
	public static void copyAllReplies(File dataDir) throws Exception {
		for (File f : new File(StandInGameServer.DATA_DIR).listFiles()) {
			Files.copy(f.toPath(), new File(dataDir, f.getName()).toPath());
		}
	}

	/**
	 * The lines of the stubs/server-data reply file of id, without comments and blank lines.
	 */
	public static String[] stubReply(int id) throws Exception {
		return Files.readAllLines(new File(StandInGameServer.DATA_DIR, id + ".txt").toPath()).stream()
				.filter(l -> !l.startsWith("#") && !l.trim().isEmpty()).toArray(String[]::new);
	}

	/**
	 * The payload of the cached request of id, as it was last sent.
	 */
	public static PacketBuffer sent(int id) {
		return new PacketBuffer(NetworkManager.getInstance().createRequest(id).buildPayload().toByteArray());
	}

	/**
	 * The payload of the cached request of id read as UTF-8 text.
	 */
	public static String sentText(int id) {
		return new String(NetworkManager.getInstance().createRequest(id).buildPayload().toByteArray(),
				StandardCharsets.UTF_8);
	}

	/**
	 * The value of the named field declared by owner's class.
	 */
	public static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/**
	 * Presses the first button of the message or two-choice popup on screen.
	 */
	public static void pressFirst() {
		PopupContent popup = PopupManager.getCurrent();
		View button = popup instanceof MessagePopup ? ((MessagePopup) popup).getFirstButton()
				: ((TwoChoicePopup) popup).getFirstButton();
		button.findViewById(ViewIds.h).performClick();
	}

	/**
	 * The texts of the message popup on screen.
	 */
	public static List<String> popupTexts() {
		return texts(PopupManager.getCurrent().mainView);
	}

	/**
	 * The message text of the popup on screen, or null when none shows one.
	 */
	public static String shownMessage() {
		if (PopupManager.getCurrent() == null || PopupManager.getCurrent().mainView == null) {
			return null;
		}
		TextView text = (TextView) PopupManager.getCurrent().mainView.findViewById(ViewIds.messageText);
		return text == null ? null : text.getText().toString();
	}

	/**
	 * The text of the TextView id in the window on top.
	 */
	public static String popupText(int id) {
		return ((TextView) PopupView.getTopPopup().rootView.findViewById(id)).getText().toString();
	}

	private UiTestSupport() {
	}
}
