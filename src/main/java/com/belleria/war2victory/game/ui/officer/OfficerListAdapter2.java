/*
 * Feeds the officer list rows from the members of the 14021 response, which it reads once at
 * construction. Rows are inflated once and then reused through the ItemViewHolder kept in the
 * view's tag. Each getView call fills every widget again and binds new click listeners, so a
 * recycled row never keeps the previous officer's data or actions.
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

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.OfficerInfo;
import com.belleria.war2victory.net.packet2.OfficerListResponse;

import java.util.ArrayList;

final class OfficerListAdapter2 extends BaseAdapter {

	final OfficerPanel owner;
	private final Context context;
	/**
	 * Elements are cast to OfficerInfo in getView, so each entry must be one. getCount is simply
	 * this list's size.
	 */
	public ArrayList officers;

	public OfficerListAdapter2(OfficerPanel owner, Context context) {
		this.owner = owner;
		this.context = context;
		final OfficerListResponse resp = (OfficerListResponse) NetworkManager
				.getInstance().createRequest(14021);
		officers = resp.members;
	}

	@Override
	public final int getCount() {
		return officers.size();
	}

	/**
	 * Returns the position itself, not the OfficerInfo at that position.
	 */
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
		ItemViewHolder holder;
		// These steps run only when a row is first inflated. Anything set here, such as the two
		// views hidden below, stays that way when the row is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					LayoutIds2.officer_list_item, null);
			holder = new ItemViewHolder(this, this);
			holder.icon = (ImageView) convertView.findViewById(ViewIds.officer_icon);
			// The order of these ids fixes the stats indexes used later: 0 name, 1 level, 2 stars,
			// 3 appointment, 4 to 6 the three stat values.
			final int[] ids = { ViewIds.officer_name, ViewIds.officer_level,
					ViewIds.officer_stars, ViewIds.officer_appointment,
					ViewIds.officer_primary_stat, ViewIds.officer_secondary_stat,
					ViewIds.officer_tertiary_stat };
			holder.stats = new TextView[ids.length];
			for (int i = 0; i < ids.length; i++) {
				holder.stats[i] = ((TextView) convertView.findViewById(ids[i]));
			}
			holder.actionButton = ((Button) convertView
					.findViewById(ViewIds.officer_action_button));

			holder.statusButton = ((Button) convertView
					.findViewById(ViewIds.officer_status_button));
			convertView.findViewById(ViewIds.officer_check).setVisibility(View.GONE);
			convertView.findViewById(ViewIds.action_button).setVisibility(View.GONE);

			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		final OfficerInfo info = (OfficerInfo) this.officers.get(position);
		// The holder goes in as the callback, and its onBitmapLoaded sets the icon when the image
		// arrives. Until then a non-null return is shown at once, and a null return shows the
		// default officer icon.
		final Bitmap avatar = ImageLoader.loadImageAsync(info.avatarId,
				ImageCategory.officer, holder);

		if (avatar != null) {
			holder.icon.setImageBitmap(avatar);
		} else {
			holder.icon.setImageResource(DrawableIds.default_officer_icon);
		}
		holder.stats[0].setText(info.name);
		holder.stats[1].setText(" lv." + info.level);
		final StringBuffer stars = new StringBuffer();
		// One star symbol is appended per starCount. A count of zero or less leaves the text
		// empty.
		for (int i = 0; i < info.starCount; ++i) {
			stars.append(this.context.getResources().getText(StringIds.star_symbol));
		}

		// three or more stars are shown in yellow
		if (stars.length() < 3) {
			holder.stats[2].setTextColor(Color.WHITE);
		} else {
			holder.stats[2].setTextColor(Color.YELLOW);
		}

		holder.stats[2].setText(stars.toString());

		// Only appointment 2 is drawn in the highlight colour. Every other value, including
		// unknown ones, uses normal text.
		switch (info.appointment) {
		case 2:
			holder.stats[3].setTextColor(this.context.getResources().getColor(
					ColorIds.highlight_text));
			break;
		default:
			holder.stats[3].setTextColor(this.context.getResources().getColor(
					ColorIds.normal_text));
		}

		final TextView appointmentView = holder.stats[3];
		int officerDesc = StringIds.appointment_none;
		// Values 0 to 6 each map to their own string. Any other value keeps the appointment_none
		// default set above.
		switch (info.appointment) {
		case 0:
			officerDesc = StringIds.appointment_none;
			break;
		case 1:
			officerDesc = StringIds.appointment_1;
			break;
		case 2:
			officerDesc = StringIds.appointment_2;
			break;
		case 3:
			officerDesc = StringIds.appointment_3;
			break;
		case 4:
			officerDesc = StringIds.appointment_4;
			break;
		case 5:
			officerDesc = StringIds.appointment_5;
			break;
		case 6:
			officerDesc = StringIds.appointment_6;
			break;
		}
		appointmentView.setText(officerDesc);
		holder.stats[4].setText("" + info.primaryStat);
		holder.stats[5].setText("" + info.secondaryStat);
		holder.stats[6].setText("" + info.tertiaryStat);
		final long officerId = info.id;
		final int ACTION = info.appointment;
		// The appointment value becomes the listener's action type. It ends up as the ItemState
		// quantity.
		holder.actionButton
				.setOnClickListener(new OfficerActionListener(this, officerId,
						ACTION));

		// Request state 0 and 1 show the button with their own label. Any other state hides it.
		if (info.requestState == 0) {
			holder.statusButton.setText(StringIds.request_state_open);
			holder.statusButton.setVisibility(View.VISIBLE);
		} else if (info.requestState == 1) {
			holder.statusButton.setText(StringIds.request_state_pending);
			holder.statusButton.setVisibility(View.VISIBLE);
		} else {
			holder.statusButton.setVisibility(View.GONE);
		}

		// The listener is bound even when the button is hidden. It captures this officer's info so
		// the click sends that officer's current request state.
		holder.statusButton.setOnClickListener(new OfficerStatusListener(this,
				officerId, info));

		return convertView;
	}

}
