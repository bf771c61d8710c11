package com.belleria.war2victory.game.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;
import com.belleria.war2victory.net.GlobalConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Test support for screens opened from the start against the stand-in server's own replies
 * (stubs/server-data): the main screen, clicks on shown views, and the rows a screen shows. The
 * main UI is built once per run, so each such test class holds one test.
 */
public final class FromStart {

    private FromStart() {
    }

    /** The main screen, with the information page the login opens closed as a player would. */
    public static GameActivityMI mainScreen() throws Exception {
        GameActivityMI activity = StartHarness.mainScreen();
        View close = activity.findViewById(ViewIds.infoCloseButton);
        if (close != null && close.isShown()) {
            touchControl(close);
        }
        idle(500);
        return activity;
    }

    public static void idle(long millis) throws Exception {
        StartHarness.runUntil(() -> false, millis);
    }

    /** A view of the main screen's main UI. */
    public static View mainView(int id) {
        return MainUiManager.getInstance().menu.getItemView(0).getRootView().findViewById(id);
    }

    /** Touches the control, which must be shown, and runs until a popup of type is on top; returns it. */
    public static <T> T click(View view, Class<T> type) throws Exception {
        touchControl(view);
        return await(type);
    }

    /** Runs until a popup of type is on top; returns it. */
    public static <T> T await(Class<T> type) throws Exception {
        assertTrue(StartHarness.runUntil(() -> type.isInstance(PopupView.getTopPopup()), 10000));
        idle(500);
        return type.cast(PopupView.getTopPopup());
    }

    /** Touches the main menu's item at index (the menu shows open on the main screen). */
    public static <T> T menuItem(int index, Class<T> type) throws Exception {
        touch(MainUiManager.getInstance().menu.getItemView(index));
        return await(type);
    }

    /** Touches the window's tab at index and lets it load. */
    public static void tab(TabHostWindow window, int index) throws Exception {
        touchControl(window.getTabContainer().getChildAt(index));
    }

    /** The row counts of the shown lists under view. */
    public static List<Integer> listRows(View view) {
        List<Integer> counts = new ArrayList<Integer>();
        if (view.isShown() && view instanceof ListView && ((ListView) view).getAdapter() != null) {
            counts.add(((ListView) view).getAdapter().getCount());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                counts.addAll(listRows(((ViewGroup) view).getChildAt(i)));
            }
        }
        return counts;
    }

    /** How many shown views under view have the id (one a row, in paged lists). */
    public static int shown(View view, int id) {
        int count = view.isShown() && view.getId() == id ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += shown(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return count;
    }

    /** A finger on the shown view's centre, then the looper runs a while. */
    public static void touch(View view) throws Exception {
        assertTrue(view.isShown());
        StartHarness.touch(GameActivity.instance, view);
        idle(500);
    }

    /** Touches the control, which must show at a finger's size. */
    public static void touchControl(View view) throws Exception {
        assertTrue(view.getWidth() + "x" + view.getHeight(), view.getWidth() >= 40 && view.getHeight() >= 40);
        touch(view);
    }

    /** The first shown view under root with the id, or null. */
    public static View firstShown(View root, int id) {
        return firstShown(root, id, null);
    }

    /** The first shown view under root with the id that lies within the bounds (any, when null), or null. */
    public static View firstShown(View root, int id, Rect within) {
        if (!root.isShown()) {
            return null;
        }
        if (root.getId() == id && (within == null || within.contains(onScreen(root)))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = firstShown(((ViewGroup) root).getChildAt(i), id, within);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the window's text view with the id. */
    public static String text(PopupView window, int id) {
        return ((TextView) window.rootView.findViewById(id)).getText().toString();
    }

    /** The texts of the shown text views under root with the id. */
    public static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<String>();
        if (root.isShown() && root.getId() == id && root instanceof TextView) {
            found.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /** Where the view shows on the screen. */
    public static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** At least two rows of the list under root show whole inside it; the list. */
    public static ListView twoRowsWhole(View root) {
        ListView list = UiTestSupport.find(root, ListView.class);
        assertTrue(list.getChildCount() + " rows", list.getChildCount() >= 2);
        assertTrue(list.getChildAt(1).getBottom() + " > " + list.getHeight(), list.getChildAt(1).getBottom() <= list.getHeight());
        return list;
    }

    /** Touches the empty field, which takes the focus, and types text, which it shows whole. */
    public static void type(TextView field, String text) throws Exception {
        touchControl(field);
        assertTrue(field.hasFocus());
        field.setText(text);
        idle(300);
        assertTrue(fits(field, text));
    }

    /** The text fits the field's width on one line. */
    public static boolean fits(TextView field, String text) {
        return field.getPaint().measureText(text)
                <= field.getWidth() - field.getCompoundPaddingLeft() - field.getCompoundPaddingRight();
    }

    /** Shows whole on the 800x480 screen, with a size. */
    public static void assertWhole(View view) {
        Rect rect = onScreen(view);
        assertTrue(view.isShown());
        assertFalse(rect.isEmpty());
        assertTrue(rect.toString(), new Rect(0, 0, 800, 480).contains(rect));
    }

    /** A finger slowly drags up by 100 px at (x, y) and rests before it lifts. */
    public static void dragUp(GameActivity activity, int x, int y) throws Exception {
        View window = activity.getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50 * i, MotionEvent.ACTION_MOVE, x, y - 10 * i, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 800, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 820, MotionEvent.ACTION_UP, x, y - 100, 0));
        idle(300);
    }

    /** Scrolls the view into sight as a finger would; it then shows whole, on the screen and inside body. */
    public static View scrolledWhole(View view, View body) throws Exception {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle(300);
        assertWhole(view);
        assertTrue(onScreen(body) + " " + onScreen(view), onScreen(body).contains(onScreen(view)));
        return view;
    }

    /**
     * Starts a loopback picture server that resourcePath then points at: it serves a 3x7 picture
     * at the path that ends as given, and 404 for any other. The caller stops it.
     */
    public static HttpServer servePicture(String ending) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pictures.createContext("/", exchange -> {
            boolean named = exchange.getRequestURI().getPath().endsWith(ending);
            exchange.sendResponseHeaders(named ? 200 : 404, named ? png.size() : -1);
            if (named) {
                exchange.getResponseBody().write(png.toByteArray());
            }
            exchange.close();
        });
        pictures.start();
        GlobalConfig.resourcePath = "http://127.0.0.1:" + pictures.getAddress().getPort();
        return pictures;
    }
}
