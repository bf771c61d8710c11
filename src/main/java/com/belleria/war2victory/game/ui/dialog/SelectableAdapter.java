/*
 * Lists the 5032 selection entries in InputDialog and tracks one selected id. The first entry is
 * preselected, and its name is put into the dialog's input field. Each row's checkbox is checked
 * only for the selected id, and tapping a checkbox moves the selection through
 * SelectClickListener.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.TaskConfig;
import com.belleria.war2victory.net.packet.TaskSelection;

import java.util.ArrayList;

final class SelectableAdapter extends BaseAdapter {
    TaskConfig config = ((TaskConfig) NetworkManager.getInstance().createRequest(5032));
    /**
     * items refers to the same list as config.tasks. Field initializers run before the constructor
     * body, so both are set by the time owner is assigned.
     */
    ArrayList items = this.config.tasks;
    final InputDialog owner;
    long selectedId;

    public SelectableAdapter(InputDialog dialog) {
        this.owner = dialog;
        // When tasks is null, an empty list is used. selectedId then stays 0 and the input field
        // is left unchanged.
        if (this.items == null) {
            this.items = new ArrayList();
            return;
        }
        // The first entry is preselected
        if (this.items.size() > 0) {
            TaskSelection selection = (TaskSelection) this.items.get(0);
            // This writes into the dialog's input field during construction, so InputDialog must
            // create inputText before it builds the body.
            dialog.inputText.setText(selection.name);
            this.selectedId = selection.id;
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SelectableRowHolder holder;
        if (convertView == null) {
            convertView = View.inflate(this.owner.context, LayoutIds2.selectableItem, null);
            holder = new SelectableRowHolder(this);
            holder.titleView = (TextView) convertView.findViewById(ViewIds.selectableTitle);
            holder.subtitleView = (TextView) convertView.findViewById(ViewIds.selectableSubtitle);
            holder.timeView = (TextView) convertView.findViewById(ViewIds.selectableValue);
            holder.checkBox = (CheckBox) convertView.findViewById(ViewIds.selectableCheck);
            holder.iconView = (ImageView) convertView.findViewById(ViewIds.selectableIcon);
            convertView.setTag(holder);
        } else {
            holder = (SelectableRowHolder) convertView.getTag();
        }
        TaskSelection entry = (TaskSelection) this.items.get(position);
        ImageLoader.showImage(entry.iconKey, ImageCategory.head, holder.iconView);
        holder.titleView.setText(entry.name);
        holder.subtitleView.setText(entry.text);
        holder.timeView.setText(Integer.toString(entry.amount));
        // Only one entry id can match selectedId, which leaves at most one box checked unless ids
        // repeat.
        holder.checkBox.setChecked(this.selectedId == entry.id);
        holder.checkBox.setOnClickListener(new SelectClickListener(this, entry));
        // Even positions are shaded here. For example, position 0 gets rowStripe and position 1
        // gets none.
        convertView.setBackgroundResource(position % 2 != 1 ? DrawableIds.rowStripe : 0);
        return convertView;
    }
}
