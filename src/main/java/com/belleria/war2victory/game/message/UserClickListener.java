/*
 * Click handler for a message row's action button that creates a ChatMessageTask for the row's id
 * and calls its onFailure directly.
 */
package com.belleria.war2victory.game.message;

import android.view.View;

import com.belleria.war2victory.game.logic.item.task.ChatMessageTask;

final class UserClickListener implements View.OnClickListener {

    final MessageListAdapter owner;
    final long userId;

    UserClickListener(MessageListAdapter adapter, long id) {
        owner = adapter;
        userId = id;
    }

    @Override
    public final void onClick(View view) {
        new ChatMessageTask(userId).onFailure();
    }
}
