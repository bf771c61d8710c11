package com.belleria.war2victory.game.ui.cityinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.game.ui.FromStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, the side panel's button opens the city window, with the stand-in server's replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityArmyTabFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /**
     * The army tab shows a row for each of the city's two troop types, the officers tab a cell for
     * each officer.
     */
    @Test
    public void armyTabListsTheCitysTroops() throws Exception {
        FromStart.mainScreen();
        EconomyDialog window = FromStart.click(FromStart.mainView(ViewIds.go), EconomyDialog.class);
        FromStart.tab(window, 2);
        assertEquals(2, FromStart.shown(window.rootView, ViewIds.unitName));

        // the officers tab shows the three served officers, each cell under its rank's background,
        // its filled texts whole inside the cell and apart from each other; name_1's third value
        // is his hp with its bonus (11027: 13 + 26)
        FromStart.tab(window, 1);
        assertEquals(3, FromStart.shown(window.rootView, ViewIds.officerRow));
        View row = FromStart.firstShown(window.rootView, ViewIds.officerRow);
        View cell = (View) row.getParent();
        assertTrue(row.getBackground() != null);
        assertEquals(FromStart.onScreen(cell), FromStart.onScreen(row));
        assertEquals("39", ((TextView) cell.findViewById(ViewIds.officerStatText)).getText().toString());
        int[] ids = { ViewIds.officerName, ViewIds.officerLevel, ViewIds.officerClassText, ViewIds.officerAttackText,
                ViewIds.officerDefenseText, ViewIds.officerStatText };
        for (int i = 0; i < ids.length; i++) {
            TextView text = (TextView) cell.findViewById(ids[i]);
            Rect at = FromStart.onScreen(text);
            assertTrue(text.getText() + " " + at, FromStart.onScreen(cell).contains(at)
                    && at.width() >= text.getPaint().measureText(text.getText().toString()));
            for (int j = 0; j < i; j++) {
                assertFalse(text.getText() + "", Rect.intersects(at, FromStart.onScreen(cell.findViewById(ids[j]))));
            }
        }
    }
}
