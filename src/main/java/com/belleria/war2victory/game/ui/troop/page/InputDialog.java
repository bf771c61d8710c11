/*
 * Builds a tab body that shows either a short layout or, depending on config and cached player
 * data, a notice with a copy button, a button that loads the recruit page and, when allowed, a
 * name input with a submit button. The submit path runs SubmitClickListener, SubmitCallback,
 * ReplyClickListener and ReplyCallback. Those classes read inputBox and bottomBar from this dialog
 * and hide bottomBar on success. refresh clears the input and sends the 22002 request once per
 * instance.
 */
package com.belleria.war2victory.game.ui.troop.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.MissionMapResponse;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.protocol.message.CountMessage;
import com.belleria.war2victory.protocol.message.NameChangeRequest;
import com.belleria.war2victory.protocol.message.NoticeResponse;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class InputDialog extends TabItem {
    
    View bottomBar;
    
    EditText inputBox;
    
    private boolean firstShow;

    public InputDialog(Context context) {
        super(context, StringIds.oW);
        this.firstShow = true;
        markHighlighted();
    }

    @Override
    public final View createSummaryView() {
        return null;
    }

    @Override
    public final View createBodyView() {
        View bodyView = null;
        // With useSsl set and an empty language, only the short layout is inflated. The messages,
        // listeners and fields below are never touched, so bottomBar also stays null.
        if (GlobalConfig.useSsl && TextUtils.isEmpty(GlobalConfig.language)) {
            bodyView = View.inflate(context, LayoutIds2.du, null);
        } else {
            // These cached messages are read, not sent, here; their current contents decide which
            // controls appear.
            CountMessage countMessage = (CountMessage) NetworkManager.getInstance().createRequest(8016);
            NameChangeRequest replyState = (NameChangeRequest) NetworkManager.getInstance().createRequest(8014);
            PlayerInfo playerInfo = (PlayerInfo) NetworkManager.getInstance().createRequest(1017);

            bodyView = View.inflate(context, LayoutIds2.dt, null);
            bottomBar = bodyView.findViewById(ViewIds.nu);

            // The input is offered only while level is below 2 and changed is false. For example,
            // level 1 with changed false but a count value of 1 still hides the bar.
            if (playerInfo.level < 2 && !replyState.changed) {
                if (countMessage.value == 1) {
                    bottomBar.setVisibility(View.GONE);
                } else {
                    // inputBox is assigned only here; every other path leaves it null, which
                    // refresh checks for.
                    inputBox = (EditText) bodyView.findViewById(ViewIds.nt);
                    Button submitButton = (Button) bodyView.findViewById(ViewIds.lp);
                    submitButton.setOnClickListener(new SubmitClickListener(this));
                }
            } else {
                bottomBar.setVisibility(View.GONE);
            }

            NoticeResponse item = (NoticeResponse) NetworkManager.getInstance().createRequest(8010);
            String text = item.getNotice();

            TextView textView = (TextView) bodyView.findViewById(ViewIds.ns);
            // The label is added only for display; the copy button copies the raw notice without
            // it.
            textView.setText(context.getString(StringIds.po) + text);

            Button copyButton = (Button) bodyView.findViewById(ViewIds.hE);
            copyButton.setOnClickListener(new CopyClickListener(this, text));

            // This button leads to the recruit page through RetryClickListener, which first
            // requests page 1.
            Button retryButton = (Button) bodyView.findViewById(ViewIds.lo);
            retryButton.setOnClickListener(new RetryClickListener(this));
        }

        return bodyView;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void refresh() {
        if (this.inputBox != null) {
            this.inputBox.setText("");
        }

        // The 22002 request is only sent the first time the tab is shown
        if (firstShow) {
            ((MissionMapResponse) NetworkManager.getInstance().createRequest(22002)).count = 50001;
            NetworkManager.getInstance().sendByIdsFlagged(false, new EmptyCallback(this), new int[] { 22002 });
            // Cleared after the send call, so any later refresh on this dialog skips the request.
            firstShow = false;
        }
    }
    
}
