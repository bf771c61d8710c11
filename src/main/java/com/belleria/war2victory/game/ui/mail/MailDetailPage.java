/*
 * Popup that shows one mail: the body lists sender, read time, subject and text, and the footer
 * offers buttons whose visibility depends on mail.status. Each button gets a small listener that
 * holds this page. The listener either calls window methods directly or fills one of the page's
 * request objects and sends it with this page as the callback. onResult handles protocols 9003 and
 * 24002: it hides the loading overlay, then continues or shows the server message.
 */
package com.belleria.war2victory.game.ui.mail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.game.PlayerInfo;
import com.belleria.war2victory.net.request.ArmyMessage;
import com.belleria.war2victory.net.request.MailMessage;
import com.belleria.war2victory.net.request.ReinforceMessage;
import com.belleria.war2victory.util.UiUtils;

public final class MailDetailPage extends ContentPopup implements
        ProtocolCallback {

    /**
     * The mail shown here comes from createRequest(9002). createBody and createFooter read it, and
     * the listeners read its sender, subject, body, status, sendTime and rewardAmount.
     */
    final MailMessage mail;
    /**
     * The accept and reject listeners use this window to jump to its compose tab.
     */
    final MailWindow window;
    private final ArmyMessage armyMessage;
    private final Context context;
    /**
     * Set by AcceptAttachmentClickListener before a 24002 send and replaced by the reply in
     * onResult.
     */
    PlayerInfo playerInfo;
    /**
     * Filled by ClaimAttachmentClickListener before a 9003 send; onResult replaces it with the
     * reply.
     */
    ReinforceMessage reinforce;

    public MailDetailPage(Context context, MailWindow window) {
        super(context, window, false);
        this.window = window;
        setTitleRes(StringIds.mailDetailTitle);
        this.context = context;
        armyMessage = (ArmyMessage) NetworkManager.getInstance().createRequest(
                9001);
        mail = (MailMessage) NetworkManager.getInstance()
                .createRequest(9002);
        reinforce = (ReinforceMessage) NetworkManager.getInstance()
                .createRequest(9003);
        // Called after the fields are set, because createBody and createFooter read mail and
        // context.
        onCreateContentView();
    }

    @Override
    public final View createFooter() {
        ViewGroup buttonGroup = (ViewGroup) View.inflate(context,
                LayoutIds2.mailDetailButtons, null);
        Button acceptAttachmentButton = (Button) buttonGroup
                .findViewById(ViewIds.mailAcceptAttachment);
        Button claimAttachmentButton = (Button) buttonGroup
                .findViewById(ViewIds.mailClaimAttachment);
        Button acceptRequestButton = (Button) buttonGroup
                .findViewById(ViewIds.mailAcceptRequest);
        Button rejectRequestButton = (Button) buttonGroup
                .findViewById(ViewIds.mailRejectRequest);
        // With status 0, both accept buttons show. Reject hides only for status 1. The claim
        // button keeps its layout visibility; the profile's write button is not this page's.
        buttonGroup.findViewById(ViewIds.mailWriteButton).setVisibility(View.GONE);
        // Status 1 hides both accept buttons and reject, leaving only the claim button. Status 2
        // hides the accept buttons but keeps reject.
        acceptAttachmentButton.setVisibility(mail.status == 0 ? View.VISIBLE
                : View.GONE);
        acceptRequestButton.setVisibility(mail.status == 0 ? View.VISIBLE
                : View.GONE);
        rejectRequestButton.setVisibility(mail.status == 1 ? View.GONE
                : View.VISIBLE);

        acceptAttachmentButton
                .setOnClickListener(new AcceptAttachmentClickListener(this));

        claimAttachmentButton
                .setOnClickListener(new ClaimAttachmentClickListener(this));

        acceptRequestButton
                .setOnClickListener(new AcceptRequestClickListener(this));

        rejectRequestButton
                .setOnClickListener(new RejectRequestClickListener(this));

        return buttonGroup;
    }

    /**
     * Nothing is redrawn on resume; the contents stay as they were built at construction.
     */
    @Override
    public final void onResume() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final View createBody() {
        ViewGroup bodyGroup = (ViewGroup) View.inflate(context,
                LayoutIds2.mailDetailContent, null);
        TextView senderText = (TextView) bodyGroup
                .findViewById(ViewIds.mailDetailSender);
        TextView readTimeText = (TextView) bodyGroup
                .findViewById(ViewIds.mailDetailTime);
        TextView subjectText = (TextView) bodyGroup
                .findViewById(ViewIds.mailDetailSubject);
        TextView bodyText = (TextView) bodyGroup.findViewById(ViewIds.mailDetailBody);
        senderText.setText(mail.sender);
        // readTime goes through UiUtils.formatDateTime; the other fields are set as raw text.
        readTimeText.setText(UiUtils.formatDateTime(mail.readTime));
        subjectText.setText(mail.subject);
        bodyText.setText(mail.body);
        return bodyGroup;
    }

    @Override
    public final void onResult(ProtocolRequest protocolRequest) {
        switch (protocolRequest.protocolId) {
        case 9003:
            // On stateCode 1, ServerRequestHelper reloads all three mail types and
            // DetailCloseCallback then closes this page. On failure the page stays open under the
            // message popup.
            reinforce = ((ReinforceMessage) protocolRequest);
            GameActivity.instance.hideLoadingOverlay();
            if (reinforce.stateCode == 1) {
                (new ServerRequestHelper()).start(new DetailCloseCallback(this));
            } else {
                PopupManager.show(new TextPopup(context,
                        protocolRequest.message));
            }
            break;
        case 24002:
            // On stateCode 1, a MailDetailPanel is built with this page and the byte 0 and shown
            // at once.
            playerInfo = (PlayerInfo) protocolRequest;
            GameActivity.instance.hideLoadingOverlay();
            if (playerInfo.stateCode == 1) {
                (new MailDetailPanel(context, this, (byte) 0)).showNow();
            } else {
                PopupManager.show(new TextPopup(context,
                        protocolRequest.message));
            }
            break;
        }
    }
}
