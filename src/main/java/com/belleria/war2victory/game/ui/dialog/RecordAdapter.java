/*
 * List adapter for AutoPlayDialog. It draws one row per 5024 record, with an icon, title, level,
 * elapsed time and a formatted pair of counts. Each row's action button gets a RecordClickListener
 * for its position. That listener stores a message in selectedItem and then calls applyTo, which
 * hands the stored message to a handler. Times are read at bind time, so the dialog's per-second
 * redraw makes each row show the advanced value.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.packet.RecordEntry;
import com.belleria.war2victory.game.protocol.message.NameChangeMessage;
import com.belleria.war2victory.game.protocol.message.PacketHandler;
import com.belleria.war2victory.util.UiUtils;

final class RecordAdapter extends BaseAdapter
{
	/**
	 * Written by RecordClickListener just before applyTo runs; null until the first row click.
	 */
	NameChangeMessage selectedItem;
	final AutoPlayDialog owner;

	public RecordAdapter(AutoPlayDialog owner)
	{
		this.owner = owner;
	}

	/**
	 * 设置对象
	 */
	public final void applyTo(PacketHandler handler)
	{
		// Passes whatever selectedItem holds, so a RecordClickListener must set it first.
		handler.handle(selectedItem);
	}

	/**
	 * 数据总数
	 */
	public final int getCount()
	{
		// The count field drives the row count while getView reads entries by position, so count
		// must not exceed the size of the entries list.
		return owner.data.count; // 数据条数
	}

	public final Object getItem(int position)
	{
		return position;
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		RecordHolder holder;
		if (convertView == null)
		{
			holder = new RecordHolder(this);
			convertView = View.inflate(owner.panelContext, LayoutIds2.autoPlayRecordItem, null);
			holder.nameText = (TextView) convertView.findViewById(ViewIds.recordName);
			holder.icon = (ImageView) convertView.findViewById(ViewIds.recordIcon);
			holder.levelText = (TextView) convertView.findViewById(ViewIds.recordLevel);
			holder.infoText = (TextView) convertView.findViewById(ViewIds.recordTime);
			holder.actionButton = (ImageButton) convertView.findViewById(ViewIds.recordActionButton);
			holder.valueText = (TextView) convertView.findViewById(ViewIds.recordCounts);
			convertView.setTag(holder);
		}
		else
		{
			holder = (RecordHolder) convertView.getTag();
		}
		RecordEntry entry = (RecordEntry) owner.data.entries.get(position);
		ImageLoader.showImageById(entry.id, ImageCategory.head, holder.icon);
		holder.nameText.setText(entry.title); // 名称
		holder.levelText.setText(String.valueOf(entry.level)); // 等级
		// time is the value AutoPlayDialog raises by 1000 on each tick, so every rebind formats
		// the latest value.
		holder.infoText.setText(UiUtils.formatHms(entry.time)); // 时间
		String valusStr = owner.panelContext.getString(StringIds.recordCountFormat);
		// The format string receives content as its first argument and state as its second.
		holder.valueText.setText(String.format(valusStr, entry.content, entry.state));
		// A new listener per bind keeps a recycled row's button tied to the position it now shows.
		holder.actionButton.setOnClickListener(new RecordClickListener(this, position));
		return convertView;
	}
}
