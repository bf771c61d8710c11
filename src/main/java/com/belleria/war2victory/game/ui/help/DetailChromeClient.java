/*
 * Forwards the WebView's load progress, from 0 to 100, to the DetailDialog's progress bar, which
 * createBody must already have set.
 */
package com.belleria.war2victory.game.ui.help;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class DetailChromeClient extends WebChromeClient {

    final DetailDialog dialog;

    DetailChromeClient(DetailDialog dialog) {
        this.dialog = dialog;
    }

    // 进度变化时修改进度条
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        dialog.progressBar.setProgress(newProgress);
    }
}
