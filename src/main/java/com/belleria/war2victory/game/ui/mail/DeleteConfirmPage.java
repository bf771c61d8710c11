/*
 * Asks the player to confirm deleting the mails selected in a MailDataSource. On the first button
 * it sends their ids in one protocol 9003 request. The reply reaches onResult: stateCode 1 reloads
 * all mail types through ServerRequestHelper, and DeleteConfirmCallback then reopens the matching
 * tab; any other code shows the server message in a TextPopup.
 */
package com.belleria.war2victory.game.ui.mail;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.request.ReinforceMessage;

import java.util.ArrayList;

public final class DeleteConfirmPage extends MessagePopup implements
        ProtocolCallback {

    final MailDataSource dataSource;

    private ReinforceMessage reinforce;

    public DeleteConfirmPage(Context context, MailDataSource mailDataSource) {
        super(context);
        setMessageRes(StringIds.mailDeleteTitle);
        // The count in the message is the selection size at construction time; three selected
        // mails format the confirm string with 3.
        setMessageText(String.format(
                GameActivity.instance.getString(StringIds.mailDeleteConfirm), mailDataSource
                        .getMails().size()));
        setFirstButtonText(StringIds.mailDeleteOk);
        setSecondButtonText(StringIds.mailDeleteCancel);
        dataSource = mailDataSource;
        // Created up front so onFirstAction can fill it; onResult replaces it with the reply
        // object.
        reinforce = (ReinforceMessage) NetworkManager.getInstance().createRequest(
                9003);
    }

    @Override
    public final void onFirstAction() {
        // Ids are copied before leaveBatchMode() leaves batch mode. A null element would throw
        // NullPointerException on unboxing.
        ArrayList<Long> mailIds = dataSource.getMails();
        long[] ids = new long[mailIds.size()];
        for (int i = 0; i < mailIds.size(); i++) {
            ids[i] = mailIds.get(i);
        }
        // The list leaves batch mode before the reply arrives, so it is back in normal mode
        // whether the delete succeeds or fails.
        dataSource.leaveBatchMode();
        // Sends the source's type, the id count and the ids; ids {5, 9} from list type 0 give
        // setReinforce(0, 2, ids).
        reinforce.setReinforce(dataSource.getMailType(), ids.length, ids);
        GameActivity.instance.showLoadingOverlay();
        NetworkManager.getInstance().sendByIdsFlagged(false, this,
                new int[] { 9003 });
    }

    @Override
    public final void onResult(ProtocolRequest protocolRequest) {
        switch (protocolRequest.protocolId) {
        case 9003:
            reinforce = ((ReinforceMessage) protocolRequest);
            // Hidden before the branch, so the overlay is gone on success and on failure.
            GameActivity.instance.hideLoadingOverlay();
            if (reinforce.stateCode == 1) {
                (new ServerRequestHelper()).start(new DeleteConfirmCallback(
                        this));
            } else {
                PopupManager.show(new TextPopup(GameActivity.instance,
                        protocolRequest.message));
            }
            break;
        }
    }
}
