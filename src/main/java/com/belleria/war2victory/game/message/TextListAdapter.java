/*
 * Lists the titles from the ListData object that NetworkManager creates for request 13002, one
 * TextView row per entry, with the count taken from entryCount.
 */
package com.belleria.war2victory.game.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.message.extra.ListData;
import com.belleria.war2victory.net.message.extra.ListItem;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.util.ScreenConfig;

/**
 *
 * 文本列表显示.
 */
public final class TextListAdapter extends BaseAdapter {

    private final Context context;
    private final ListData data;

    public TextListAdapter(Context context) {
        this.context = context;
        data = (ListData) NetworkManager.getInstance().createRequest(13002);
    }

    @Override
    public final int getCount() {
        return data.entryCount;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself rather than the entry.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView titleView = null;
        // Rows are widened to screenMax minus 70; when that is zero or less, for example a
        // screenMax of 60, the layout's width is kept.
        int i = ScreenConfig.screenMax - 70;

        if (convertView == null) {
            convertView = View.inflate(context, LayoutIds2.textListItem, null);
            titleView = (TextView) convertView.findViewById(ViewIds.textItem);
            convertView.setTag(titleView);
        }

        // The TextView is kept as the row's tag, so a recycled row reuses it without another
        // lookup.
        titleView = (TextView) convertView.getTag();
        if(i>0){
            titleView.setWidth(i);
        }
        titleView.setText(((ListItem) data.entries.get(position)).title);
        // Colour 0 is fully transparent.
        convertView.setBackgroundColor(0);
        return convertView;
    }
}
