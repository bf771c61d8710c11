/*
 * Shows two toasts in an AnimToast and runs their animations to the end by hand. Newer toasts go
 * in at index 0 and older ones are laid out above them. Each toast leaves the container when its
 * fade ends, and the view goes GONE once none is left.
 */
package com.belleria.war2victory.layout.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnimToastTest {

    /**
     * The first call starts the animation at time 0. 3500 ms lies past the 3 s total, so the
     * second call ends it and runs its end handling.
     */
    private static void runToEnd(View toast) {
        // The toast waits 2 s, then fades for 1 s.
        toast.getAnimation().getTransformation(0, new Transformation());
        toast.getAnimation().getTransformation(3500, new Transformation());
    }

    @Test
    public void toastsStackUpwardsAndEachGoesAwayOnceFaded() {
        AnimToast toasts = new AnimToast(RuntimeEnvironment.getApplication());
        // The view is built in code, not inflated from a layout, so onFinishInflate is called
        // directly to set up its container.
        toasts.onFinishInflate();

        toasts.showToast("first");
        toasts.showToast("second");

        assertEquals(2, toasts.container.getChildCount());
        // The newest toast sits at index 0 and pushes the older one to index 1.
        View newest = toasts.container.getChildAt(0);
        View older = toasts.container.getChildAt(1);
        assertEquals("second", ((TextView) newest.findViewById(ViewIds.toastText)).getText().toString());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) older.getLayoutParams();
        // The older toast's ABOVE rule points at the newest toast's id, so the stack grows
        // upwards.
        assertEquals(newest.getId(), params.getRules()[RelativeLayout.ABOVE]);
        assertEquals(View.VISIBLE, toasts.getVisibility());

        // Ending only the older toast removes it alone: 2 becomes 1.
        runToEnd(older);
        assertEquals(1, toasts.container.getChildCount());
        runToEnd(newest);
        assertEquals(0, toasts.container.getChildCount());
        assertNull(newest.getParent());
        // The view hides once its container is empty.
        assertEquals(View.GONE, toasts.getVisibility());
    }
}
