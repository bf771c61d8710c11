/*
 * Inflates the app's layouts and checks that each id their users look up resolves to a view of the
 * expected class. assertFound uses isInstance, so a missing id (null) fails just like a wrong
 * class. The failure message is the expected class's simple name.
 */
package com.belleria.war2victory;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    private static View inflate(int layoutId) {
        // With a null parent, no container supplies layout params; only the view tree is checked.
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layoutId, null);
    }

    private static void assertFound(View root, int id, Class<?> type) {
        assertTrue(type.getSimpleName(), type.isInstance(root.findViewById(id)));
    }

    /** The screen GameActivity sets as its content, with what it and PopupManager look up. */
    @Test
    public void gameScreenHoldsTheContainersTheActivityLooksUp() {
        View root = inflate(LayoutIds2.gameMain);
        assertFound(root, ViewIds.gameContainer, RelativeLayout.class);
        assertFound(root, ViewIds.windowContainer, FrameLayout.class);
        assertFound(root, ViewIds.popupContainer, ViewGroup.class);
        assertFound(root, ViewIds.loadingImage, ImageView.class);
        // le and lf are looked up under the popup container itself, so they must be its
        // descendants, not just somewhere on the screen.
        View popups = root.findViewById(ViewIds.popupContainer);
        assertFound(popups, ViewIds.le, RelativeLayout.class);
        assertFound(popups, ViewIds.lf, TextView.class);
    }

    /** The row ListAdapterForPanel inflates in getView and keeps in its view holder. */
    @Test
    public void listRowHoldsTheViewHolderViews() {
        View row = inflate(LayoutIds.record_list_row);
        assertFound(row, ViewIds.record_name_text, TextView.class);
        assertFound(row, ViewIds.count_text, TextView.class);
        assertFound(row, ViewIds.record_detail_button, ImageButton.class);
        assertFound(row, ViewIds.record_icon, ImageView.class);
    }

    /** The dialog body of each Ids class holds what its own user looks up. */
    @Test
    public void eachDialogBodyHoldsTheViewsOfItsUser() {
        View body = inflate(LayoutIds2.inputDialog);
        assertFound(body, ViewIds.inputEdit, EditText.class);
        // View.class only checks that the id exists, whatever widget it is.
        assertFound(body, ViewIds.inputOptionRow, View.class);
        // LayoutIds and LayoutIds2 each have an inputDialog layout, and each must hold its own
        // edit id.
        assertFound(inflate(LayoutIds.inputDialog), ViewIds.inputEditText, EditText.class);
    }
}
