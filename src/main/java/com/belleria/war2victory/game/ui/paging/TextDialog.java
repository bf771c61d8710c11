/*
 * Popup with no footer that shows the text of the protocol object returned for id 18014 in a
 * coloured TextView. The background colour is applied to contentRoot before onCreateContentView is
 * called, and the body reads the text when it is created.
 */
package com.belleria.war2victory.game.ui.paging;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.TextResponse;

public final class TextDialog extends ContentPopup {

    public TextDialog(final Context context,
                         final PopupView panel) {
        super(context, panel);
        setTitleRes(StringIds.kn);
        contentRoot.setBackgroundColor(GameActivity.instance.getResources().getColor(ColorIds.g));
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
        final Context context = getContext();
        final View root = View.inflate(context, LayoutIds2.dx, null);
        final TextView text = (TextView) root.findViewById(ViewIds.zU);
        // The text colour comes from ColorIds.n and is set before the content is assigned.
        text.setTextColor(context.getResources().getColor(ColorIds.n));
        CommanderPanel.getInstance();
        // Html.fromHtml turns markup in the text into styled spans, so for example <b>x</b> shows
        // x in bold rather than printing the tags.
        text.setText(Html.fromHtml(((TextResponse) NetworkManager.getInstance().createRequest(18014)).getText()));
        return root;
    }

    @Override
    public final void onHide() {

    }
}
