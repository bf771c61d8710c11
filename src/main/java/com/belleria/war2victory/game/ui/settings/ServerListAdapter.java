package com.belleria.war2victory.game.ui.settings;

import android.view.View;
import android.view.ViewGroup;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.protocol.account.RankItem;

/**
 * The parent adapter builds each row. This subclass only marks the row whose seq equals
 * GlobalConfig.CONNECT_COUNT, the server chosen in ServerItemClick.
 */
final class ServerListAdapter extends RatingListAdapter
{
    final ServerListView owner;
    
    ServerListAdapter(final ServerListView owner){
    	super();
    	this.owner = owner;
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup) {
        final View view2 = super.getView(position, view, viewGroup);
        final RankItem rank = (RankItem)dataSource.entries.get(position);
        if (GlobalConfig.CONNECT_COUNT == rank.seq) {
            view2.setBackgroundResource(DrawableIds.server_selected_bg);
        }
        return view2;
    }
}
