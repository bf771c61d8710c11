/*
 * Lists the officers from the ItemListPacket returned for request id 14042 and lets the player
 * assign one. Each row shows a portrait, name, level, stars, type and stats. Its button, through
 * OfficerClickListener, shows a loading overlay and sends request 14035. onResult then chains the
 * replies: success on 14035 asks for 14043 and 14040 and passes the chosen entry to the callback.
 * Success on 14040 hides the overlay and closes the dialog, and any failure hides the overlay and
 * shows the server message.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.belleria.war2victory.net.packet2.ItemEntry;
import com.belleria.war2victory.net.packet2.ItemListPacket;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.march.ResultCallback;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

import java.util.ArrayList;

public final class OfficerListAdapter extends BaseAdapter implements ProtocolCallback {
	private final Context context;
	private final OfficerListDialog parent;
	/**
	 * Always false here, so every row's highlight view is visible.
	 */
	private final boolean hideHighlight;
	/**
	 * Set by the click listener before request 14035 is sent, and read when its reply succeeds.
	 */
	ItemEntry selectedItem;
	private ArrayList items;
	private final ResultCallback callback;
	/**
	 * groupId, slot and targetId go into every assignment request along with the chosen entry's
	 * id.
	 */
	final int groupId;
	final int slot;
	final long targetId;

	public OfficerListAdapter(Context context, OfficerListDialog parent, ResultCallback callback, int groupId, int tonnage, long instanceId) {
		this(context, parent, callback, groupId, tonnage, instanceId, (byte) 0);
	}

	/**
	 * The trailing byte is never read; the public constructor passes 0.
	 */
	private OfficerListAdapter(Context context, OfficerListDialog parent, ResultCallback callback, int groupId, int tonnage, long instanceId, byte unused) {
		this.context = context;
		this.hideHighlight = false;
		this.parent = parent;
		this.callback = callback;
		this.groupId = groupId;
		// The tonnage argument is stored as slot and the instance id as targetId.
		this.slot = tonnage;
		this.targetId = instanceId;
		// The list is fetched once at construction, and getCount and getView both read that same
		// list.
		items = ((ItemListPacket) NetworkManager.getInstance().createRequest(14042)).items;
	}

	@Override
	public final void onResult(ProtocolRequest protocolInfo) {
		// Replies other than 14035 and 14040 fall through and are ignored, including 14043.
		if (protocolInfo.protocolId == 14035) {
			if (protocolInfo.stateCode == 1) {
				// On success the follow-up requests go out and the callback gets the selected
				// entry right away. The overlay stays up until the 14040 reply arrives.
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{14043, 14040});
				callback.onResult(selectedItem);
			} else {
				// Failure hides the overlay shown at click time and shows the server's message.
				GameActivity.instance.hideLoadingOverlay();
				PopupManager.show(new TextPopup(context, protocolInfo.message));
			}
		} else if (protocolInfo.protocolId == 14040) {
			if (protocolInfo.stateCode == 1) {
				GameActivity.instance.hideLoadingOverlay();
				// Only this reply's success closes the dialog.
				parent.onClose();
			} else {
				GameActivity.instance.hideLoadingOverlay();
				PopupManager.show(new TextPopup(context, protocolInfo.message));
			}
		}
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OfficerViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutIds2.officerItem, null);
			holder = new OfficerViewHolder(this, this);
			holder.iconView = (ImageView) convertView.findViewById(ViewIds.officerIcon);
			// The order of these ids fixes the textViews indices: 0 name, 1 level, 2 stars, 3
			// type, 4 level value, 5 to 7 the three stats and 8 their total.
			int[] labelIds = new int[] { ViewIds.officerName, ViewIds.officerLevel, ViewIds.officerStars, ViewIds.officerType, ViewIds.officerLevelValue, ViewIds.officerStatC, ViewIds.officerStatA, ViewIds.officerStatB, ViewIds.officerStatTotal };
			holder.textViews = new TextView[labelIds.length];
			for (int i = 0; i < labelIds.length; ++i) {
				holder.textViews[i] = (TextView) convertView.findViewById(labelIds[i]);
			}
			holder.actionButton = (Button) convertView.findViewById(ViewIds.officerActionButton);
			convertView.setTag(holder);
		} else {
			holder = (OfficerViewHolder) convertView.getTag();
		}
		ItemEntry info = (ItemEntry) items.get(position);
		// A non-null result is used now. On null the default icon is shown, and the holder, passed
		// as the callback, can set the portrait later through onBitmapLoaded.
		Bitmap avatar = ImageLoader.loadImageAsync(info.name, ImageCategory.officer, holder);
		if (avatar != null) {
			holder.iconView.setImageBitmap(avatar);
		} else {
			holder.iconView.setImageBitmap(ImageLoader.loadResource(DrawableIds.defaultOfficerIcon));
		}
		holder.textViews[0].setText(info.name);
		holder.textViews[1].setText(" lv." + info.level);
		StringBuilder builder = new StringBuilder();
		// One star string is appended per rarity point, so a rarity of 0 or less leaves it empty.
		for (int i = 0; i < info.rarity; ++i) {
			builder.append(context.getResources().getText(StringIds.starSymbol));
		}
		// The check counts characters, not stars, so it matches the star count only if the star
		// text is one character. In that case rarity 2 gets color -1 and rarity 3 gets -256.
		if (builder.length() < 3) {
			holder.textViews[2].setTextColor(-1);
		} else {
			holder.textViews[2].setTextColor(-256);
		}
		holder.textViews[2].setText(builder.toString());
		// Type 2 gets the highlight color, and every other type gets the default color.
		switch (info.type) {
			case 2:
				holder.textViews[3].setTextColor(context.getResources().getColor(ColorIds.typeHighlight));
				break;
			default:
				holder.textViews[3].setTextColor(context.getResources().getColor(ColorIds.typeDefault));
				break;
		}
		// info.type indexes shipIds directly, so it must lie within that array.
		holder.textViews[3].setText(ResourceIds.shipIds[info.type]);
		holder.textViews[4].setText(info.level + "");
		// The three stat cells show flags, price and value, in that order.
		holder.textViews[5].setText(info.flags + "");
		holder.textViews[6].setText(info.price + "");
		holder.textViews[7].setText(info.value + "");
		// The total is price plus value and leaves out flags: values 10 and 15 show 25.
		holder.textViews[8].setText((info.price + info.value) + "");
		// A new listener is set on every bind, so a recycled row's button acts on the entry it now
		// shows.
		holder.actionButton.setOnClickListener(new OfficerClickListener(this, info));
		if (hideHighlight) {
			convertView.setBackgroundResource(DrawableIds.officerItemBackground);
		}
		convertView.findViewById(ViewIds.officerHighlight).setVisibility(hideHighlight ? View.GONE : View.VISIBLE);
		convertView.setBackgroundResource(DrawableIds.officerItemBackground);
		return convertView;
	}
}
