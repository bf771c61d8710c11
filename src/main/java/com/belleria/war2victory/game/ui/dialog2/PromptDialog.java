/*
 * A MessagePopup whose message comes from a format string filled with one string argument. Its
 * first button calls onItemSelected with index 0 on the game's current screen.
 */
package com.belleria.war2victory.game.ui.dialog2;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.common.GameHolder;

public final class PromptDialog extends MessagePopup {

    public PromptDialog(final Context context) {
        super(context);
        setMessageText(String.format(context.getString(StringIds.promptFormat).toString(), new Object[] { context.getString(StringIds.promptArgument) }));
    }

    @Override
    public final void onFirstAction() {
        // Reaches the current screen through the GameHolder singleton.
        GameHolder.getInstance().getScreen().onItemSelected(0);
    }

}
