/*
 * List adapter over the items of the cached 14022 response. Each row shows icon, name, level,
 * stars, type and three stats, and its button opens ActionConfirmDialog through ItemClickListener.
 * As the request callback it handles 14023 by sending 14021 for the selected index. It handles the
 * 14021 result by showing a success toast, closing the list panel and refreshing the owning tab's
 * list.
 */
package com.belleria.war2victory.game.ui.officer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.ListItem;
import com.belleria.war2victory.net.packet2.ItemListResponse;
import com.belleria.war2victory.net.packet2.OfficerListResponse;
import com.belleria.war2victory.net.packet2.PlayerInfoResponse;
import com.belleria.war2victory.game.common2.ResourceIds;

import java.util.ArrayList;

final class OfficerListAdapter extends BaseAdapter implements ProtocolCallback {

	/**
	 * Taken from the cached 14022 response when the adapter is built. getCount, getItem and
	 * getView all index into it.
	 */
	ArrayList<ListItem> officers;

	final OfficerListPanel panel;
	private final Context context;// 上下文。

	public OfficerListAdapter(OfficerListPanel officerListDialog, Context context) {
		super();

		officers = ((ItemListResponse) NetworkManager.getInstance().createRequest(14022)).items;
		panel = officerListDialog;
		this.context = context;
	}

	@Override
	public int getCount() {
		// 武将数量
		return officers.size();
	}

	@Override
	public Object getItem(int position) {
		// 取得指定位置的武将信息
		return officers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// 取得指定位置的Id
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OfficerViewHolder holder;

		// A new row is inflated and its holder stored as the tag. A recycled row reuses the
		// holder, which skips the findViewById lookups.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(LayoutIds2.officerListItem, null);

			// The adapter is passed twice: once as owner, and once as the adapter the holder
			// notifies after a bitmap loads.
			holder = new OfficerViewHolder(this, this);
			holder.icon = (ImageView) convertView.findViewById(ViewIds.officerIcon);

			// The order here fixes the labels indexes used below: 0 name, 1 level, 2 stars, 3
			// type, 4 attack, 5 defense, 6 speed.
			final int[] ids = new int[] { ViewIds.officerName, ViewIds.officerLevel, ViewIds.officerStars,
					ViewIds.officerType, ViewIds.officerAttack, ViewIds.officerDefense, ViewIds.officerSpeed };
			holder.labels = new TextView[ids.length];
			for (int i = 0; i < ids.length; ++i) {
				holder.labels[i] = (TextView) convertView.findViewById(ids[i]);
			}

			holder.button = (Button) convertView.findViewById(ViewIds.officerActionButton);
			holder.button.setVisibility(View.VISIBLE);

			convertView.setTag(holder);
		} else {
			holder = (OfficerViewHolder) convertView.getTag();
		}

		// Everything below runs for both new and recycled rows, so each bind resets every field
		// and installs a fresh listener for this position's item.
		final ListItem officer = officers.get(position);

		// 显示icon
		String iconVersion = officer.iconKey;
		// The holder is the bitmap callback for a later load. A null return shows the default icon
		// meanwhile.
		Bitmap bitmap = ImageLoader.loadImageAsync(iconVersion,
				ImageCategory.officer, holder);
		if (bitmap != null) {
			holder.icon.setImageBitmap(bitmap);
		} else {
			holder.icon.setImageResource(DrawableIds.defaultOfficerIcon);
		}

		// 显示标题
		holder.labels[0].setText(officer.name);
		holder.labels[1].setText(" lv." + officer.level);

		// 显示评星
		StringBuffer str = new StringBuffer();
		// One star symbol per starCount. The white or yellow choice compares the text length with
		// 3, so it counts characters, not stars. With a one-character symbol, 2 stars give white
		// and 3 give yellow.
		for (int i = 0; i < officer.starCount; i++) {
			str.append(context.getResources().getText(StringIds.starSymbol));
		}
		if (str.length() < 3) {
			holder.labels[2].setTextColor(Color.WHITE);
		} else {
			holder.labels[2].setTextColor(Color.YELLOW);
		}
		holder.labels[2].setText(str.toString());

		// 显示类型
		switch (officer.typeIndex) {
		// Only typeIndex 2 gets the highlight color. Every other index uses the normal color.
		case 2:
			holder.labels[3].setTextColor(context.getResources().getColor(
					ColorIds.typeHighlight));
			break;
		default:
			holder.labels[3].setTextColor(context.getResources().getColor(
					ColorIds.typeNormal));
			break;
		}
		// typeIndex must be a valid index into shipIds.
		holder.labels[3].setText(ResourceIds.shipIds[officer.typeIndex]);

		// 攻击/防御/速度
		holder.labels[4].setText(String.valueOf(officer.attack));
		holder.labels[5].setText(String.valueOf(officer.defense));
		holder.labels[6].setText(String.valueOf(officer.speed));

		// 按下方按钮进入确认按钮
		holder.button.setOnClickListener(new ItemClickListener(this, officer));

		return convertView;
	}

	@Override
	public void onResult(ProtocolRequest protocolRequest) {
		switch (protocolRequest.protocolId) {

		// Last step of the assignment chain: confirm to the user, close this popup, then refresh
		// the owning panel's list.
		case 14021: {
			// 隐藏遮罩
			GameActivity.instance.hideLoadingOverlay();

			// 显示提示
			final Context panelContext = panel.getContext();
			// A custom view replaces the default toast text so the layout's own text view shows
			// the success message.
			final Toast toast = new Toast(panelContext);
			final View toastView = ((LayoutInflater) panelContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds2.toastLayout, null);
			((TextView) toastView.findViewById(ViewIds.toastText)).setText(StringIds.assignOfficerSuccess);
			toast.setView(toastView);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();

			GameActivity.instance.hideLoadingOverlay();

			// 关闭窗口
			// Back first: the hall's list, detached while this popup shows, sees the data change
			// only once attached again.
			panel.goBack();

			// 更新表格数据
			final OfficerPanel officerManager = panel.officerPanel;
			// Refresh runs after goBack, once the tab's list is attached again.
			officerManager.refresh3();
			break;
		}

		// The 14023 result arrives here because ActionConfirmDialog passes this adapter as
		// callback. The follow-up 14021 comes back here too.
		case 14023: {
			// 取得id
			final PlayerInfoResponse playerInfo = (PlayerInfoResponse) NetworkManager
					.getInstance().createRequest(14008);

			// 设置id
			final OfficerListResponse list = (OfficerListResponse) NetworkManager
					.getInstance().createRequest(14021);
			list.set(playerInfo.getSelectedIndex());

			// 发送请求
			final NetworkManager networkManager = NetworkManager.getInstance();
			networkManager.sendByIdsFlagged(false, this,
					new int[] { 14021 });
			break;
		}
		}
	}
}
