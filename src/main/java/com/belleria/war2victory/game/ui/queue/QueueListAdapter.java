/*
 * Builds queue rows for QueueDialog's PullPagedView by position. A finished task shows only the
 * empty text; any other task shows its name, remaining time, progress, next level and tech icon.
 * Only state-1 tasks get click handlers: ItemClickListener on the action button and
 * ItemActionListener on the row.
 */
package com.belleria.war2victory.game.ui.queue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.data.net.tech.QueueTask;
import com.belleria.war2victory.util.UiUtils;

/**
 * Supplies queue rows to the paged list, reading cityData.queueTasks from the owning dialog each time.
 */
final class QueueListAdapter implements PageItemProvider {
    final QueueDialog owner;

    QueueListAdapter(QueueDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and so does a list holding a single finished task, so the
        // dialog shows its empty text instead of that row. With two or more tasks, every one is
        // counted, finished ones included.
        if (owner.cityData.queueTasks == null) {
            return 0;
        }
        if (owner.cityData.queueTasks.size() == 1) {
            final QueueTask task = (QueueTask) owner.cityData.queueTasks.get(0);
            if (task.finished) {
                return 0;
            }
        }
        return owner.cityData.queueTasks.size();
    }

    @Override
    public View getItemView(int arg0, View convertView, ViewGroup parent) {
        View rowView = null;
        ItemHolder holder = null;
        // New rows cache their child views in an ItemHolder tag, and a recycled row reads it back.
        if (convertView == null) {
            rowView = LayoutInflater.from(owner.context).inflate(LayoutIds2.queueRow, null);
            holder = new ItemHolder(this);
            holder.rowView = rowView.findViewById(ViewIds.queueRowBackground);
            holder.nameText = (TextView) rowView.findViewById(ViewIds.queueName);
            holder.timeText = (TextView) rowView.findViewById(ViewIds.queueTime);
            holder.icon = (ImageView) rowView.findViewById(ViewIds.queueIcon);
            holder.levelText = (TextView) rowView.findViewById(ViewIds.queueLevel);
            holder.upgradeButton = (ImageView) rowView.findViewById(ViewIds.queueAction);
            holder.lockIcon = (ImageView) rowView.findViewById(ViewIds.queueLock);
            holder.progress = (ProgressBar) rowView.findViewById(ViewIds.queueProgress);
            holder.emptyText = (TextView) rowView.findViewById(ViewIds.queueEmpty);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ItemHolder) convertView.getTag();
        }

        // The position indexes queueTasks directly, so it must be below the size getCount
        // reported.
        QueueTask item = (QueueTask) owner.cityData.queueTasks.get(arg0);
        if (item.finished) {
            holder.emptyText.setVisibility(View.VISIBLE);
            holder.nameText.setVisibility(View.INVISIBLE);
            holder.timeText.setVisibility(View.INVISIBLE);
            holder.icon.setVisibility(View.INVISIBLE);
            holder.levelText.setVisibility(View.INVISIBLE);
            holder.upgradeButton.setVisibility(View.INVISIBLE);
            holder.lockIcon.setVisibility(View.INVISIBLE);
            holder.progress.setVisibility(View.INVISIBLE);
        } else {
            holder.emptyText.setVisibility(View.INVISIBLE);

            holder.nameText.setText(item.name);
            holder.timeText.setText(UiUtils.formatHms(item.remainingTime));
            // Progress shows elapsed time out of the total, both cast to int: a total of 600 with
            // 150 remaining shows 450 of 600.
            holder.progress.setMax((int) item.totalTime);
            holder.progress.setProgress((int) (item.totalTime - item.remainingTime));
            // Shows one above the task's level, so level 4 displays as 5.
            holder.levelText.setText(owner.context.getString(StringIds.levelPrefix) + (item.level + 1));
            ImageLoader.showImageById(item.techId, ImageCategory.tech, holder.icon);

            // Tasks in any state other than 1 lose the action and lock icons and get the inactive
            // background.
            if (item.state != 1) {
                holder.upgradeButton.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.GONE);
                holder.rowView.setBackgroundResource(DrawableIds.queueRowInactive);
            } else {
                holder.upgradeButton.setOnClickListener(new ItemClickListener(this, item));
                rowView.setOnClickListener(new ItemActionListener(this, item));
            }
        }
        // Overwrites key 0, so holderCache keeps only the last row built.
        owner.holderCache.put(0, rowView);
        return rowView;
    }
}
