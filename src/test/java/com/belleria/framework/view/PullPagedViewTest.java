/*
 * Checks how PullPagedView splits a provider's items into ViewPager pages and how its indicator
 * follows the pager. items builds a provider whose views are TextViews reading "item i", and
 * collectTexts gathers those texts back from a page in layout order. A grid of 19 items must give
 * three pages with one dot each. A list of 40 items must give ten pages with a text counter.
 */
package com.belleria.framework.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullPagedViewTest {

    private PageItemProvider items(final int count) {
        return new PageItemProvider() {
            @Override
            public View getItemView(int i, View view, ViewGroup parent) {
                TextView text = new TextView(GameActivity.instance);
                text.setText("item " + i);
                return text;
            }

            @Override
            public int getCount() {
                return count;
            }
        };
    }

    /**
     * Depth-first walk: a TextView adds its text, a ViewGroup recurses into its children in index
     * order, and any other view is ignored.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Before
    public void setUp() {
        // Item views and the paged view are built with GameActivity.instance as context, so it has
        // to be set before each test.
        GameActivity.instance = Robolectric.buildActivity(GameActivityMI.class).get();
    }

    @Test
    public void aGridOfTwoRowsPagesNineteenItemsOverThreePagesWithOneDotEach() {
        PullPagedView view = new PullPagedView(GameActivity.instance, 2, items(19));
        view.setCurrentPage(19);
        ViewPager pager = (ViewPager) view.pullPager.getRefreshableView();
        PagerAdapter adapter = pager.getAdapter();

        // 19 items split as 0–7, 8–15 and 16–18, which gives 3 pages and the three texts of the
        // last page checked below.
        assertEquals(3, adapter.getCount());
        List<String> last = new ArrayList<>();
        collectTexts((View) adapter.instantiateItem(pager, 2), last);
        assertEquals(List.of("item 16", "item 17", "item 18"), last);

        LinearLayout dots = (LinearLayout) view.getRootView().findViewById(ViewIds.indicatorContainer);
        assertEquals(3, dots.getChildCount());
        // Selecting page 2 must switch dot 2 to the selected drawable and leave dot 0 normal.
        pager.setCurrentItem(2);
        ImageView selected = (ImageView) dots.getChildAt(2);
        assertEquals(DrawableIds.dotSelected, shadowOf(selected.getBackground()).getCreatedFromResId());
        assertEquals(DrawableIds.dotNormal,
                shadowOf(((ImageView) dots.getChildAt(0)).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aListOfMoreThanSixPagesCountsPagesInText() {
        PullPagedView view = new PullPagedView(GameActivity.instance, items(40));
        view.setCurrentPage(40);
        ViewPager pager = (ViewPager) view.pullPager.getRefreshableView();

        // 40 items over 10 pages means 4 per page. At this page count the indicator holds one
        // TextView instead of dots.
        assertEquals(10, pager.getAdapter().getCount());
        LinearLayout indicator = (LinearLayout) view.getRootView().findViewById(ViewIds.indicatorContainer);
        TextView text = (TextView) indicator.getChildAt(0);
        assertEquals("1/10", text.getText().toString());
        pager.setCurrentItem(3);
        // The counter is 1-based: page index 3 shows 4/10.
        assertEquals("4/10", text.getText().toString());
    }
}
