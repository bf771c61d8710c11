/*
 * Backs the mail list for page type 2 with the ArmyUnit entries of slot 2 in the owner's mailData.
 * That list is reread on every notifyDataSetChanged, so a mailData replaced by a page load shows
 * up. In edit mode each row shows a checkbox, and picks are collected as unit ids in selectedIds,
 * which RowClickListener also edits directly. Outside edit mode a row tap sends request 9002, and
 * onResult either opens MailDetailPage or pops up the server message.
 */
package com.belleria.war2victory.game.ui.mail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.request.ArmySlot;
import com.belleria.war2victory.net.request.ArmyUnit;
import com.belleria.war2victory.net.request.MailMessage;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.UiUtils;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;

import java.util.ArrayList;

public final class PageListAdapter extends BaseAdapter implements ProtocolCallback {
	private final Context context;
	final MailWindow owner;
	/**
	 * Fixed to 2 by the constructor and used, boxed to Byte, as the slot key.
	 */
	final byte pageIndex;

	boolean editMode = false;
	/**
	 * Unit ids picked in edit mode, kept free of duplicates by select; getSelectedIds hands out
	 * this same list.
	 */
	final ArrayList<Long> selectedIds = new ArrayList<Long>();

	/**
	 * Cached units list of slot 2. It is reassigned in notifyDataSetChanged because a 9001
	 * response replaces mailData, and without that this reference would still point at the old
	 * list.
	 */
	private ArrayList items;

	public PageListAdapter(MailWindow owner) {
		super();
		this.context = owner.getContext();
		this.owner = owner;
		this.pageIndex = 2;
		this.items = ((ArmySlot) owner.mailData.slots.get(Byte.valueOf(this.pageIndex))).units;
	}

	void select(long id) {
		if (!this.selectedIds.contains(Long.valueOf(id))) {
			this.selectedIds.add(Long.valueOf(id));
		}
	}

	public final void clearSelection() {
		this.selectedIds.clear();
		this.editMode = false;
		this.notifyDataSetChanged();
	}

	@Override
	public final void onResult(ProtocolRequest response) {
		switch (response.protocolId) {
		case 9002:
			this.owner.resourceData = (MailMessage) response;
			if (this.owner.resourceData.stateCode == 1) {
				MailDetailPage detailPage = new MailDetailPage(GameActivity.instance, this.owner);
				GameActivity.instance.hideLoadingOverlay();
				detailPage.showNow();
			} else {
				PopupManager.show(new TextPopup(GameActivity.instance, response.message));
			}
			// The overlay is hidden on both outcomes; on success it was already hidden once before
			// showNow.
			GameActivity.instance.hideLoadingOverlay();
		}
	}

	/**
	 * Turning edit mode off also drops every selection, so stale ids are not reported later.
	 */
	public final void setEditMode(boolean editMode) {
		this.editMode = editMode;
		if (!editMode) {
			this.selectAll(false);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Selecting adds each unit id of slot 2 once, skipping ids already present; deselecting
	 * empties the list.
	 */
	public final void selectAll(boolean select) {
		if (select) {
			for (int i = 0; i < ((ArmySlot) this.owner.mailData.slots.get(Byte.valueOf(this.pageIndex))).units
					.size(); i++) {
				this.select(((ArmyUnit) ((ArmySlot) this.owner.mailData.slots.get(Byte.valueOf(this.pageIndex))).units
						.get(i)).unitId);
			}
		} else {
			this.selectedIds.clear();
		}
		this.notifyDataSetChanged();
	}

	public final boolean isEditMode() {
		return this.editMode;
	}

	public final ArrayList getSelectedIds() {
		return this.selectedIds;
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
		// Row ids are plain positions; the unit id of a row is kept on RowHolder.itemId instead.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RowHolder holder;
		View row;
		// A new row gets a RowHolder stored as its tag and a RowClickListener bound to that
		// holder. Recycled rows reuse both, so the listener always reads whichever itemId was
		// bound last.
		if (convertView == null) {
			row = LayoutInflater.from(this.context).inflate(LayoutIds2.el, (ViewGroup) null);
			holder = new RowHolder(this);
			int[] labelIds = new int[] { ViewIds.qM, ViewIds.qL, ViewIds.qK };
			holder.texts = new TextView[labelIds.length];
			for (int i = 0; i < labelIds.length; i++) {
				holder.texts[i] = (TextView) row.findViewById(labelIds[i]);
			}
			holder.background = (LinearLayout) row.findViewById(ViewIds.qN);
			holder.checkBox = (CheckBox) row.findViewById(ViewIds.qq);
			row.setOnClickListener(new RowClickListener(this, holder));
			row.setTag(holder);
		} else {
			row = convertView;
			holder = (RowHolder) convertView.getTag();
		}
		if (position < this.items.size()) {
			ArmyUnit item = (ArmyUnit) this.items.get(position);
			int textCount = holder.texts.length;
			for (int i = 0; i < textCount; ++i) {
				// Units of kind 0 get bold labels and the H background, all others get bD.
				// RowClickListener sets kind to 1 when a row is opened, which changes its style on
				// the next bind.
				holder.texts[i].getPaint().setFakeBoldText(item.kind == 0);
			}
			int bgDrawable = item.kind == 0 ? DrawableIds.H : DrawableIds.bD;
			holder.background.setBackgroundResource(bgDrawable);
			Long id = item.unitId;
			holder.checkBox.setChecked(this.selectedIds.contains(id));
			String formattedDate = UiUtils.formatDate(item.value);
			holder.texts[0].setText(item.name);
			holder.texts[2].setText(formattedDate);
			holder.texts[1].setText(item.icon);
			holder.itemId = item.unitId;
		}
		// Visibility is reapplied on every bind because a recycled row may come from the other
		// mode.
		if (this.editMode) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		return row;
	}

	@Override
	public final void notifyDataSetChanged() {
		this.items = ((ArmySlot) this.owner.mailData.slots.get(Byte.valueOf(this.pageIndex))).units;
		super.notifyDataSetChanged();
	}
}
