/*
 * Shows two runs of dot images, a left group and a right group, inside one inflated layout. Each
 * setter compares the wanted count with the group's current children and either trims the tail or
 * inflates and appends new dot items, so repeated calls reuse the dots already present.
 */
package com.belleria.framework.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;

public final class DotIndicator {

    private ViewGroup leftGroup;
    private ViewGroup rightGroup;
    private View root;
    private Context context;

    /**
     * Inflates without a parent, so the caller must add getRoot to its own view hierarchy; both
     * groups are looked up once here and kept for the setters.
     */
    public DotIndicator(final Context context) {
        this.context = context;
        // inflate control
        this.root = View.inflate(context, LayoutIds2.dot_indicator, null);
        this.leftGroup = (ViewGroup) this.root.findViewById(ViewIds.dot_left_group);
        this.rightGroup = (ViewGroup) this.root.findViewById(ViewIds.dot_right_group);
    }

    public final View getRoot() {
        return this.root;
    }

    /**
     * 设置左边点的数量
     * 
     * @param count
     */
    public final void setLeftCount(final int count) {
        // Example: with 5 dots and count 2, removeViews(2, 3) drops the last three; with 2 dots
        // and count 5 the loop adds 3; an equal count changes nothing.
        final int originalCount = this.leftGroup.getChildCount();
        // removeViews requests a layout pass and a redraw itself, so the shrink shows at once.
        if (originalCount > count) {
            // remove
            this.leftGroup.removeViews(count, originalCount - count);
        } else {
            // add
            for (int i = 0, c = count - originalCount; i < c; ++i) {
                // Inflated with no parent, so the item's root layout attributes are dropped and
                // addView gives it the group's default layout params.
                final LinearLayout view = (LinearLayout) View.inflate(this.context, LayoutIds2.dot_item, null);
                ((ImageView) view.findViewById(ViewIds.dot_image)).setBackgroundResource(DrawableIds.dot_left);
                this.leftGroup.addView(view);
            }
        }
    }

    /**
     * 设置右边点的数量
     * 
     * @param count
     */
    public final void setRightCount(final int count) {
        // Same trim-or-append logic as setLeftCount, but new dots use the right-side drawable.
        final int originalCount = this.rightGroup.getChildCount();
        if (originalCount > count) {
            // remove
            this.rightGroup.removeViews(count, originalCount - count);
        } else {
            // add
            for (int i = 0, c = count - originalCount; i < c; ++i) {
                final LinearLayout view = (LinearLayout) View.inflate(this.context, LayoutIds2.dot_item, null);
                ((ImageView) view.findViewById(ViewIds.dot_image)).setBackgroundResource(DrawableIds.dot_right);
                this.rightGroup.addView(view);
            }
        }
    }

}
