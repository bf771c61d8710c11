/*
 * Handles the feedback submit tap. It reads the chosen name, the coordinates and the text fields
 * from the FeedbackPage, and refuses to send when the content is blank. Otherwise it shows the
 * loading overlay and fills the 9007 request object with the form values plus the device model,
 * SDK level, screen size and network info. It then sends the request with the page as callback,
 * and FeedbackPage.onResult() hides the overlay and reports the outcome.
 */
package com.belleria.war2victory.game.ui.feedback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.request.PlayerDetailMessage;

/**
 * 提交按钮的点击事件监听器，负责收集表单数据并发送反馈请求。
 */
final class SubmitClickListener implements View.OnClickListener {
    final FeedbackPage page;

    /**
     * 构造函数，初始化父页面引用。
     */
    SubmitClickListener(FeedbackPage page) {
        this.page = page;
    }

    /**
     * 提交按钮被点击时的处理方法，验证表单并发送反馈请求。
     */
    @Override
    public final void onClick(View v) {
        // An empty name list yields an empty string instead of an array index. Otherwise
        // selectedIndex picks the name, and it is 0 by default.
        String selectedServerName = page.serverNames.length == 0 ? "" : page.serverNames[page.selectedIndex];
        // Both coordinates stay -1 unless both fields hold whole numbers. One filled field alone is
        // not sent.
        int x = -1;
        int y = -1;
        if (!"".equals(page.xInput.getText().toString()) && !"".equals(page.yInput.getText().toString())) {
            try {
                x = Integer.parseInt(page.xInput.getText().toString());
                y = Integer.parseInt(page.yInput.getText().toString());
            } catch (NumberFormatException e) {
                x = -1;
            }
        }

        // Content made only of spaces counts as empty after trim(), so "   " shows the warning
        // popup and nothing is sent.
        if ("".equals(page.contentInput.getText().toString().trim())) {
            Context context = page.context;
            TextPopup textPopup = new TextPopup(page.context, StringIds.feedbackContentEmpty);
            PopupManager.show(textPopup);
        } else {
            // The overlay stays up until onResult() hides it, on both its success and failure
            // branches.
            GameActivity.instance.showLoadingOverlay();
            // The request object is taken from NetworkManager and filled in place; sendByIds()
            // below sends it by the same id, 9007.
            PlayerDetailMessage req = (PlayerDetailMessage) NetworkManager.getInstance().createRequest(9007);
            req.nick = page.titleText6.getText().toString();
            req.unionName = selectedServerName;
            req.region = page.contentInput.getText().toString();
            req.address = page.contactInput.getText().toString();
            // Coordinates go out as -1 and -1 unless both fields parsed; for example, x 12 and y
            // 34 are sent as 12 and 34.
            req.power = x;
            req.vipLevel = y;
            req.portrait = GlobalConfig.userId;
            req.guildTitle = android.os.Build.MODEL;
            req.honor = "" + android.os.Build.VERSION.SDK_INT;
            req.medal = android.os.Build.MODEL;
            DisplayMetrics display = GameActivity.instance.getResources().getDisplayMetrics();
            // Screen size is sent as width*height in pixels, for example 1080*1920.
            req.rankLevel = display.widthPixels + "*" + display.heightPixels;
            ConnectivityManager cm = (ConnectivityManager) GameActivity.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 无可用网络时没有网络信息
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            req.online = networkInfo != null ? networkInfo.toString() : "";
            // The page is passed as the callback, so the reply reaches FeedbackPage.onResult().
            NetworkManager.getInstance().sendByIds(page, new int[]{9007});
        }
    }
}
