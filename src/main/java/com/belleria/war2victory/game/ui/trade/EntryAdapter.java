/*
 * Supplies paged MemberEntry rows to a PullPagedView for an AdapterPanel. loadEntries picks a list
 * from the ranking response by the panel's pageType, and getCount reports its size. getItemView
 * builds or reuses a row through EntryViews and attaches a listener that opens the entry's detail
 * view. The list is loaded in the constructor and loaded again by AdapterPanel.refresh.
 */
package com.belleria.war2victory.game.ui.trade;

import android.view.View;
import android.view.ViewGroup;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.social.MemberEntry;
import com.belleria.war2victory.net.protocol.social.RankingResponse;

import java.util.List;

final class EntryAdapter implements PageItemProvider {
	final AdapterPanel	panel ;
	private List          entries ;
	
	public EntryAdapter(AdapterPanel panel) {
		this.panel = panel ;
		loadEntries() ;
	}
	
	@Override public final int getCount() {
		// A null list, which loadEntries sets for unknown page types, counts as zero rows.
		return (entries == null ? 0 : entries.size()) ;
	}
	
	@Override public final View getItemView(int index, View convertView, ViewGroup parent) {
		GoodsViewHolder holder ;
		MemberEntry      entry ;

		if (convertView == null) {
			holder = new GoodsViewHolder() ;
			convertView = EntryViews.createView(panel.context, holder) ;
		}
		else {
			// A reused row carries its holder as the tag set by EntryViews.createView.
			holder = (GoodsViewHolder)convertView.getTag() ;
		}
		
		entry = (MemberEntry)entries.get(index) ;
		EntryViews.bindView(holder, entry) ;
		
		// A new listener is set on every bind because a reused view may now show a different
		// entry.
		convertView.setOnClickListener(new ItemClickListener(panel, entry)) ;
		
		return (convertView) ;
	}	
	
	public final void loadEntries() {
		int                    pageType ;
		RankingResponse response ;

		pageType = panel.pageType ;
		
		response = (RankingResponse)NetworkManager.getInstance().createRequest(7004) ;

		// Choose the right array based on page type.
		switch (pageType) {
		case 3:
			entries = response.officers ;
			break ;
		case 7:
			entries = response.leaders ;
			break ;
		default:
			entries = null ;
			break ;
		}
	}
}
