/*
 * Checks under Robolectric, with a plain Application, that the int fields of StringIds, ArrayIds,
 * DrawableIds and LayoutIds resolve to real resources: a format string takes a number and a name,
 * two menu label arrays have fixed lengths, a drawable loads and a layout id maps to its full
 * resource name.
 */
package com.belleria.war2victory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void idsClassesReadFormattedStringsArraysAndDrawables() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // BuyConfirmListener passes the item's value, then its name.
        String message = String.format(res.getString(StringIds.confirmUseFormat), 3, "Sword");
        // The formatted message is also the failure text, so a failing run shows what the format
        // produced.
        assertTrue(message, message.contains("3") && message.contains("Sword"));
        // CityMenu reads one label per action of its labelTypes row.
        assertEquals(3, res.getStringArray(ArrayIds.cityMenu1).length);
        assertEquals(2, res.getStringArray(ArrayIds.cityMenu6).length);
        // The null theme argument loads the drawable with no theme applied.
        assertNotNull(res.getDrawable(DrawableIds.dot_left, null));
        assertEquals("com.belleria.war2g.mi:layout/login_layout", res.getResourceName(LayoutIds.loginLayout));
    }
}
