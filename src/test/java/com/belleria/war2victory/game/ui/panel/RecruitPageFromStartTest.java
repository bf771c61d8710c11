/*
 * By touch from the main screen, opens the troop detail through the Barracks menu, collects every
 * shown row beside the needs list plus each need row, and checks the need texts. It then drags the
 * column up in steps, asserting each row that lies inside the column is whole and marking it seen,
 * until every row has been seen or 20 drags are spent.
 */
package com.belleria.war2victory.game.ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.CityTouches;
import com.belleria.war2victory.game.ui.FromStart;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start by touch, the Barracks' Enter, its Recruit tab and the troop name_7 (3006's troop 2)
 * open the recruit page; dragging its column up shows each of its rows whole inside the column: the
 * troop's nine needs (two buildings, a tech, an item, the four costs and Speed), the stats and the
 * description.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecruitPageFromStartTest {

    @After
    public void tearDown() throws Exception {
        // Lets queued work run for 3000 ms before StartHarness.reset.
        FromStart.idle(3000);
        StartHarness.reset();
    }

    private static View row(GameActivityMI activity, String text) {
        View view = CityTouches.shownText(activity, text);
        // Labels themselves take no click, so the walk climbs to the nearest clickable ancestor;
        // with none, it leaves the view tree and the test fails.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theRecruitPageShowsEveryNeedAndRow() throws Exception {
        GameActivityMI activity = FromStart.mainScreen();
        CityTouches.tapBuilding(activity, activity.getGameState().getCityLayer().items[3]);
        CityTouches.tapMenuButton(activity, 0);
        FromStart.await(TrainingQueuePanel.class);
        FromStart.touch(row(activity, "Recruit"));
        FromStart.touch(row(activity, "name_7"));
        TroopDetailPanel detail = FromStart.await(TroopDetailPanel.class);

        ListView needs = (ListView) detail.rootView.findViewById(ViewIds.queueList);
        ViewGroup rows = (ViewGroup) needs.getParent();
        // The column is the on-screen rect of the rows' parent, the area the drags scroll.
        Rect column = FromStart.onScreen((View) rows.getParent());
        List<View> wanted = new ArrayList<View>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The needs list is left out because its own child rows are added one by one below;
            // hidden siblings are skipped.
            if (rows.getChildAt(i) != needs && rows.getChildAt(i).isShown()) {
                wanted.add(rows.getChildAt(i));
            }
        }
        List<String> needTexts = new ArrayList<String>();
        for (int i = 0; i < needs.getChildCount(); i++) {
            View need = needs.getChildAt(i);
            wanted.add(need);
            // Each need reads as name and amount joined by a space, such as "Town hall Lv.3".
            needTexts.add(((TextView) need.findViewById(ViewIds.nF)).getText() + " "
                    + ((TextView) need.findViewById(ViewIds.nE)).getText());
        }
        assertEquals("[Town hall Lv.3, Barracks Lv.2, Forging Lv.2, Old Sword 1, Food 100, Wood 100,"
                + " Stone 50, Iron 50, Speed 1]", needTexts.toString());
        assertTrue(wanted.contains(detail.rootView.findViewById(ViewIds.descText)));

        Set<View> seen = new LinkedHashSet<View>();
        // A view counts as seen only once it is fully inside the column; partly hidden rows wait
        // for a later drag.
        for (int drag = 0; drag < 20 && seen.size() < wanted.size(); drag++) {
            for (View view : wanted) {
                if (column.contains(FromStart.onScreen(view))) {
                    FromStart.assertWhole(view);
                    seen.add(view);
                }
            }
            // Drags up from 20 px above the column's bottom along its centre line.
            FromStart.dragUp(activity, column.centerX(), column.bottom - 20);
        }
        // Equal sizes mean each wanted row was shown whole at least once.
        assertEquals(wanted.size(), seen.size());
    }
}
