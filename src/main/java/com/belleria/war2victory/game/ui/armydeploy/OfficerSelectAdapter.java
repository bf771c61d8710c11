/*
 * List adapter for the officer-select tab. It keeps a filtered copy of the 11027 reply's officers
 * in visibleOfficers. Each row shows the officer plus the one or two officers whose keys are in
 * its record. getCount and getView read only visibleOfficers, so refreshItems must run again after
 * the reply changes. Each row's button opens that officer's detail dialog through
 * DetailClickListener.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.EntryListReply;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.net.protocol.city.RecordBlock;

import java.util.ArrayList;

public final class OfficerSelectAdapter extends BaseAdapter {
    final OfficerSelectPanel panel;
    /**
     * Taken once at construction. refreshItems re-filters from this reference and does not fetch
     * it again.
     */
    EntryListReply officers = (EntryListReply) NetworkManager.getInstance().createRequest(11027);
    /**
     * Holds only the entries that pass refreshItems' filter; row positions index into this list,
     * not into officers.entries.
     */
    private ArrayList visibleOfficers = new ArrayList();

    public OfficerSelectAdapter(OfficerSelectPanel officerSelectPanel) {
        this.panel = officerSelectPanel;
        refreshItems();
    }

    // Keeps only deployed officers whose record is flagged and holds at least one key.
    public final void refreshItems() {
        // Cleared first, so repeated calls replace the list instead of appending duplicates.
        this.visibleOfficers.clear();
        for (int i = 0; i < this.officers.entries.size(); i++) {
            // The non-empty check is what lets getView read values.get(0) without an index error.
            if (((OfficerInfo) this.officers.entries.get(i)).deployed == 1 && ((OfficerInfo) this.officers.entries.get(i)).record.flag == 1 && !((OfficerInfo) this.officers.entries.get(i)).record.values.isEmpty()) {
                this.visibleOfficers.add(this.officers.entries.get(i));
            }
        }
    }

    @Override
    public final int getCount() {
        return this.visibleOfficers.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.visibleOfficers.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0; no per-row ids are provided.
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        OfficerItemHolder officerItemHolder;
        // Views are inflated and looked up only for a new row. A recycled row reuses the holder
        // stored in its tag.
        if (view == null) {
            officerItemHolder = new OfficerItemHolder(this);
            // Inflated with a null parent, so the parent's layout params are not applied to the
            // row root.
            view = LayoutInflater.from(GameActivity.instance).inflate(LayoutIds.officerSelectItem, null);
            officerItemHolder.portrait = (ImageView) view.findViewById(ViewIds.officerPortrait);
            officerItemHolder.nameLabel = (TextView) view.findViewById(ViewIds.officerStateText);
            officerItemHolder.selectButton = (ImageView) view.findViewById(ViewIds.officerSelectButton);
            officerItemHolder.costLabel = (TextView) view.findViewById(ViewIds.officerNameText);
            officerItemHolder.levelLabel = (TextView) view.findViewById(ViewIds.officerLevelText);
            officerItemHolder.rankIcon = (ImageView) view.findViewById(ViewIds.officerRankIcon);
            officerItemHolder.attackLabel = (TextView) view.findViewById(ViewIds.officerAttackText);
            officerItemHolder.defenseLabel = (TextView) view.findViewById(ViewIds.officerDefenseText);
            officerItemHolder.hpLabel = (TextView) view.findViewById(ViewIds.officerHpText);
            officerItemHolder.subName = (TextView) view.findViewById(ViewIds.subOfficerName);
            officerItemHolder.subLevel = (TextView) view.findViewById(ViewIds.subOfficerLevel);
            officerItemHolder.subRankIcon = (ImageView) view.findViewById(ViewIds.subOfficerRankIcon);
            officerItemHolder.subAttack = (TextView) view.findViewById(ViewIds.subOfficerAttack);
            officerItemHolder.subDefense = (TextView) view.findViewById(ViewIds.subOfficerDefense);
            officerItemHolder.subHp = (TextView) view.findViewById(ViewIds.subOfficerHp);
            officerItemHolder.subDivider = view.findViewById(ViewIds.thirdOfficerContainer);
            officerItemHolder.thirdName = (TextView) view.findViewById(ViewIds.thirdOfficerName);
            officerItemHolder.thirdLevel = (TextView) view.findViewById(ViewIds.thirdOfficerLevel);
            officerItemHolder.thirdRankIcon = (ImageView) view.findViewById(ViewIds.thirdOfficerRankIcon);
            officerItemHolder.thirdAttack = (TextView) view.findViewById(ViewIds.thirdOfficerAttack);
            officerItemHolder.thirdDefense = (TextView) view.findViewById(ViewIds.thirdOfficerDefense);
            officerItemHolder.thirdHp = (TextView) view.findViewById(ViewIds.thirdOfficerHp);
            view.setTag(officerItemHolder);
        } else {
            // The holder is read back from the tag, so a recycled view must have been built by
            // this method.
            officerItemHolder = (OfficerItemHolder) view.getTag();
        }
        OfficerInfo officerInfo = (OfficerInfo) this.visibleOfficers.get(i);
        ImageLoader.showImage(officerInfo.portraitId, ImageCategory.officer, officerItemHolder.portrait);
        // state is used directly as an index into shipIds, so it must lie within that array.
        officerItemHolder.nameLabel.setText(ResourceIds.shipIds[officerInfo.state]);
        // The officer's name goes into costLabel, which is bound to officerNameText.
        officerItemHolder.costLabel.setText(officerInfo.name);
        officerItemHolder.levelLabel.setText("Lv." + officerInfo.level);
        // rank is 1-based: rank 1 uses airIds[0], and 0 would be out of range.
        officerItemHolder.rankIcon.setImageResource(ResourceIds.airIds[officerInfo.rank - 1]);
        // A non-zero bonus is appended after the base value, with the bonus cast to int. For
        // example, attack 120 with bonus 15 shows as "120( +15 )", and with bonus 0 it shows just
        // the base value.
        officerItemHolder.attackLabel.setText(officerInfo.attackBonus == 0 ? officerInfo.attack + "" : officerInfo.attack + "( +" + ((int) officerInfo.attackBonus) + " )");
        officerItemHolder.defenseLabel.setText(officerInfo.defenseBonus == 0 ? officerInfo.defense + "" : officerInfo.defense + "( +" + ((int) officerInfo.defenseBonus) + " )");
        officerItemHolder.hpLabel.setText(officerInfo.hpBonus == 0 ? officerInfo.hp + "" : officerInfo.hp + "( +" + ((int) officerInfo.hpBonus) + " )");
        RecordBlock recordBlock = officerInfo.record;
        // The first record key is resolved through the full reply's findByKey, not through
        // visibleOfficers, so that officer need not pass the filter itself.
        OfficerInfo findByKey = this.officers.findByKey(((Long) recordBlock.values.get(0)).longValue());
        // The result is dereferenced directly, so the key must match an officer in the reply.
        officerItemHolder.subName.setText(findByKey.name);
        officerItemHolder.subLevel.setText("Lv." + findByKey.level);
        // Uses the same 1-based rank lookup and bonus format as the main officer.
        officerItemHolder.subRankIcon.setImageResource(ResourceIds.airIds[findByKey.rank - 1]);
        officerItemHolder.subAttack.setText(findByKey.attackBonus == 0 ? findByKey.attack + "" : findByKey.attack + "( +" + ((int) findByKey.attackBonus) + " )");
        officerItemHolder.subDefense.setText(findByKey.defenseBonus == 0 ? findByKey.defense + "" : findByKey.defense + "( +" + ((int) findByKey.defenseBonus) + " )");
        officerItemHolder.subHp.setText(findByKey.hpBonus == 0 ? findByKey.hp + "" : findByKey.hp + "( +" + ((int) findByKey.hpBonus) + " )");
        // With one key, the third block is set GONE (8). Its text views keep whatever a recycled
        // row last held, but they stay hidden.
        if (recordBlock.values.size() == 1) {
            officerItemHolder.subDivider.setVisibility(8);
        } else {
            // With two or more keys, only values.get(1) is shown; any keys after index 1 are not
            // displayed.
            officerItemHolder.subDivider.setVisibility(0);
            OfficerInfo findByKey2 = this.officers.findByKey(((Long) recordBlock.values.get(1)).longValue());
            officerItemHolder.thirdName.setText(findByKey2.name);
            officerItemHolder.thirdLevel.setText("Lv." + findByKey2.level);
            officerItemHolder.thirdRankIcon.setImageResource(ResourceIds.airIds[findByKey2.rank - 1]);
            officerItemHolder.thirdAttack.setText(findByKey2.attackBonus == 0 ? findByKey2.attack + "" : findByKey2.attack + "( +" + ((int) findByKey2.attackBonus) + " )");
            officerItemHolder.thirdDefense.setText(findByKey2.defenseBonus == 0 ? findByKey2.defense + "" : findByKey2.defense + "( +" + ((int) findByKey2.defenseBonus) + " )");
            officerItemHolder.thirdHp.setText(findByKey2.hpBonus == 0 ? findByKey2.hp + "" : findByKey2.hp + "( +" + ((int) findByKey2.hpBonus) + " )");
        }
        // A new listener is attached on every bind, so a recycled row opens the officer it now
        // shows.
        officerItemHolder.selectButton.setOnClickListener(new DetailClickListener(this, officerInfo));
        // State 4 makes the button INVISIBLE (4), so it still takes up space; any other state
        // shows it (0).
        officerItemHolder.selectButton.setVisibility(officerInfo.state == 4 ? 4 : 0);
        // Rows alternate backgrounds: even positions such as 0 and 2 get officerRowBackground, and
        // odd positions get none (0).
        view.setBackgroundResource(i % 2 == 1 ? 0 : DrawableIds.officerRowBackground);
        return view;
    }
}
