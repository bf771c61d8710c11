/*
 * A content popup without a footer that lists the heroes in the TabState packet returned by
 * createRequest(24010). createBody builds a TransferListPanel over that list, and onResume hands
 * it the same list again and scrolls back to the first row.
 */
package com.belleria.war2victory.game.ui.transfer.select;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.game.TabState;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 *选择列表页
 *
 */


public final class SelectTab extends ContentPopup{
	private TabState info;
	private TransferListPanel listPanel;
	/**
	 * This field, not the constructor argument, is the context the list panel is built with.
	 */
	private final Context context = GameActivity.instance;
	public SelectTab(final PopupView target,Context context){
		super(context, target, false);
		this.setTitleRes(StringIds.selectTabTitle);
		this.info = (TabState) NetworkManager.getInstance().createRequest(24010);
		// This is called last so that info is already set when createBody reads info.heroes.
		this.onCreateContentView();
	}
	
	@Override
	public void onHide() {
		
	}

	@Override
	public View createFooter() {
		return null;
	}

	@Override
	public void onResume() {
		// This relies on createBody having run, since listPanel is created only there.
		listPanel.setItems(this.info.heroes);
		listPanel.reset();
	}

	@Override
	public View createBody() {
		listPanel =new TransferListPanel(this.context,this);
		listPanel.setItems(this.info.heroes);
		return this.listPanel.createView();
	}
}
