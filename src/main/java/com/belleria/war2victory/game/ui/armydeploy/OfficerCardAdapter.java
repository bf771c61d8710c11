/*
 * Supplies one officer card per entry for a paged list. The officers come from the EntryListReply
 * that NetworkManager returns for message 11027, and its fields are read again on every call, so
 * the count and the cards follow what that reply currently holds. Each card shows a portrait,
 * name, level, type, arms icon, three summed stats and up to two assist officers, which are looked
 * up through OfficerListPanel.findOfficerById. A tap hands the card's position to a
 * CardClickListener.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.EntryListReply;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.net.protocol.city.RecordBlock;
import com.belleria.war2victory.game.common2.ResourceIds;

public final class OfficerCardAdapter implements PageItemProvider {

    int[] slotIds;

    /**
     * CardClickListener also reads this field directly, using the position it was given.
     */
    final EntryListReply battleData;

    private final Context context;

    /**
     * Used to look up assist officers by id, and by CardClickListener to get the owner.
     */
    final OfficerListPanel owner;

    public OfficerCardAdapter(OfficerListPanel owner, Context context) {
        this.owner = owner;
        slotIds = new int[] { ViewIds.officer_slot_1, ViewIds.officer_slot_2, ViewIds.officer_slot_3,
                ViewIds.officer_slot_4, ViewIds.officer_slot_5, ViewIds.officer_slot_6,
                ViewIds.officer_slot_7 };
        this.context = context;
        battleData = (EntryListReply) NetworkManager.getInstance().createRequest(11027);
    }

    @Override
    public final int getCount() {
        // Returns entryCount, not entries.size(). The two must agree, because getItemView indexes
        // entries by position.
        return battleData.entryCount;
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        OfficerCardHolder holder = null;
        // A new view is inflated only when there is no recycled one. The holder is stored as the
        // view's tag, so a reused card skips every findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds2.officer_card_item, null);
            holder = new OfficerCardHolder(this);
            holder.frameView = convertView.findViewById(ViewIds.officer_card_frame);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.officer_name);
            holder.portraitView = (ImageView) convertView.findViewById(ViewIds.officer_portrait);
            holder.armsIcon = (ImageView) convertView.findViewById(ViewIds.officer_arms_icon);
            holder.typeView = (TextView) convertView.findViewById(ViewIds.officer_type_name);
            holder.levelView = (TextView) convertView.findViewById(ViewIds.officer_level);
            holder.statView1 = (TextView) convertView.findViewById(ViewIds.officer_stat_1);
            holder.statView2 = (TextView) convertView.findViewById(ViewIds.officer_stat_2);
            holder.statView3 = (TextView) convertView.findViewById(ViewIds.officer_stat_3);
            holder.assistPanel = convertView.findViewById(ViewIds.officer_assist_panel);
            // The assist panel is made visible once, when the card is created. Later binds only
            // toggle its four child views.
            holder.assistPanel.setVisibility(View.VISIBLE);
            holder.assistPortrait1 = (ImageView) convertView.findViewById(ViewIds.assist_portrait_1);
            holder.assistName1 = (TextView) convertView.findViewById(ViewIds.assist_name_1);
            holder.assistPortrait2 = (ImageView) convertView.findViewById(ViewIds.assist_portrait_2);
            holder.assistName2 = (TextView) convertView.findViewById(ViewIds.assist_name_2);
            convertView.setTag(holder);
        } else {
            holder = (OfficerCardHolder) convertView.getTag();
        }
        // Every field below is rewritten on each bind, because a recycled card still shows the
        // previous officer.
        OfficerInfo data = (OfficerInfo) battleData.entries.get(position);
        ImageLoader.showImage(data.portraitId, ImageCategory.officer,holder.portraitView);
        holder.nameView.setText(data.name);

        holder.levelView.setText(context.getString(StringIds.officer_level_prefix) + data.level);
        // officerType indexes shipIds directly, so it is 0-based and must be below that array's
        // length.
        holder.typeView.setText(ResourceIds.shipIds[data.officerType]);
        // armsType is 1-based here: armsType 1 selects airIds[0], and armsType 0 would index -1.
        holder.armsIcon.setImageResource(ResourceIds.airIds[data.armsType - 1]);
        // Each shown stat is base plus bonus; for example, base 120 and bonus 30 show "150".
        // Prefixing "" passes a String, so setText does not treat the int as a resource id.
        holder.statView1.setText("" + (data.stat1Base + data.stat1Bonus));
        holder.statView2.setText("" + (data.stat2Base + data.stat2Bonus));
        holder.statView3.setText("" + (data.stat3Base + data.stat3Bonus));
        // Both assist slots are reset to the placeholder and made visible before the branch,
        // because a recycled card may have hidden them.
        holder.assistPortrait1.setImageResource(DrawableIds.assist_placeholder);
        holder.assistPortrait2.setImageResource(DrawableIds.assist_placeholder);
        holder.assistPortrait1.setVisibility(View.VISIBLE);
        holder.assistName1.setVisibility(View.VISIBLE);
        holder.assistPortrait2.setVisibility(View.VISIBLE);
        holder.assistName2.setVisibility(View.VISIBLE);
        // Assist slots are filled only when hasRecord is 1. Any other value hides all four
        // assist views.
        if (data.hasRecord == 1) {
            OfficerInfo info;
            RecordBlock block = data.record;
            // With flag 1, ids are read from values up to count. Count 1 fills slot one and hides
            // slot two. Count 0 leaves slot one on the visible placeholder and hides slot two.
            // Count 3 or more still shows only the first two ids.
            if (block.flag == 1) {
                if (block.count > 0) {
                    // findOfficerById must return non-null, because its result is dereferenced
                    // directly.
                    info = OfficerListPanel.findOfficerById(owner, (Long) block.values.get(0));
                    ImageLoader.showImage(info.portraitId, ImageCategory.officer,holder.assistPortrait1);
                    holder.assistName1.setText(info.name);
                }
                if (block.count >= 2) {
                    info = OfficerListPanel.findOfficerById(owner, (Long) block.values.get(1));
                    ImageLoader.showImage(info.portraitId, ImageCategory.officer,holder.assistPortrait2);
                    holder.assistName2.setText(info.name);
                } else {
                    holder.assistPortrait2.setVisibility(View.INVISIBLE);
                    holder.assistName2.setVisibility(View.INVISIBLE);
                }
            } else {
                // For any flag other than 1, only singleValue is used. It fills slot one, and slot
                // two is hidden.
                info = OfficerListPanel.findOfficerById(owner, block.singleValue);
                ImageLoader.showImage(info.portraitId, ImageCategory.officer,holder.assistPortrait1);
                holder.assistName1.setText(info.name);
                holder.assistPortrait2.setVisibility(View.INVISIBLE);
                holder.assistName2.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.assistPortrait1.setVisibility(View.INVISIBLE);
            holder.assistName1.setVisibility(View.INVISIBLE);
            holder.assistPortrait2.setVisibility(View.INVISIBLE);
            holder.assistName2.setVisibility(View.INVISIBLE);
        }
        // A fresh listener is attached on every bind, so a recycled card reports its current
        // position, not the one it was first bound with.
        convertView.setOnClickListener(new CardClickListener(this, position));
        return convertView;
    }
}
