/*
 * Popup that shows the about page in a WebView with a progress bar above it, and has no footer.
 * createBody inflates the layout, attaches both web clients and starts loading aboutUrl.
 * AboutWebClient shows and hides the bar around each page load, and AboutChromeClient feeds it
 * progress. Both reach the bar through the package-visible progressBar field.
 */
package com.belleria.war2victory.game.ui.settings;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class AboutView extends ContentPopup {
	/**
	 * Address of the about page; runs that must not reach the network point it at loopback.
	 */
	public static String aboutUrl = "http://www.game.example/about/war2G_cn.html";

	private Context context;
	/**
	 * Package-visible so the two web clients can update it. It is set in createBody, so it stays
	 * null until the body has been built.
	 */
	ProgressBar progressBar;

	public AboutView(final Context context, final PopupView popupView) {
		super(context, popupView, false);
		this.context = context;
		setTitleRes(StringIds.about_title);
		onCreateContentView();
	}
	
	@Override
	public final View createFooter() {
		return null;
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final View createBody() {		
		final LinearLayout linearLayout = (LinearLayout)View.inflate(context, LayoutIds2.about, null);
		progressBar = (ProgressBar)linearLayout.findViewById(ViewIds.web_progress);

		final WebView messageWeb = (WebView)linearLayout.findViewById(ViewIds.about_web_view);
		// Both clients are attached before loadUrl, so the first page's start, progress and finish
		// all reach the progress bar.
		messageWeb.setWebViewClient(new AboutWebClient(this));
		messageWeb.setWebChromeClient(new AboutChromeClient(this));
		messageWeb.loadUrl(aboutUrl);
		// 0 is a fully transparent color, so the popup's own background shows through behind the
		// page.
		messageWeb.setBackgroundColor(0);
		messageWeb.getSettings().setSupportZoom(false);
		return linearLayout;
	}
	
	@Override
	public final void onHide() {}
}
