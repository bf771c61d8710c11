/*
 * Supplies paged rows for the building slot window from the task list of request 17009, and hands
 * that list's display list to the window as slotList. Each row shows a task's name, portrait and
 * remaining time, and greys the portrait when the level is 0. Requirement slots are filled by
 * bindRewards. Its shortage result and the maxed flag go into the row's ActionClickListener, while
 * the icon gets a DescriptionClickListener. Each row view is stored in the window's slotViews
 * under the task's type id.
 */
package com.belleria.war2victory.game.ui.building;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.core.net.building.BuildTask;
import com.belleria.war2victory.core.net.building.BuildTaskList;
import com.belleria.war2victory.core.net.building.CimeliaRequirement;
import com.belleria.war2victory.core.net.building.ResourceRequirement;
import com.belleria.war2victory.core.net.building.TechRequirement;
import com.belleria.war2victory.protocol.city.PlayerListResponse;
import com.belleria.war2victory.protocol.city.ReportItem;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

final class BuildTaskAdapter implements PageItemProvider {
    BuildTaskList data;
    final BuildingSlotWindow owner;

    public BuildTaskAdapter(BuildingSlotWindow buildingSlotWindow) {
        this.owner = buildingSlotWindow;
        this.data = (BuildTaskList) NetworkManager.getInstance().createRequest(17009);
        // getItemView reads rows from the window's slotList, so the window must share this same
        // list.
        this.owner.slotList = this.data.displayList;
    }

    // Fills the requirement slots; returns true when a basic resource is short
    private boolean bindRewards(BuildTask item, ViewGroup container) {
        // Only the basic-resource pass at the end sets this, so a row with any earlier unmet
        // requirement returns false.
        boolean lacking = false;
        // Next free slot index. Each shown requirement takes one slot and advances it, in the
        // order: lock, resources, techs, cimelia, extra resource, basic costs. The number of shown
        // requirements must not exceed the slot id arrays' length.
        int slotIdx = 0;
        ImageView right;
        TextView mid;
        TextView left;
        // Every slot is cleared first because row views are recycled; otherwise a row would keep
        // icons and texts from an earlier task. The third view is made visible again because the
        // lock case hides it.
        for (int s = 0; s < BuildingSlotWindow.slotLevelIds.length; s++) {
            ((ImageView) container.findViewById(BuildingSlotWindow.slotLevelIds[s])).setImageDrawable(null);
            ((TextView) container.findViewById(BuildingSlotWindow.slotNameIds[s])).setText("");
            left = (TextView) container.findViewById(BuildingSlotWindow.slotIconIds[s]);
            left.setText("");
            left.setVisibility(View.VISIBLE);
        }
        // The lock slot appears only when the player entry found by GlobalConfig.lastSyncTime
        // exists and has status 0. Its third view is hidden rather than filled.
        if (item.locked == 1) {
            ReportItem unlockPlayer = ((PlayerListResponse) NetworkManager.getInstance().createRequest(2001)).findPlayerById(GlobalConfig.lastSyncTime);
            if (unlockPlayer != null && unlockPlayer.status == 0) {
                right = (ImageView) container.findViewById(BuildingSlotWindow.slotLevelIds[0]);
                right.setImageResource(DrawableIds.lockIcon);
                mid = (TextView) container.findViewById(BuildingSlotWindow.slotNameIds[0]);
                mid.setTextColor(owner.getContext().getResources().getColor(ColorIds.colorLacking));
                mid.setText(StringIds.unknownText);
                left = (TextView) container.findViewById(BuildingSlotWindow.slotIconIds[0]);
                left.setVisibility(View.INVISIBLE);
                slotIdx = 1;
            }
        }
        for (int j = 0; j < item.resourceReqs.size(); j++) {
            ResourceRequirement resource = (ResourceRequirement) item.resourceReqs.get(j);
            // Met resource requirements are skipped entirely. For example, current 300 and
            // required 500 produce one slot showing 500 in the lacking colour.
            if (resource.current < resource.required) {
                right = (ImageView) container.findViewById(BuildingSlotWindow.slotLevelIds[slotIdx]);
                right.setImageBitmap(ImageLoader.loadResource(ResourceIds.terrainIds[resource.resourceIndex]));
                mid = (TextView) container.findViewById(BuildingSlotWindow.slotNameIds[slotIdx]);
                mid.setTextColor(owner.getContext().getResources().getColor(ColorIds.colorLacking));
                mid.setText(resource.name);
                left = (TextView) container.findViewById(BuildingSlotWindow.slotIconIds[slotIdx]);
                left.setTextColor(owner.getContext().getResources().getColor(ColorIds.colorLacking));
                left.setText(String.format(owner.getContext().getString(StringIds.requiredFormat), new Object[]{Integer.valueOf(resource.required)}));
                slotIdx++;
            }
        }
        for (int i = 0; i < item.techReqs.size(); i++) {
            TechRequirement tech = (TechRequirement) item.techReqs.get(i);
            if (tech.currentLevel < tech.requiredLevel) {
                final ImageView imageView = (ImageView) container.findViewById(BuildingSlotWindow.slotLevelIds[slotIdx]);
                // The loader may return null and deliver the bitmap later through the callback,
                // which sets it on this same image view; the placeholder shows until then.
                Bitmap icon = ImageLoader.loadImageById(tech.techId, ImageCategory.tech, new TechImageCallback(this, imageView));
                if (icon != null) {
                    imageView.setImageBitmap(icon);
                } else {
                    imageView.setImageResource(DrawableIds.placeholderIcon);
                }
                mid = (TextView) container.findViewById(BuildingSlotWindow.slotNameIds[slotIdx]);
                mid.setTextColor(owner.getContext().getResources().getColor(ColorIds.colorLacking));
                mid.setText(tech.name);
                left = (TextView) container.findViewById(BuildingSlotWindow.slotIconIds[slotIdx]);
                left.setTextColor(owner.getContext().getResources().getColor(ColorIds.colorLacking));
                left.setText(String.format(owner.getContext().getString(StringIds.requiredFormat), new Object[]{Integer.valueOf(tech.requiredLevel)}));
                slotIdx++;
            }
        }
        for (int k = 0; k < item.cimeliaReqs.size(); k++) {
            CimeliaRequirement cimelia = (CimeliaRequirement) item.cimeliaReqs.get(k);
            if (cimelia.currentCount < cimelia.requiredCount) {
                final ImageView imageViewx = (ImageView) container.findViewById(BuildingSlotWindow.slotLevelIds[slotIdx]);
                // Same null-then-callback loading as the tech icons, using the cimelia category
                // and callback.
                Bitmap iconx = ImageLoader.loadImageById(cimelia.cimeliaId, ImageCategory.cimelia, new CimeliaImageCallback(this, imageViewx));
                if (iconx != null) {
                    imageViewx.setImageBitmap(iconx);
                } else {
                    imageViewx.setImageResource(DrawableIds.placeholderIcon);
                }
                mid = (TextView) container.findViewById(BuildingSlotWindow.slotNameIds[slotIdx]);
                mid.setTextColor(owner.getContext().getResources().getColor(ColorIds.colorLacking));
                mid.setText(cimelia.name);
                left = (TextView) container.findViewById(BuildingSlotWindow.slotIconIds[slotIdx]);
                left.setTextColor(owner.getContext().getResources().getColor(ColorIds.colorLacking));
                // Shows only the bare required count, unlike the formatted text used for resources
                // and techs.
                left.setText(new StringBuilder().append(cimelia.requiredCount).toString());
                slotIdx++;
            }
        }
        // costE is widened to long and compared with stock index 5; when short, it takes a slot
        // using icon and name index 5.
        if ((long) item.costE > ResourceManager.getInstance().getStock(5)) {
            right = (ImageView) container.findViewById(BuildingSlotWindow.slotLevelIds[slotIdx]);
            right.setImageBitmap(ImageLoader.loadResource(ResourceIds.navalIds[5]));
            mid = (TextView) container.findViewById(BuildingSlotWindow.slotNameIds[slotIdx]);
            mid.setTextColor(owner.getContext().getResources().getColor(ColorIds.colorLacking));
            mid.setText(ResourceIds.resourceNames[5]);
            left = (TextView) container.findViewById(BuildingSlotWindow.slotIconIds[slotIdx]);
            left.setTextColor(owner.getContext().getResources().getColor(ColorIds.colorLacking));
            left.setText(new StringBuilder().append(item.costE).toString());
            slotIdx++;
        }
        // The basic costs A to D are listed only when no earlier slot was used, so an unmet lock,
        // resource, tech, cimelia or costE requirement hides them. For example, costs 100, 0, 50,
        // 0 with 80 in stock 0 fill two slots; the first is in the lacking colour and the method
        // returns true.
        if (slotIdx == 0) {
            List<Integer> required = new ArrayList<>();
            required.add(Integer.valueOf(item.costA));
            required.add(Integer.valueOf(item.costB));
            required.add(Integer.valueOf(item.costC));
            required.add(Integer.valueOf(item.costD));
            List<Long> stock = new ArrayList<>();
            stock.add(Long.valueOf(ResourceManager.getInstance().getStock(0)));
            stock.add(Long.valueOf(ResourceManager.getInstance().getStock(1)));
            stock.add(Long.valueOf(ResourceManager.getInstance().getStock(2)));
            stock.add(Long.valueOf(ResourceManager.getInstance().getStock(3)));
            // i indexes the cost list, the stock list and the icon and name tables together, so
            // cost A pairs with stock 0 and icon 0.
            for (int i = 0; i < required.size(); i++) {
                if (((Integer) required.get(i)).intValue() > 0) {
                    right = (ImageView) container.findViewById(BuildingSlotWindow.slotLevelIds[slotIdx]);
                    right.setImageBitmap(ImageLoader.loadResource(ResourceIds.navalIds[i]));
                    mid = (TextView) container.findViewById(BuildingSlotWindow.slotNameIds[slotIdx]);
                    mid.setTextColor(owner.getContext().getResources().getColor(ColorIds.colorReady));
                    mid.setText(ResourceIds.resourceNames[i]);
                    TextView requiredLabel = (TextView) container.findViewById(BuildingSlotWindow.slotIconIds[slotIdx]);
                    // The name always uses the ready colour; only the amount switches to the
                    // lacking colour when stock falls short.
                    if (((Long) stock.get(i)).longValue() < ((long) ((Integer) required.get(i)).intValue())) {
                        requiredLabel.setTextColor(owner.getContext().getResources().getColor(ColorIds.colorLacking));
                        lacking = true;
                    } else {
                        requiredLabel.setTextColor(owner.getContext().getResources().getColor(ColorIds.colorReady));
                    }
                    requiredLabel.setText(new StringBuilder().append(required.get(i)).toString());
                    slotIdx++;
                }
            }
        }
        return lacking;
    }

    @Override
    public final int getCount() {
        // The count comes from data.count, not from the size of slotList.
        return this.data.count;
    }

    @Override
    public final View getItemView(int position, View contentView, ViewGroup parent) {
        TaskViewHolder holder;
        if (contentView == null) {
            contentView = LayoutInflater.from(this.owner.getContext()).inflate(LayoutIds2.taskItem, null);
            holder = new TaskViewHolder(this);
            holder.title = (TextView) contentView.findViewById(ViewIds.taskTitleId);
            holder.portrait = (ImageView) contentView.findViewById(ViewIds.taskPortraitId);
            holder.badge = (ImageView) contentView.findViewById(ViewIds.taskBadgeId);
            holder.icon = (ImageView) contentView.findViewById(ViewIds.taskIconId);
            holder.subtitle = (TextView) contentView.findViewById(ViewIds.taskSubtitleId);
            holder.container = (ViewGroup) contentView.findViewById(ViewIds.taskContainerId);
            contentView.setTag(holder);
        } else {
            holder = (TaskViewHolder) contentView.getTag();
        }
        BuildTask item = (BuildTask) this.owner.slotList.get(position);
        String displayName = ProtocolTables.getItemName(item.typeId);
        holder.title.setText(displayName);
        holder.portrait.setImageResource(ResourceIds.terrainIds[item.typeId]);
        // Level 0 counts as maxed: the badge is shown (0 is VISIBLE, 8 is GONE), the subtitle is
        // emptied and saturation 0 greys the portrait.
        boolean maxed = item.level == 0;
        holder.badge.setVisibility(maxed ? 0 : 8);
        if (maxed) {
            holder.subtitle.setText("");
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0.0f);
            holder.portrait.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            holder.subtitle.setText(UiUtils.formatHms(item.time));
            // Needed because a recycled view may still carry the grey filter from a maxed row.
            holder.portrait.clearColorFilter();
        }
        holder.icon.setOnClickListener(new DescriptionClickListener(this, item));
        // bindRewards must run before the row listener is built, since its result becomes that
        // listener's waiting flag.
        boolean lacking = bindRewards(item, holder.container);
        contentView.setOnClickListener(new ActionClickListener(this, maxed, lacking, displayName, item));
        // A later row with the same type id replaces the stored view.
        this.owner.slotViews.put(item.typeId, contentView);
        return contentView;
    }
}
