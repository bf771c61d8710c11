/*
 * Grid adapter listing the present items of one ResourceEntry. Each cell shows an attribute's key,
 * its count prefixed with x, and an image looked up by its cost in the cimelia category. Cells are
 * recycled through an ItemHolder kept in the view tag.
 */
package com.belleria.war2victory.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2g.mi.R;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.protocol.ResourceAttr;
import com.belleria.war2victory.protocol.ResourceEntry;

public final class PresentGridAdapter extends BaseAdapter {
    private ResourceEntry present;

    private Context context;

    public PresentGridAdapter(ResourceEntry entry, Context context) {
        present = entry;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // attrCount is taken as the item count, so attrs must hold at least that many items.
        return present.attrCount;
    }

    @Override
    public final Object getItem(int position) {
        // The position itself is returned, not the attribute at that position.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        View view = convertView;

        if (view == null) {
            holder = new ItemHolder(this);
            view = View.inflate(context, R.layout.app_purchase_item, null);
            holder.nameText = (TextView) view.findViewById(R.id.name);
            holder.countText = (TextView) view.findViewById(R.id.count);
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }

        ResourceAttr attr = (ResourceAttr) present.attrs.get(position);
        holder.nameText.setText(attr.key);
        // A count of 5, for example, shows as x5.
        holder.countText.setText("x" + attr.count);

        ImageLoader.showImageById(attr.cost, ImageCategory.cimelia, holder.icon);
        // Cells are disabled on every bind, recycled ones included.
        view.setEnabled(false);
        return view;
    }
}
