/*
 * Checks that DotIndicator fills its left and right groups with one child per count and that
 * shrinking a count removes children. Each child's dot image must carry a background taken from
 * the resources.
 */
package com.belleria.framework.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.belleria.war2victory.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DotIndicatorTest {

    @Test
    public void rowsGrowAndShrinkToTheCountWithDotsFromTheResources() {
        Context context = RuntimeEnvironment.getApplication();
        DotIndicator indicator = new DotIndicator(context);
        ViewGroup left = (ViewGroup) indicator.getRoot().findViewById(ViewIds.dot_left_group);
        ViewGroup right = (ViewGroup) indicator.getRoot().findViewById(ViewIds.dot_right_group);

        indicator.setLeftCount(3);
        indicator.setRightCount(2);
        assertEquals(3, left.getChildCount());
        assertEquals(2, right.getChildCount());
        // Each child is a row view, and the dot ImageView sits inside it under dot_image.
        ImageView dot = (ImageView) left.getChildAt(0).findViewById(ViewIds.dot_image);
        assertNotNull(dot.getBackground());

        // Going from 3 to 1 must drop the two extra rows rather than keep or add to them.
        indicator.setLeftCount(1);
        assertEquals(1, left.getChildCount());
    }
}
