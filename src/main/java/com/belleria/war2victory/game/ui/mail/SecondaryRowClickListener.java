/*
 * Handles a click on a row built by SecondaryItemAdapter. In batch mode it toggles the row's unit
 * id in the adapter's selection, using the checkbox state to decide the direction. Otherwise it
 * sets the unit's kind to 1 in slot 0 and records the slot and unit id in owner.resourceData
 * through setReward. It then shows the loading overlay and sends a 9002 request, whose reply the
 * adapter's onResult handles.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.request.ArmySlot;
import com.belleria.war2victory.net.request.ArmyUnit;

final class SecondaryRowClickListener implements android.view.View.OnClickListener
{
	final SecondaryItemAdapter adapter;
	final SecondaryViewHolder holder;

    SecondaryRowClickListener(SecondaryItemAdapter adapter, SecondaryViewHolder holder)
    {
    	this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view1)
    {
        if(adapter.batchMode)
        {
            long id = holder.itemId;
            // A checked box means the id is selected, so it is removed; otherwise it is added. The
            // checkbox is set alongside so that the row matches selectedIds without a rebind.
            if(holder.checkBox.isChecked())
            {
                if(adapter.selectedIds.contains(id))
                {
                	// Boxing selects remove(Object), so the id is removed by value and is not
                	// taken as an index.
                	adapter.selectedIds.remove(Long.valueOf(id));
                }
                holder.checkBox.setChecked(false);
            } else
            {
            	adapter.selectId(id);
                holder.checkBox.setChecked(true);
            }
        } else
        {
        	ArmySlot currentSlot = (ArmySlot) adapter.owner.mailData.slots.get(adapter.listType);
        	ArmyUnit unit = currentSlot.findUnit(holder.itemId);
        	// Changed locally before any reply arrives, so the unit stays marked even if the
        	// request fails.
        	unit.kind = 1;
            
            adapter.owner.resourceData.setReward(adapter.listType, holder.itemId);
            
            GameActivity.instance.showLoadingOverlay();
            NetworkManager.getInstance().sendByIds(adapter,
                    new int[] {
                9002
            });
        }
    }
}
