/*
 * Handles taps on a message row's extra button by passing that row's MessageItem to the shared
 * ChatPanel instance's history controller to play. The item is fixed when
 * MessageListAdapter.getView builds the listener, so it refers to the row as it was bound then.
 */
package com.belleria.war2victory.game.message;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.EmptyHolder;
import com.belleria.war2victory.game.ui.chat.ChatPanel;

final class ChatClickListener implements View.OnClickListener {

    final MessageListAdapter owner;
    final MessageItem item;

    ChatClickListener(MessageListAdapter adapter,
            MessageItem selectedItem) {
        owner = adapter;
        item = selectedItem;
    }

    @Override
    public final void onClick(View view) {
        GameActivity activity = GameActivity.instance;
        EmptyHolder ui = activity.uiManager;
        ChatPanel chat = ChatPanel.getInstance();
        chat.historyController.play(item);
    }
}
