package com.belleria.war2victory.game.ui.trade;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.protocol.message.CityInfoMessage;
import com.belleria.war2victory.game.ui.dialog2.PromptDialog;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * Shows the result of a purchase order.
 */
public final class ActionResultDialog extends TextPopup {
    private final Context context;
    private final int resultCode;
    private final CityInfoMessage order;

    public ActionResultDialog(final Context context, final int resultCode,
                              final CityInfoMessage order) {
        super(context);
        this.context = context;
        this.resultCode = resultCode;
        this.order = order;

        // Code 1 sets the success text and resumes order.view, so order and its owner must be
        // non-null then. Code -2 stacks a PromptDialog. Any other code sets no message.
        if (this.resultCode == 1) {
            setMessageRes(StringIds.buySuccess);
            this.order.view.onResume();
        } else if (this.resultCode == -2) {
            PopupManager.show(new PromptDialog(this.context));
        }
    }
}
