/*
 * Renders the officer rows of MultiSelectPanel from the item list of the 15006 request, which
 * reload fetches again. Each row's check box reflects and updates the panel's selectedIds through
 * an OfficerCheckListener, and selectAll adds every listed id, then redraws. Rows show the officer
 * name and icon unless the name is empty or "--". Each row also gets a title built from type,
 * position and level, a state text that for state 2 adds a running time, and a tile bitmap from
 * the game map.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.ListStyle;
import com.belleria.framework.view.StyledAdapter;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.model.FieldInfo;
import com.belleria.war2victory.net.model.FieldInfoListProtocol;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

final class OfficerListAdapter extends StyledAdapter {

	final MultiSelectPanel panel;
	/**
	 * getCount reads its size directly, so the request's items list must exist.
	 */
	private ArrayList officers;
    /**
     * Reused for every state-2 row and emptied before each use, so no new builder is made per row.
     */
    private final StringBuilder textBuilder = new StringBuilder();

	public OfficerListAdapter(MultiSelectPanel panel) {
		super(ListStyle.dark_light);

		this.panel = panel;
		this.officers = ((FieldInfoListProtocol)NetworkManager.getInstance().createRequest(15006)).items;
	}

	@Override
	public final View createItemView(int position, View convertView) {
		FieldInfo info = (FieldInfo)this.officers.get(position);
		Integer id = info.index;
		ListItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.panel.context).inflate(LayoutIds2.officer_list_item, null);
			holder = new ListItemHolder(this);
			holder.checkBox = (CheckBox)convertView.findViewById(ViewIds.officer_check);
			holder.titleView = (TextView)convertView.findViewById(ViewIds.title_text);
			holder.subtitleView = (TextView)convertView.findViewById(ViewIds.subtitle_text);
			holder.detailView = (TextView)convertView.findViewById(ViewIds.detail_text);
			holder.statusIcon = (ImageView)convertView.findViewById(ViewIds.status_icon);
			holder.valueView = (TextView)convertView.findViewById(ViewIds.value_text);
			holder.extraView = (TextView)convertView.findViewById(ViewIds.extra_text);
			holder.icon = (ImageView)convertView.findViewById(ViewIds.officer_icon);
			holder.actionButton = (ImageButton)convertView.findViewById(ViewIds.action_button);
			// Hidden once at inflation; recycled rows keep it hidden.
			convertView.findViewById(ViewIds.officer_action_button).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder)convertView.getTag();
		}

		if (TextUtils.isEmpty(info.officer) || info.officer.equals("--")) {
			holder.extraView.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
		} else {
			holder.extraView.setText(info.officer);
			holder.extraView.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			ImageLoader.showImageById(info.tag, ImageCategory.officer, holder.icon);
		}

		// setChecked does not fire the click listener, so restoring the state here leaves
		// selectedIds unchanged.
		holder.checkBox.setChecked(this.panel.selectedIds.contains(id));
		holder.checkBox.setOnClickListener(new OfficerCheckListener(this, holder, id));	// 选中或取消选中

		// 标题: 类型, 坐标x, 坐标y, 等级
		String scoreTemplate = this.panel.context.getString(StringIds.officer_title_format);
		// type indexes militaryIds directly and must lie within the array.
		String typeName = this.panel.context.getString(ResourceIds.militaryIds[info.type]);
		holder.titleView.setText(String.format(scoreTemplate, typeName, info.posX, info.posY, info.level));

		// 等级
		holder.valueView.setText("lv." + (int)info.level);

		// 状态名称
		if (info.state == 2) {
            this.textBuilder.delete(0, this.textBuilder.length());
            this.textBuilder.append(this.panel.context.getString(ResourceIds.defenseIds[info.state]));
            this.textBuilder.append("(");
            // stateTime and elapsedMillis are summed in milliseconds and then turned into whole
            // seconds; for example stateTime 5000 after three ticks gives (5000 + 3000) / 1000 =
            // 8, so the shown time grows one second per tick.
            this.textBuilder.append(UiUtils.formatSeconds((int)((info.stateTime + panel.elapsedMillis) / 1000L)));
            this.textBuilder.append(")");
            holder.detailView.setText(this.textBuilder.toString());
        } else {
            // Other states pass the resource id itself to setText, which resolves the string;
            // state also indexes defenseIds and must be in range.
            holder.detailView.setText(ResourceIds.defenseIds[info.state]);
        }

		// getTileBitmap takes posY before posX.
		holder.statusIcon.setImageBitmap(GameActivity.instance.getGameState().getPanel().getTileBitmap(info.posY, info.posX));
		holder.actionButton.setOnClickListener(new ItemActionListener(this, info));

		return convertView;
	}

	public final void reload() {
		this.officers = ((FieldInfoListProtocol)NetworkManager.getInstance().createRequest(15006)).items;
	}

	public final void selectAll() {
		for (int i = 0, size = this.officers.size(); i < size; i++) {
			Integer id = ((FieldInfo)this.officers.get(i)).index;
			// Ids already checked are skipped so the list holds each id once.
			if (!this.panel.selectedIds.contains(id)) {
				this.panel.selectedIds.add(id);
			}
		}

		// Redraws so every check box shows as checked.
		this.notifyDataSetChanged();
	}

	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return this.officers.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
}
