/*
 * Adapts the units list of slot 1 in owner.mailData for a ListView and keeps a list of selected
 * unit ids, with a batchMode flag that shows a checkbox on each row. A row is wired once per
 * inflated view, with a PrimaryViewHolder and a PrimaryRowClickListener. Outside batch mode, a row
 * click sets the unit's kind to 1 and sends a 9002 request with this adapter as callback; onResult
 * then opens MailDetailPage from the reply. notifyDataSetChanged re-reads the units list first, so
 * a replaced mailData is picked up on every refresh.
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

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.request.ArmySlot;
import com.belleria.war2victory.net.request.ArmyUnit;
import com.belleria.war2victory.net.request.MailMessage;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

public final class PrimaryItemAdapter extends BaseAdapter
        implements ProtocolCallback {

    final MailWindow owner;
    private final Context context;

    /**
     * Slot key into mailData.slots; this adapter uses 1.
     */
    final byte listType;

    // 可操作的数据Id
    final ArrayList selectedIds;

    // 是否是批量操作模式
    boolean batchMode;
    /**
     * Cached reference to the slot's units list, renewed by each notifyDataSetChanged.
     */
    private ArrayList items;

    /**
     * Adds the id only when it is absent, so no id is stored twice. The long is boxed to Long, and
     * contains compares by value.
     */
    void selectId(long id) {
        if (!selectedIds.contains(id)) {
            selectedIds.add(id);
        }
    }

    /**
     * Drops every selection and leaves batch mode; the refresh rebinds the rows so their
     * checkboxes hide.
     */
    public final void clearSelection() {
        selectedIds.clear();
        batchMode = false;
        notifyDataSetChanged();
    }

    /**
     * Reply to the 9002 request from PrimaryRowClickListener. The reply is kept in
     * owner.resourceData, where MailDetailPage can reach it through the window.
     */
    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
        case 9002:
            owner.resourceData = (MailMessage) request;
            if (owner.resourceData.stateCode != 1) {
                PopupManager.show(new TextPopup(GameActivity.instance,
                        request.message));
            } else {
                MailDetailPage detailPage
                = new MailDetailPage(GameActivity.instance, owner);
                GameActivity.instance.hideLoadingOverlay();
                detailPage.showNow();
            }
            // Hidden on both outcomes, so a failed reply also removes the overlay; on success it
            // was already hidden before the page showed.
            GameActivity.instance.hideLoadingOverlay();
            break;
        }
    }

    /**
     * Reads slot 1 at once, so owner.mailData must be set before the adapter is built.
     */
    public PrimaryItemAdapter(MailWindow window) {
        selectedIds = new ArrayList();
        batchMode = false;
        context = window.getContext();
        owner = window;
        listType = 1;
        items = ((ArmySlot) owner.mailData.slots.get(listType)).units;
    }

    /**
     * Turning batch mode off also clears the selection.
     */
    public final void setBatchMode(boolean enabled) {
        batchMode = enabled;
        if (!batchMode) {
            selectAllItems(false);
        }
        notifyDataSetChanged();
    }

    public final void selectAllItems(boolean select) {
        // doc: select all items or deselect all items.
        if (select) {
            // Reads the units list from mailData on each pass rather than from the cached items;
            // selectId skips ids already chosen.
            for (int i = 0;
                    i < ((ArmySlot) owner.mailData.slots.get(listType)).units.size();
                    i++) {
                selectId(((ArmyUnit) ((ArmySlot) owner.mailData.slots.get(listType)).units.get(i)).unitId);
            }
        } else {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    public final boolean isBatchMode() {
        return batchMode;
    }

    public final ArrayList getSelectedIds() {
        return selectedIds;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The row position serves as the id; the unit id lives in the row's holder.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Inflates and wires a row only when no recycled view is given. The click listener is bound
     * once to the holder, so at click time it uses whatever itemId the last bind left there.
     */
    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        PrimaryViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutIds2.el, null);
            viewHolder = new PrimaryViewHolder(this);
            // This order fixes the slots used below: 0 shows the name, 1 the icon text and 2 the
            // formatted date.
            int idArr[] = {
                ViewIds.qM, ViewIds.qL,
                ViewIds.qK
            };
            viewHolder.textViews = new TextView[idArr.length];
            for (int j = 0; j < idArr.length; j++) {
                viewHolder.textViews[j] =
                        (TextView) view.findViewById(idArr[j]);
            }

            viewHolder.container
            = (LinearLayout) view.findViewById(ViewIds.qN);
            viewHolder.checkBox
            = (CheckBox) view.findViewById(ViewIds.qq);

            // 设置该item view的 OnClickListener;
            view.setOnClickListener(new PrimaryRowClickListener(
                    this, viewHolder));
            view.setTag(viewHolder);
        } else {
            viewHolder = (PrimaryViewHolder) view.getTag();
        }

        // Skips binding for a position past the end of the list, which leaves the recycled row's
        // old content.
        if (position < items.size()) {
            ArmyUnit unit = (ArmyUnit) items.get(position);
            for (int k = 0, length = viewHolder.textViews.length; k < length; k++) {
                // Kind 0 rows are drawn bold on a different background. A click sets kind to 1, so
                // the row turns plain on the next bind.
                viewHolder.textViews[k].getPaint().setFakeBoldText(
                        unit.kind == 0);
            }

            int background = 0;
            if (unit.kind == 0) {
                background = DrawableIds.H;
            } else {
                background = DrawableIds.bD;
            }
            viewHolder.container.setBackgroundResource(background);

            // Boxed so that contains matches the Long values stored by selectId.
            Long unitId = Long.valueOf(unit.unitId);
            viewHolder.checkBox.setChecked(selectedIds.contains(unitId));

            String date = UiUtils.formatDate(unit.value);
            viewHolder.textViews[0].setText(unit.name);
            viewHolder.textViews[2].setText(date);
            viewHolder.textViews[1].setText(unit.icon);
            // Refreshed on each bind because a recycled holder may have shown another unit.
            viewHolder.itemId = unitId.longValue();

        }

        // Checkbox visibility is reapplied on every bind, so a change of batchMode shows only
        // after a data-set refresh.
        if (batchMode) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Re-reads the units list so that a mailData replaced by a server reply shows before the
     * ListView redraws.
     */
    @Override
    public final void notifyDataSetChanged() {
        items = ((ArmySlot) owner.mailData.slots.get(listType)).units;
        super.notifyDataSetChanged();
    }

}
