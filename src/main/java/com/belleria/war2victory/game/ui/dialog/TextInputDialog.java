/*
 * A popup with a text field and two buttons; its first action wraps the field's current text in a
 * TextMessage69 and hands it to MessageFactory handler 82.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.protocol.message.TextMessage69;
import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class TextInputDialog extends MessagePopup {

    private EditText inputField; 
    private TextMessage69 pendingRequest;

    public TextInputDialog(Context context) {
        super(context);
        // mainView and inputField are both set in the constructor, so onFirstAction can read the
        // field whenever it runs.
        mainView = View.inflate(context, LayoutIds.text_input_dialog, null);
        inputField = (EditText) mainView.findViewById(ViewIds.input_field);
        setFirstButtonText(StringIds.text_input_first_button);
        setSecondButtonText(StringIds.text_input_second_button);
    }

    @Override
    public void onFirstAction() {
        pendingRequest = new TextMessage69();
        // The text is read at click time, so what is sent is what the field holds then; an empty
        // field sends an empty string.
        pendingRequest.text = inputField.getText().toString();
        MessageFactory.getInstance().getHandler(82).handle(pendingRequest);
    }

}
