/*
 * Popup with a single text field that hands non-empty input to an InputCallback on the first
 * action and then clears the field.
 */
package com.belleria.war2victory.layout.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.activity.InputCallback;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class InputDialog extends MessagePopup {
    private InputCallback listener;
    private EditText inputField;

    public InputDialog(InputCallback callback) {
        super(GameActivity.instance);
        listener = callback;
        mainView = LayoutInflater.from(GameActivity.instance).inflate(LayoutIds.inputDialog, null);
        // The extra view in the inflated input layout is hidden, leaving the edit text as the only
        // input.
        mainView.findViewById(ViewIds.inputExtraView).setVisibility(View.GONE);
        inputField = (EditText) mainView.findViewById(ViewIds.inputEditText);
        inputField.clearFocus();
    }

    @Override
    public final void onFirstAction() {
        String text = inputField.getText().toString();

        // A null listener or empty text skips the callback, but the field is cleared in every
        // case, so the next use starts empty.
        if (listener != null && !TextUtils.isEmpty(text)) {
            listener.onInput(text);
        }

        inputField.setText("");
    }
}
