/*
 * Adapts the units list of slot 0 in owner.mailData for a ListView and tracks selected unit ids,
 * with a batchMode flag that shows a checkbox on each row. A row is wired once per inflated view,
 * with a SecondaryViewHolder and a SecondaryRowClickListener. In batch mode those clicks toggle
 * ids here; outside it they send a 9002 request, and onResult opens MailDetailPage from the reply.
 * notifyDataSetChanged re-reads the units list first, so a replaced mailData shows on every
 * refresh.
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

public final class SecondaryItemAdapter extends BaseAdapter
        implements ProtocolCallback{

    final MailWindow owner;
    private final Context context;

    boolean batchMode;

    // 选中的拥有的id;
    final ArrayList selectedIds;

    /**
     * Slot key into mailData.slots; this adapter uses 0.
     */
    final byte listType;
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

    public final void clearSelection() {
        // doc: clear all selected ids and leave batch mode.
        selectedIds.clear();
        batchMode = false;
        notifyDataSetChanged();
    }

    /**
     * Reply to the 9002 request from SecondaryRowClickListener. It is stored in owner.resourceData
     * before the state check so that MailDetailPage can read it through the window.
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
     * Reads slot 0 at once, so owner.mailData must be set before the adapter is built.
     */
    public SecondaryItemAdapter(MailWindow window)
    {
        selectedIds = new ArrayList();
        batchMode = false;
        context = window.getContext();
        owner = window;
        listType = 0;
        items = ((ArmySlot) owner.mailData.slots.get(listType)).units;
    }

    /**
     * Turning batch mode off also clears the selection before the rows are rebound.
     */
    public final void setBatchMode(boolean enabled)
    {
        batchMode = enabled;
        if(batchMode);
        else
        {
            selectAllItems(false);
        }
        notifyDataSetChanged();
    }

    public final void selectAllItems(boolean select)
    {
        int j;
        // Selecting walks slot 0's units, read fresh from mailData on each pass, until the index
        // reaches the list size. An empty list selects nothing, and ids already chosen are
        // skipped.
        if(select)
        {
            j = 0;
            do
            {
                if(j >= ((ArmySlot) owner.mailData.slots.get(listType)).units.size())
                {
                    break;
                }
                selectId(((ArmyUnit) ((ArmySlot) owner.mailData.slots.get(listType)).
                		units.get(j)).unitId);
                j++;
            } while(true);
        } else
        {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    public final boolean isBatchMode()
    {
        return batchMode;
    }

    public final ArrayList getSelectedIds()
    {
        return selectedIds;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    /**
     * Returns the boxed position rather than the unit held in items.
     */
    @Override
    public final Object getItem(int position)
    {
        return position;
    }

    @Override
    public final long getItemId(int position)
    {
        return (long)position;
    }

    /**
     * Inflates and wires a row only when no recycled view is given. The click listener is bound
     * once to the holder and reads the holder's itemId at click time.
     */
    @Override
    public final View getView(int position, View view, ViewGroup parent)
    {
        SecondaryViewHolder viewHolder;
        if(view == null)
        {
            view = LayoutInflater.from(context).inflate(LayoutIds2.el, null);
            viewHolder = new SecondaryViewHolder(this);
            // This order fixes the slots used below: 0 shows the name, 1 the icon text and 2 the
            // formatted date.
            int idArr[] = {
                ViewIds.qM, ViewIds.qL,
                ViewIds.qK
            };
            viewHolder.textViews = new TextView[idArr.length];
            for(int j = 0; j < idArr.length; j++)
            {
            	viewHolder.textViews[j] = (TextView)view.findViewById(idArr[j]);
            }

            viewHolder.container
            = (LinearLayout)view.findViewById(ViewIds.qN);
            viewHolder.checkBox = (CheckBox)view.findViewById(ViewIds.qq);
            view.setOnClickListener(new SecondaryRowClickListener(this,viewHolder));
            view.setTag(viewHolder);
        } else
        {
            viewHolder = (SecondaryViewHolder)view.getTag();
        }
        // Skips binding for a position past the end of the list, which leaves the recycled row's
        // old content.
        if(position < items.size())
        {
            ArmyUnit unit = (ArmyUnit) items.get(position);
            int k = 0;
            int length = viewHolder.textViews.length;
            // Kind 0 units are drawn bold in all three text views.
            do
            {
                if(k >= length)
                {
                    break;
                }
                viewHolder.textViews[k].getPaint().setFakeBoldText(unit.kind == 0);
                k++;
            } while(true);
            // Defaults to the kind 0 background; any other kind switches to the second drawable.
            int background = DrawableIds.H;
            if(unit.kind != 0)
            {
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
        // Reapplied on every bind, so a change of batchMode shows only after a data-set refresh.
        if(batchMode)
        {
        	viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else
        {
        	viewHolder.checkBox.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public final void notifyDataSetChanged()
    {
    	// Re-reads slot 0's units so that a mailData replaced by a server reply shows before the
    	// ListView redraws.
    	items = ((ArmySlot) owner.mailData.slots.get(listType)).units;
        super.notifyDataSetChanged();
    }
    
}
