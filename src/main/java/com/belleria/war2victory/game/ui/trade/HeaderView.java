/*
 * Builds a header bar whose text is a total, formatted from the request object for id 1005, with a
 * button that opens a text-input dialog. The text is read once when the header is built and again
 * on each refresh. When the button is not shown it is made invisible rather than removed.
 */
package com.belleria.war2victory.game.ui.trade;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.util.UiUtils;

/**
 * Header shown at top of several trading dialogs. Can include a button.
 */
public final class HeaderView {

	Context context ;
	private boolean showButton = true ;
	private View  root ;
	private TextView valueView ;
	
	public HeaderView(Context context) {
		// The one-argument form always shows the button.
		this(context, true) ;
	}
	
	public HeaderView(Context context, boolean showButton) {
		this.context = context ;
		this.showButton = showButton ;
		
		// Inflate the header layout to create the root component
		root = View.inflate(this.context, LayoutIds2.headerBar, null) ;
		valueView = (TextView)root.findViewById(ViewIds.headerValue) ;
		// This must run after valueView is found, because updateText writes into it.
		updateText() ;
		
		final Button button ;
		button = (Button)root.findViewById(ViewIds.headerButton) ;		
		button.setOnClickListener(new HeaderClickListener(this)) ;
		
		if (showButton)
			button.setVisibility(View.VISIBLE) ;
		else
			button.setVisibility(View.INVISIBLE) ; // reserve space but not clickable
	}

	private void updateText() {
		final CityActionHandler  response ;
		
		response = (CityActionHandler)NetworkManager.getInstance().createRequest(1005) ;
		// The raw total is formatted for display before it is shown.
		valueView.setText(UiUtils.formatNumber(response.total)) ;
		valueView.invalidate() ;
	}

	public final void refresh() {
		updateText() ;
	}
	
	public final View getRoot() {
		return root ;
	}
}
