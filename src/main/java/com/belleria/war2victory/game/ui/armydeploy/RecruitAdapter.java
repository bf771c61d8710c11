/*
 * Supplies the rows of the recruit tab's paged view. refreshItems copies the officers in state 0
 * or 2 from the 11027 reply into recruits. getItemView binds one of them to a row whose action
 * button dismisses a state-2 officer or recruits any other, in each case after a confirm dialog.
 * The confirm listeners read recruits by position when clicked.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.EntryListReply;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;

import java.util.ArrayList;

public final class RecruitAdapter implements PageItemProvider {
    final RecruitPanel panel;
    /**
     * Filled only by refreshItems; the click listeners store positions into this list.
     */
    public ArrayList recruits;

    public RecruitAdapter(RecruitPanel recruitPanel) {
        this.panel = recruitPanel;
        this.recruits = new ArrayList();
        // Filled at once, so getCount is already correct when RecruitPanel sets its page from it.
        refreshItems();
    }

    @Override // com.belleria.framework.view.PageItemProvider
    public final int getCount() {
        return this.recruits.size();
    }

    @Override // com.belleria.framework.view.PageItemProvider
    public final View getItemView(int i, View view, ViewGroup viewGroup) {
        RecruitHolder recruitHolder;
        if (view == null) {
            view = LayoutInflater.from(this.panel.activityContext).inflate(LayoutIds.recruitItem, null);
            recruitHolder = new RecruitHolder(this.panel);
            recruitHolder.name = (TextView) view.findViewById(ViewIds.recruitName);
            recruitHolder.portrait = (ImageView) view.findViewById(ViewIds.recruitPortrait);
            recruitHolder.rankIcon = (ImageView) view.findViewById(ViewIds.recruitRankIcon);
            recruitHolder.level = (TextView) view.findViewById(ViewIds.recruitLevel);
            recruitHolder.defense = (TextView) view.findViewById(ViewIds.recruitDefense);
            recruitHolder.attack = (TextView) view.findViewById(ViewIds.recruitAttack);
            recruitHolder.hp = (TextView) view.findViewById(ViewIds.recruitHp);
            recruitHolder.morale = (TextView) view.findViewById(ViewIds.recruitMorale);
            recruitHolder.exp = (TextView) view.findViewById(ViewIds.recruitExp);
            recruitHolder.upkeep = (TextView) view.findViewById(ViewIds.recruitUpkeep);
            recruitHolder.actionButton = (Button) view.findViewById(ViewIds.recruitActionButton);
            recruitHolder.actionBar = view.findViewById(ViewIds.recruitActionBar);
            // The bar's original background is stored in the bar's own tag, keyed by its view id.
            // This lets a row that was switched to the recruit background get the original back
            // when it is rebound as a dismiss row.
            recruitHolder.actionBar.setTag(ViewIds.recruitActionBar, recruitHolder.actionBar.getBackground());
            view.setTag(recruitHolder);
        } else {
            recruitHolder = (RecruitHolder) view.getTag();
        }
        OfficerInfo officerInfo = (OfficerInfo) this.recruits.get(i);
        ImageLoader.showImage(officerInfo.portraitId, ImageCategory.officer, recruitHolder.portrait);
        if (officerInfo.deployed == 1) {
            // Both branches set the name, so a recycled row never keeps the prefix of a deployed
            // officer.
            recruitHolder.name.setText(this.panel.activityContext.getString(StringIds.deployedPrefix) + officerInfo.name);
        } else {
            recruitHolder.name.setText(officerInfo.name);
        }
        recruitHolder.level.setText(this.panel.activityContext.getString(StringIds.levelPrefix) + officerInfo.level);
        // rank is 1-based, as in the select list.
        recruitHolder.rankIcon.setImageResource(ResourceIds.airIds[officerInfo.rank - 1]);
        // Base and bonus are summed into one shown value, without the int cast the select list
        // uses.
        recruitHolder.defense.setText((officerInfo.defense + officerInfo.defenseBonus) + "");
        recruitHolder.attack.setText((officerInfo.attack + officerInfo.attackBonus) + "");
        recruitHolder.hp.setText((officerInfo.hp + officerInfo.hpBonus) + "");
        recruitHolder.morale.setText(officerInfo.morale + "");
        recruitHolder.exp.setText(officerInfo.exp + "");
        recruitHolder.upkeep.setText(officerInfo.upkeep + "");
        // State 2 rows offer dismiss and restore the saved bar background. Every other row, which
        // given refreshItems means state 0, offers recruit with a fixed bar background.
        if (officerInfo.state == 2) {
            recruitHolder.actionButton.setText(StringIds.dismissLabel);
            recruitHolder.actionButton.setBackgroundResource(DrawableIds.dismissButtonBackground);
            recruitHolder.actionBar.setBackgroundDrawable((Drawable) recruitHolder.actionBar.getTag(ViewIds.recruitActionBar));
            // The listener stores position i, not the officer, so the confirm step reads recruits
            // at click time.
            recruitHolder.actionButton.setOnClickListener(new DismissClickListener(this, i));
        } else {
            recruitHolder.actionButton.setText(StringIds.recruitLabel);
            recruitHolder.actionButton.setBackgroundResource(DrawableIds.recruitButtonBackground);
            recruitHolder.actionBar.setBackgroundResource(DrawableIds.recruitActionBarBackground);
            recruitHolder.actionButton.setOnClickListener(new ReinforceClickListener(this, i));
        }
        return view;
    }

    // Lists the officers in state 0 or 2.
    public final void refreshItems() {
        // Cleared first, so each call rebuilds the list from scratch.
        this.recruits.clear();
        // Re-reads the 11027 reply object on each call, unlike OfficerSelectAdapter, which keeps
        // one reference.
        EntryListReply entryListReply = (EntryListReply) NetworkManager.getInstance().createRequest(11027);
        for (int i = 0; i < entryListReply.entries.size(); i++) {
            switch (((OfficerInfo) entryListReply.entries.get(i)).state) {
                case 0:
                case 2:
                    this.recruits.add(entryListReply.entries.get(i));
                    break;
                default:
                    break;
            }
        }
    }
}
