/*
 * Popup that shows the name text of the ReportNameProtocol object NetworkManager returns for id
 * 20004, rendered from HTML. The constructor sets the title and background before
 * onCreateContentView builds the content. createBody inflates the layout, colours the text view
 * and fills it, and onResume fills it again so it follows the current protocol value. It has no
 * footer.
 */
package com.belleria.war2victory.game.ui.events;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.report.ReportNameProtocol;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class MessagePanel extends ContentPopup {
    /**
     * Assigned in createBody, and showMessage dereferences it, so the body must exist before any
     * resume.
     */
    private TextView messageView;

    public MessagePanel(PopupView popupView) {
        super(GameActivity.instance, popupView);

        setTitleRes(StringIds.intel_message_title);
        contentRoot.setBackgroundColor(GameActivity.instance
                .getResources().getColor(ColorIds.message_background));
        onCreateContentView();
    }

    private void showMessage() {
        ReportNameProtocol message = (ReportNameProtocol) NetworkManager
                .getInstance().createRequest(20004);
        // Html.fromHtml turns markup in name into styled text, so tags appear as formatting rather
        // than literally.
        messageView.setText(Html.fromHtml(message.name));
    }

    @Override
    public final View createFooter() {
        return null;
    }

    @Override
    public final void onResume() {
        showMessage();
    }

    @Override
    public final View createBody() {
        Context context = getContext();
        View view = View.inflate(context,
                LayoutIds2.intel_message, null);

        messageView = (TextView)view.findViewById(ViewIds.message_text);
        messageView.setTextColor(context.getResources().getColor(
                ColorIds.message_text));

        showMessage();

        return view;
    }

    @Override
    public final void onHide() {
    }
}
