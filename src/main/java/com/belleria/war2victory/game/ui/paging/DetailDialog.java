/*
 * Popup showing one Reward in one of two modes, chosen when the reward's kind is 1. In that case
 * the body is a WebView rendering the HTML of the mail CommanderPanel holds, and the footer shows
 * all three action buttons; otherwise the body is the reward's plain label and only submit
 * remains. The constructor assigns item and showDetail ahead of onCreateContentView, and
 * createBody and createFooter both branch on them. Footer buttons pass the dialog and that mail to
 * listeners that send protocol requests.
 */
package com.belleria.war2victory.game.ui.paging;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.protocol.MailInfo;
import com.belleria.war2victory.net.protocol.Reward;

public final class DetailDialog extends ContentPopup {

    /**
     * Reward being displayed; SubmitClickListener reads its expireTime when showDetail is false.
     */
    Reward item;
    /**
     * True only for kind 1. It selects the web body and the visible delete and third buttons, and
     * makes submit send the mail's startTime.
     */
    boolean showDetail;

    public DetailDialog(final Context context,
                           final PopupView panel,
                           final Reward content) {
        super(context, panel, false);
        item = content;
        showDetail = content.kind == 1;
        setTitleRes(StringIds.oh);
        onCreateContentView();
    }

    @Override
    public final View createFooter() {
        final View root = View.inflate(getContext(), LayoutIds2.dy, null);
        // All three listeners share the mail CommanderPanel holds at the moment the footer is
        // built.
        final MailInfo mail = CommanderPanel.getInstance().getReward();
        final Button submit = (Button) root.findViewById(ViewIds.mQ);
        submit.setOnClickListener(new SubmitClickListener(this, mail));
        final Button delete = (Button) root.findViewById(ViewIds.mR);
        delete.setOnClickListener(new DeleteClickListener(this, mail));
        final Button retreat = (Button) root.findViewById(ViewIds.mS);
        retreat.setOnClickListener(new DetailClickListener(this, mail));
        if (showDetail) {
            delete.setVisibility(View.VISIBLE);
            retreat.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.INVISIBLE);
            retreat.setVisibility(View.INVISIBLE);
        }
        // This second check decides the final state: in non-detail mode GONE removes both buttons
        // from layout so they take no space, replacing the INVISIBLE set just above.
        if (showDetail) {
            delete.setVisibility(View.VISIBLE);
            retreat.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
            retreat.setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final View createBody() {
        final View root;
        if (showDetail) {
            root = View.inflate(getContext(), LayoutIds2.hG, null);
            final WebView web = (WebView) root.findViewById(ViewIds.HR);
            web.setBackgroundColor(getContext().getResources().getColor(ColorIds.a));
            web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            web.getSettings().setJavaScriptEnabled(true);
            web.getSettings().setUseWideViewPort(false);
            web.getSettings().setSupportZoom(false);
            web.getSettings().setLightTouchEnabled(true);
            web.setLongClickable(true);
            web.setFocusable(true);
            web.setFocusableInTouchMode(true);
            // The listener returns false, so long presses are not consumed and fall through to the
            // WebView's own handling.
            web.setOnLongClickListener(new LongClickListener(this));
            final MailInfo mail = CommanderPanel.getInstance().getReward();
            final StringBuilder text = new StringBuilder(mail.title);
            int pos = text.indexOf("style.css");
            if (pos >= 0) {
                text.insert(pos,
                            "file:///android_asset/style/");
            }
            web.loadDataWithBaseURL(null, text.toString(),
                                       "text/html", "utf-8", null);
            web.invalidate();
        } else {
            root = View.inflate(getContext(), LayoutIds2.eQ, null);
            final TextView text = (TextView) root.findViewById(ViewIds.tl);
            // Non-detail rewards show their label as plain text in the shared message layout.
            text.setText(item.label);
        }
        return root;
    }

    @Override
    public final void onHide() {
    }
}
