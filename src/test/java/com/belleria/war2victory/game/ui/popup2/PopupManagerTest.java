/*
 * Tests the shared popup frame that PopupManager drives. Each test first sets
 * GameActivity.instance to a Robolectric-built test activity and gets a view root from
 * UiTestSupport.installPopups; every later lookup by id goes through that root. Content is shown
 * only through PopupManager.show or TextPopup.showText, and the tests read the result back from
 * the root's views and from PopupManager.getCurrent. Teardown hides the popup and clears the
 * manager's singleton, so the next test starts with nothing shown or remembered.
 */
package com.belleria.war2victory.game.ui.popup2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The shared popup frame as GameActivity.onCreate sets it up on its main layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class PopupManagerTest {

    private View root;

    @Before
    public void setUp() {
        // This is set before any popup is built, because the tests pass GameActivity.instance to
        // every TextPopup they construct.
        GameActivity.instance = Robolectric.buildActivity(UiTestSupport.TestActivity.class).get();
        root = UiTestSupport.installPopups();
    }

    @After
    public void tearDown() {
        // A popup left open by a failed assertion is hidden here, and the instance is then
        // cleared. Without this, the next test's show could be dropped as a second popup.
        PopupManager.hide();
        PopupManager.instance = null;
    }

    @Test
    public void textPopupShowsItsMessageAndConfirmClosesIt() {
        TextPopup.showText("Troops arrived");

        assertTrue(PopupManager.isShown());
        assertEquals(View.VISIBLE, root.findViewById(ViewIds.popupContainer).getVisibility());
        assertEquals("Troops arrived", ((TextView) root.findViewById(ViewIds.messageText)).getText().toString());

        // Confirm is the first child of the button bar (ViewIds.ld). The click goes to its inner h
        // view, and that click is what takes the container back to GONE.
        ViewGroup buttonBar = (ViewGroup) root.findViewById(ViewIds.ld);
        buttonBar.getChildAt(0).findViewById(ViewIds.h).performClick();

        assertFalse(PopupManager.isShown());
        assertEquals(View.GONE, root.findViewById(ViewIds.popupContainer).getVisibility());
    }

    @Test
    public void aSecondPopupWhileOneIsShownIsDropped() {
        TextPopup first = new TextPopup(GameActivity.instance, "first");
        PopupManager.show(first);
        // The first popup is still up, so this show is dropped: getCurrent stays the first popup
        // and the message text still reads "first".
        PopupManager.show(new TextPopup(GameActivity.instance, "second"));

        assertSame(first, PopupManager.getCurrent());
        assertEquals("first", ((TextView) root.findViewById(ViewIds.messageText)).getText().toString());
    }

    @Test
    public void aSimpleViewShowsInItsFrameWhileTheBoxIsHidden() {
        View simple = new View(GameActivity.instance);
        // An anonymous PopupContent that sets only simpleView, so no message box content is
        // supplied.
        PopupContent content = new PopupContent() {
        };
        content.simpleView = simple;
        PopupManager.show(content);

        // The main layout is not attached here, so each view up to its root must be visible.
        for (View view = simple; view != root; view = (View) view.getParent()) {
            assertEquals(View.VISIBLE, view.getVisibility());
        }
        // While the simple view shows, the box frame (ViewIds.le) stays GONE.
        assertEquals(View.GONE, root.findViewById(ViewIds.le).getVisibility());
    }
}
