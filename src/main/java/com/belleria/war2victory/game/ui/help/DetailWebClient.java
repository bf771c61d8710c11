/*
 * Keeps link navigation inside the help WebView and ties the DetailDialog's progress bar to page
 * loads. The bar is reset to 0 and shown when a page starts, and hidden when it finishes.
 */
package com.belleria.war2victory.game.ui.help;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DetailWebClient extends WebViewClient {

    final DetailDialog dialog;

    DetailWebClient(DetailDialog dialog) {
        this.dialog = dialog;
    }

    // 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载
    // 这里实现跳转不需要另外使用浏览器打开
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true means the app has handled the navigation, so the
        // page opens in this same view.
        view.loadUrl(url);
        return true;
    }

    @Override
    // 页面加载完成
    public final void onPageFinished(WebView view, String url) {
        // 加载完成进度条消失
        dialog.progressBar.setVisibility(View.GONE);
    }

    @Override
    // 载入页面调用
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // 开始载入页面进度条可见
        // 开始载入页面时重置进度条
        dialog.progressBar.setProgress(0);
        dialog.progressBar.setVisibility(View.VISIBLE);
    }

}
