/*
 * Feeds a fixed grid of five resource-type cells to ResourceFilterDialog. Each cell shows an icon
 * named by typeNames and a checkbox that mirrors typeSelected, and a checkbox click calls the
 * dialog's selectType with that cell's position.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;

final class ItemGridAdapter extends BaseAdapter {
    final ResourceFilterDialog outer;

    ItemGridAdapter(ResourceFilterDialog dialog) {
        super();
        outer = dialog;
    }

    @Override
    public final int getCount() {
        // The count is fixed, so typeCodes, typeNames and typeSelected must each hold at least
        // five entries.
        return 5;
    }

    @Override
    public final Object getItem(int pos) {
        return pos;
    }

    @Override
    public final long getItemId(int pos) {
        // The item id is the cell's type code, not its position.
        return ResourceFilterDialog.typeCodes[pos];
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(outer.context, LayoutIds.filterItem, null);

            GridViewHolder holder = new GridViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(ViewIds.filterItemIcon);
            holder.checkBox = (CheckBox) convertView.findViewById(ViewIds.filterItemCheck);
            convertView.setTag(holder);
        }

        GridViewHolder holder = (GridViewHolder) convertView.getTag();
        ImageLoader.showImage(ResourceFilterDialog.typeNames[pos], ImageCategory.other, holder.icon);
        holder.checkBox.setChecked(outer.typeSelected[pos]);
        // A new listener is attached on each bind, because a recycled view may now show another
        // position.
        holder.checkBox.setOnClickListener(new CheckClickListener(this, pos));

        return convertView;
    }
}
