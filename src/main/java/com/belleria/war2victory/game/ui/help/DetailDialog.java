/*
 * A help popup that shows one article in a WebView. The constructor checks the id and parent,
 * builds the article URL from the help site address, and then builds the content, whose body loads
 * that URL. DetailWebClient and DetailChromeClient share the dialog's progress bar to show, fill
 * and hide it during each page load.
 */
package com.belleria.war2victory.game.ui.help;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * 显示某种概念的说明。
 */
public final class DetailDialog extends ContentPopup {

    /**
     * Package-visible so that the two web clients can drive it; it is null until createBody runs.
     */
    ProgressBar progressBar;
    private StringBuilder url;

    public DetailDialog(int dialogId, Context context, PopupView parent) {
        super(context, parent, false);

        setTitleRes(StringIds.help_title);
        if (dialogId < 0)
            throw new IllegalArgumentException("dialogId 值不能为负");
        if (parent == null)
            throw new NullPointerException("IHelp parent 不能为空");
        this.url = new StringBuilder();
        // For dialogId 7 the URL is the help address followed by /detail.php?aid=7.
        this.url.append(WebPageDialog.helpUrl()).append("/detail.php?aid=").append(dialogId);
        closeButton.setVisibility(View.INVISIBLE);
        // Called only after url is complete, because createBody reads url.
        onCreateContentView();
    }

    @Override
    public final void onResume() {

    }

    @Override
    public final View createBody() {
        ViewGroup view = (ViewGroup) View.inflate(getContext(), LayoutIds.web_page, null);
        this.progressBar = (ProgressBar) view.findViewById(ViewIds.web_progress);
        // 获取WebView
        WebView webView = (WebView) view.findViewById(ViewIds.web_view);
        // 加载需要显示的网页
        webView.loadUrl(this.url.toString());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 设置Web视图
        WebSettings webSettings = webView.getSettings();
        // Zoom is turned off and the page starts at 100 percent scale, while JavaScript is on for
        // the loaded page.
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setInitialScale(100);
        webView.requestFocus();

        // 对内容加载的响应
        webView.setWebViewClient(new DetailWebClient(this));
        // 对内容改变的响应
        webView.setWebChromeClient(new DetailChromeClient(this));

        return view;
    }

    @Override
    public final View createFooter() {
        return null;
    }

    @Override
    public final void onHide() {

    }

}
