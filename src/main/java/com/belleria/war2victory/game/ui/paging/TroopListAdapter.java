/*
 * Lists CommanderPanel entries as rows showing a label and a formatted date-time, reused through a
 * TroopViewHolder kept as the view's tag. mode is fixed at 0 by the only constructor, so reload
 * takes getEntries and each row is set disabled by setEnabled(mode == 1). ReinforceDialog calls
 * reload and then notifyDataSetChanged when it resumes.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.protocol.Reward;
import com.belleria.war2victory.util.UiUtils;

import java.util.List;

public final class TroopListAdapter extends BaseAdapter {

    private List troops;
    private final int mode;

    public TroopListAdapter() {
        this.mode = 0;
        this.reload();
    }

    public final void reload() {
        if (this.mode == 0) {
            this.troops = CommanderPanel.getInstance().getEntries();
        } else {
            this.troops = CommanderPanel.getInstance().getRecords();
        }
    }

    @Override
    public final int getCount() {
        return this.troops.size();
    }

    @Override
    public final Object getItem(final int position) {
        // Positions outside 0 to size minus 1 return null rather than throwing.
        return (position < this.troops.size()) && (position >= 0) ? this.troops.get(position) : null;
    }

    @Override
    public final long getItemId(final int position) {
        // The row id is the Reward's expireTime, or -1 outside the valid range.
        return (position < this.troops.size()) && (position >= 0) ? ((Reward) this.troops.get(position)).expireTime : -1;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup parent) {
        TroopViewHolder troopViewHolder = null;
        if (view == null) {
            troopViewHolder = new TroopViewHolder(this, (byte) 0);
            view = View.inflate(GameActivity.instance, LayoutIds2.aV, null);
            troopViewHolder.icon = ((ImageView) view.findViewById(ViewIds.zV));
            troopViewHolder.titleView = ((TextView) view.findViewById(ViewIds.zW));
            troopViewHolder.countView = ((TextView) view.findViewById(ViewIds.zX));
            view.setTag(troopViewHolder);
        } else {
            troopViewHolder = (TroopViewHolder) view.getTag();
        }
        final Reward reward = (Reward) this.troops.get(position);
        final int kind = reward.kind;
        troopViewHolder.titleView.setText(reward.label);
        // The Reward's score is shown as a formatted date-time.
        troopViewHolder.countView.setText(UiUtils.formatDateTime(reward.score));
        view.setEnabled(this.mode == 1);
        // Alternating rows: even positions get the drawable, odd positions get 0, which clears the
        // background.
        view.setBackgroundResource((position % 2 == 1 ? 0 : DrawableIds.bE));
        return view;
    }
}
