/*
 * Adapter for the second list of the dual list panel. The row count comes from total of the
 * request 5001 status object, and each row shows one entry of its changes list with a badge icon,
 * name, count, value and two buttons. Rows are recycled through a SlotHolder kept in the view's
 * tag. Each bind attaches a new ArmyCommandListener and ArmyDismissListener for that row's unit.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.StatusInfo;
import com.belleria.war2victory.net.packet.Unit;

/**
 * 第二个列表的适配器
 * 
 */
final class SecondListAdapter extends BaseAdapter {
    /**
     * Taken once in the constructor; both getCount() and getView() read this object.
     */
    StatusInfo data;
    final DualListPanel panel;

    public SecondListAdapter(DualListPanel panel) {
        super();
        this.data = (StatusInfo) NetworkManager.getInstance().createRequest(5001);
        this.panel = panel;
    }

    @Override
    public final int getCount() {
        // Rows follow total while getView() reads changes, so changes must hold at least total
        // entries.
        return data.total;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SlotHolder holder;

        // A row is inflated and its seven views looked up only when there is nothing to recycle.
        if (convertView == null) {
            holder = new SlotHolder(this);
            // getView()的第二个参数是要改写的数据模板
            convertView = View.inflate(panel.ownerContext, LayoutIds.secondListItem, null);
            holder.nameText = (TextView) convertView.findViewById(ViewIds.unitName);
            holder.infoText = (TextView) convertView.findViewById(ViewIds.unitCount);
            holder.valueText = (TextView) convertView.findViewById(ViewIds.unitValue);
            holder.levelText = (TextView) convertView.findViewById(ViewIds.unitCurrent);
            holder.primaryButton = (ImageButton) convertView.findViewById(ViewIds.unitPrimaryButton);
            holder.secondaryButton = (ImageButton) convertView.findViewById(ViewIds.unitSecondaryButton);
            holder.icon = (ImageView) convertView.findViewById(ViewIds.unitIcon);
            convertView.setTag(holder);
        }
        else {
            holder = (SlotHolder) convertView.getTag();
        }
        Unit unit = (Unit) data.changes.get(position);
        ImageLoader.showImage(unit.title, ImageCategory.badget, holder.icon);
        holder.nameText.setText(unit.name);
        // Count goes to the info text, and value is written to both the value and the current
        // texts.
        holder.infoText.setText(Integer.toString(unit.count));
        holder.valueText.setText(Long.toString(unit.value));
        holder.levelText.setText(Integer.toString(unit.value));
        // Listeners are replaced on each bind, so a reused row acts on its current unit.
        holder.primaryButton.setOnClickListener(new ArmyCommandListener(this, unit));
        holder.secondaryButton.setOnClickListener(new ArmyDismissListener(this, unit));
        return convertView;
    }
}
