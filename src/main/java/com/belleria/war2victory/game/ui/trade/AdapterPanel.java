/*
 * A tab page that shows a header with a formatted total above a paged list of MemberEntry rows,
 * choosing the list by the pageType passed to the constructor. createSummaryView builds the header
 * and createBodyView builds the adapter and the paged view. refresh uses all three, so both views
 * must exist first; it reloads the header text, then the entries, then the paged view.
 */
package com.belleria.war2victory.game.ui.trade;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class AdapterPanel extends TabItem {

	private HeaderView               header ;
	protected EntryAdapter        adapter ;
	private PullPagedView pageView ;
	protected final int   modeNone   = 0 ;
	protected final int   modeHidden = 8 ;
	protected final int   modeShown  = 1 ;

	/**
	 * Read by EntryAdapter.loadEntries: 3 selects officers, 7 selects leaders, and any other value
	 * leaves the list empty.
	 */
	protected int         pageType ;
	
	public AdapterPanel(Context context, int titleId, int pageType) {
		super(context, titleId) ;
		this.pageType = pageType ;
	}
	
	/**
	 * Provides the upper part (summary) of the tab page.
	 */
	@Override public final View createSummaryView() {
		header = new HeaderView(context) ;
		return (header.getRoot()) ;
	}
	
	@Override public final View createBodyView() {
		adapter = new EntryAdapter(this) ;
		pageView = new PullPagedView(GameActivity.instance, 2, adapter) ;
		// The current page is set from the row count the adapter loaded in its constructor, and
		// the pull-to-refresh state is closed at once.
		pageView.setCurrentPage(adapter.getCount()) ;
		pageView.pullPager.onRefreshComplete() ;
		return (pageView.getRootView()) ;
	}
	
	@Override public final void refresh() {
		header.refresh() ;
		adapter.loadEntries() ;
		pageView.refresh() ;
	}
}
