package com.belleria.war2victory.game.ui.countdown;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;

/**
 * Tells the player that asking the alliance for help with a queue task did not go through.
 */
public final class HelpFailedDialog extends TextPopup {

    public HelpFailedDialog(final Context context) {
        super(context, StringIds.helpFailedText);
    }
}
