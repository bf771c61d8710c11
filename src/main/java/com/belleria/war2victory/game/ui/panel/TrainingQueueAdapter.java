/*
 * Supplies the rows of the training-queue list to the paged view: each row shows one queue slot's
 * name, count, remaining time, icon and state badge, and carries click handlers for the row and
 * its cancel button. The slot list is taken from TrainingQueuePanel.queue at construction and
 * replaced by refresh(), which TrainingQueueTab calls before redrawing. Only the first row shows a
 * progress bar, matching TrainingQueuePanel.update, which counts down only the head slot.
 */
package com.belleria.war2victory.game.ui.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.army.ArmyQueueSlot;
import com.belleria.war2victory.net.message.army.RequestMessage3006;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

/**
 * 队列列表适配器
 */
public final class TrainingQueueAdapter implements PageItemProvider {
    final Context context;
    final TrainingQueuePanel panel;
    /**
     * Raw list whose elements getItemView casts to ArmyQueueSlot and reads by index; getCount
     * reports its size.
     */
    private ArrayList items;

    public TrainingQueueAdapter(TrainingQueuePanel panel) {
        this.panel = panel;
        context = panel.getContext();
        items = panel.queue;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final View getItemView(int index, View cachedView, ViewGroup arg2) {
        ArmyQueueSlot entry = (ArmyQueueSlot) items.get(index);
        QueueItemHolder holder;

        // A new row is inflated and its views are cached in a QueueItemHolder tag; a recycled row
        // gets its holder back from the tag, so every field set below must be reset for the slot
        // it now shows.
        if (cachedView == null) {
            cachedView = View
                    .inflate(context, LayoutIds2.queueItem, null);
            holder = new QueueItemHolder(this);
            holder.icon = (ImageView) cachedView.findViewById(ViewIds.queueIcon);
            holder.labels = new TextView[4];
            holder.labels[0] = (TextView) cachedView.findViewById(ViewIds.queueName);
            holder.labels[1] = (TextView) cachedView.findViewById(ViewIds.queueCount);
            holder.labels[2] = (TextView) cachedView.findViewById(ViewIds.queueTime);
            holder.progress = (ProgressBar) cachedView.findViewById(ViewIds.queueProgress);
            holder.cancelButton = (ImageButton) cachedView.findViewById(ViewIds.queueCancel);
            holder.badge = (ImageView) cachedView.findViewById(ViewIds.queueBadge);
            cachedView.setTag(holder);
        } else {
            holder = (QueueItemHolder) cachedView.getTag();
        }
        // slotStart is formatted as a duration here and is the value that
        // TrainingQueuePanel.update lowers by 1000 on each tick.
        holder.labels[2].setText(UiUtils.formatHms(entry.slotStart));
        if (index == 0) {
            holder.progress.setVisibility(View.VISIBLE);
            holder.progress.setMax(100);
            // Float division gives the fraction still remaining; e.g. slotStart 30000 of slotEnd
            // 120000 gives 0.25 and a bar at 75 of 100, whereas integer operands would truncate
            // the fraction to 0. A zero slotEnd does not throw here, because float division never
            // does.
            float d = 1.0f * entry.slotStart / entry.slotEnd;
            holder.progress.setProgress((int) ((1.0f - d) * 100));
        } else {
            holder.progress.setVisibility(View.INVISIBLE);
        }
        // The badge shows only for slots whose slotState is 1; GONE also removes it from the
        // layout.
        holder.badge.setVisibility(entry.slotState == 1 ? View.VISIBLE : View.GONE);
        holder.cancelButton.setVisibility(View.VISIBLE);
        ImageLoader.showImage(MapUtil.buildPath(entry.slotType, GlobalConfig.clientBuild),
                ImageCategory.army, holder.icon);
        holder.labels[0].setText(entry.slotName);
        holder.labels[1].setText(UiUtils.formatNumber((long) entry.slotId));
        holder.cancelButton.setLongClickable(false);
        // New listeners are attached on each bind, so a recycled row acts on the slot it now shows
        // rather than the one it showed before.
        holder.cancelButton.setOnClickListener(new QueueCancelListener(this,
                entry));
        holder.badge.setLongClickable(false);
        cachedView.setOnClickListener(new QueueItemClickListener(this, entry));
        return cachedView;
    }

    /**
     * Replaces the slot list with the slots of the 3006 request object; the paged view must be
     * refreshed afterwards to show the new rows, as refreshView does.
     */
    public final void refresh() {
        RequestMessage3006 info = (RequestMessage3006) NetworkManager
                .getInstance().createRequest(3006);
        items = info.slots;
    }
}
