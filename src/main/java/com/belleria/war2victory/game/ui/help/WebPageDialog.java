/*
 * A popup that shows the help site's start page in a WebView, with a progress bar driven by
 * WebPageClient and WebPageChromeClient. helpUrl also supplies the base address that DetailDialog
 * builds its article URLs from. The no-argument constructor opens the popup with no parent, and
 * onHide takes focus away from the WebView.
 */
package com.belleria.war2victory.game.ui.help;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * 显示网页的对话框
 */
public final class WebPageDialog extends ContentPopup {

    ProgressBar progressBar;

    protected WebView webView;

    private boolean active;

    /**
     * The help site's address; the system property war2victory.helpUrl points it elsewhere (a
     * loopback server in runs and tests).
     */
    static String helpUrl() {
        return System.getProperty("war2victory.helpUrl", "http://help.example/guide/");
    }

    public WebPageDialog() {
        this(null);
    }

    public WebPageDialog(PopupView parent) {
        // The context is GameActivity.instance, so that activity must exist before this dialog is
        // built.
        super(GameActivity.instance, parent, false);

        setTitleRes(StringIds.help_title);
        setTabIndex(16000);

        onCreateContentView();
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final View createBody() {
        ViewGroup view = (ViewGroup) View.inflate(getContext(), LayoutIds.web_page, null);
        // 获取进度条
        this.progressBar = (ProgressBar) view.findViewById(ViewIds.web_progress);

        this.webView = (WebView) view.findViewById(ViewIds.web_view);
        // Color 0 is fully transparent, so the popup's own background shows behind the page.
        this.webView.setBackgroundColor(0);
        // 加载需要显示的网页
        this.webView.loadUrl(helpUrl());

        // 0 is SCROLLBARS_INSIDE_OVERLAY, the same style DetailDialog sets by name.
        this.webView.setScrollBarStyle(0);

        this.webView.setWebViewClient(new WebPageClient(this));

        WebSettings webSettings = this.webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.getSettings().setJavaScriptEnabled(true);

        this.webView.requestFocus();
        this.webView.setInitialScale(100);

        // 对内容改变的响应
        this.webView.setWebChromeClient(new WebPageChromeClient(this));

        return view;
    }

    @Override
    public final View createFooter() {
        return null;
    }

    @Override
    public final void onHide() {
        // webView is set only in createBody, so the body must have been built before the dialog is
        // hidden.
        webView.clearFocus();
        active = false;
    }

}
