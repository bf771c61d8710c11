/*
 * Adapter base that lets subclasses build row views and then sets each row's background from a
 * ListStyle.
 */
package com.belleria.framework.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belleria.war2victory.DrawableIds;

/**
 * 带样式的适配器
 * 
 */
public abstract class StyledAdapter extends BaseAdapter {

    /* 样式 */
    private ListStyle style;

    /**
     * 构造方法
     * 
     * @param style
     *            样式
     */
    public StyledAdapter(final ListStyle style) {
        this.style = style;
    }

    public abstract View createItemView(final int position, final View convertView);

    /**
     * style must not be null, since switching on a null enum throws NullPointerException.
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view;

        // create or reuse view
        view = this.createItemView(position, convertView);

        // apply style
        switch (this.style) {
        // Example: rows 0, 2 and 4 get the alternate drawable and odd rows have theirs cleared;
        // the background is set every time because a recycled view keeps the one it had.
        case dark_light:
            if (position % 2 == 0) {
                view.setBackgroundResource(DrawableIds.list_item_alternate);
            } else {
                view.setBackgroundResource(0);
            }
            break;
        default:
            view.setBackgroundResource(DrawableIds.list_item_single);
            break;
        }

        return view;
    }

}
