/*
 * A BaseAdapter that builds each row through an abstract createItemView. It can also paint a row
 * background that marks one row at selectedIndex.
 */
package com.belleria.war2victory.game.ui.dialog2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belleria.war2victory.DrawableIds;

public abstract class SelectableAdapter extends BaseAdapter {

    private boolean highlightSelection = false;
    private int selectedIndex = -1;

    public abstract View createItemView(final int position, final View convertView);

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = createItemView(position, convertView);
        // With highlighting on, every row first gets the plain background, so a recycled row that
        // was selected before does not keep the selected look.
        if ( view != null && this.highlightSelection ) {
            view.setBackgroundResource(DrawableIds.itemBackground);
            if ( position == this.selectedIndex ) {
                view.setBackgroundResource(DrawableIds.itemSelectedBackground);
            }
        }
        return view;
    }
	
}
