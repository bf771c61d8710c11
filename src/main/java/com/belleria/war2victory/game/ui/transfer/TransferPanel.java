/*
 * A tabbed window that builds six pages, adds them in a fixed order and opens on the first one
 * added, the PagedListView. selectTab lets callers pass a sub-index to one page, chosen by a case
 * value, and each case calls that page's own loader.
 */
package com.belleria.war2victory.game.ui.transfer;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;
import com.belleria.war2victory.game.ui.panel.city.CityPage;
import com.belleria.war2victory.game.ui.transfer.rank.PagedListView;
import com.belleria.war2victory.game.ui.panel.officer.OfficerPage;
import com.belleria.war2victory.game.ui.paging2.PagingDialog;
import com.belleria.war2victory.game.ui.quantity.QuantityDialog;
import com.belleria.war2victory.game.ui.transfer.select.TransferPage;

/**
 * 面板
 *
 */
public final class TransferPanel extends TabHostWindow {
	private PagedListView overviewPage = null;

	private QuantityDialog quantityPage = null;

	private OfficerPage recordPage = null;

	private CityPage inputPage = null;

	private TransferPage transferPage = null;
	
	private PagingDialog infoPage;
	
	public TransferPanel(Context context) {
		super(context, null, (byte) 0);
		setTabIndex(14000);
		this.setTitleRes(StringIds.transferPanelTitle);
		overviewPage = new PagedListView(this);
		quantityPage = new QuantityDialog(this);
		recordPage = new OfficerPage(getContext(), StringIds.recordPageTitle);
		inputPage = new CityPage(this);
		transferPage = new TransferPage(this);
		infoPage = new PagingDialog(getContext());
		this.addTab(overviewPage);
		this.addTab(quantityPage);
		this.addTab(transferPage);
		this.addTab(recordPage);
		this.addTab(inputPage);
		this.addTab(infoPage);
		// The content view is created only after every addTab call, so all six pages exist when it
		// is built; switchTab(0) then relies on that content.
		this.onCreateContentView();
		this.switchTab(0);
	}

	@Override
	public void onHide() {

	}

	/**
	 * 将子页序号交给对应的页签
	 */
	public void selectTab(int selectedTab, int subtab) {
		// Case values 0, 1, 2, 3, 7 and 8 each reach one page, and any other value does nothing.
		// For example, selectTab(7, 2) calls transferPage.showSelection(2).
		switch (selectedTab) {
		case 0:
			overviewPage.reloadPage(subtab);
			break;
		case 1:
			quantityPage.showPanel(subtab);
			break;
		case 2:
			recordPage.goToPage(subtab);
			break;
		case 3:
			inputPage.goToPage(subtab);
			break;
		case 7:
			transferPage.showSelection(subtab);
			break;
		case 8:
			infoPage.loadPage(subtab);
			break;
		default:
			break;
		}
	}
}
