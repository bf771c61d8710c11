/*
 * A two-button popup with a single text field. The first action trims the entered text and, if
 * anything is left, wraps it in a ChatMessage and passes it to handler 21 from MessageFactory. The
 * second action is left to TwoChoicePopup.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.protocol.message.ChatMessage;
import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.ui.dialog2.TwoChoicePopup;

public final class TextInputDialog extends TwoChoicePopup {

    private ChatMessage request;
    private EditText inputField;

    public TextInputDialog(final Context context) {
        super(context);

        // Replaces the inherited mainView before the title and button texts are set.
        mainView = View.inflate(context, LayoutIds2.textInputDialog, null);
        inputField = (EditText) mainView.findViewById(ViewIds.textInputField);
        inputField.clearFocus();
        setTitle(GameActivity.instance.getString(StringIds.textInputTitle));
        setFirstButtonText(StringIds.textInputFirstButton);
        setSecondButtonText(StringIds.textInputSecondButton);
    }

    @Override
    public final void onFirstAction() {
        final String message = inputField.getText().toString().trim();
        // Input made only of whitespace becomes empty after the trim and is dropped, so "  " sends
        // nothing.
        if (!TextUtils.isEmpty(message)) {
            // Each send builds a new message, and the field keeps only the most recent one.
            this.request = new ChatMessage();
            this.request.text = message;
            MessageFactory.getInstance().getHandler(21).handle(this.request);
        }
    }
}
