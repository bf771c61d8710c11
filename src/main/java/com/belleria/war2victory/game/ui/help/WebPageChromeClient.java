/*
 * Forwards the WebView's load progress, from 0 to 100, to the WebPageDialog's progress bar, which
 * createBody sets before attaching this client.
 */
package com.belleria.war2victory.game.ui.help;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网络页面
 */
final class WebPageChromeClient extends WebChromeClient {

    final WebPageDialog dialog;

    WebPageChromeClient(WebPageDialog dialog) {
        this.dialog = dialog;
    }

    // 进度变化时修改进度条
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        dialog.progressBar.setProgress(newProgress);
    }
}
