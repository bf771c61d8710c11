/*
 * Popup with a numeric field that passes non-empty text to an InputCallback on the first action.
 * InputKeyListener clears the field on key code 4. MaxValueWatcher keeps the value at or below
 * maxValue. Both read the field and the cap through package access.
 */
package com.belleria.war2victory.layout.dialog;

import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.activity.InputCallback;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class NumberInputDialog extends MessagePopup {
    EditText inputField;
    private InputCallback listener;
    /**
     * -1 means no cap; after setDefaultMax the cap is 100, and MaxValueWatcher rewrites any larger
     * entry to it.
     */
    int maxValue = -1;

    public NumberInputDialog(InputCallback main) {
        super(GameActivity.instance);
        listener = main;
        View view = LayoutInflater.from(GameActivity.instance).inflate(LayoutIds.numberInputDialog, null);
        inputField = (EditText) view.findViewById(ViewIds.numberEditText);
        inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputField.clearFocus();
        inputField.setOnKeyListener(new InputKeyListener(this));
        inputField.addTextChangedListener(new MaxValueWatcher(this));
        mainView = view;
        setTitle(GameActivity.instance.getString(StringIds.numberInputTitle));
    }

    @Override
    public final void onFirstAction() {
        String text = inputField.getText().toString();

        // Unlike InputDialog, the text is left in the field after being passed on.
        if (listener != null && !TextUtils.isEmpty(text)) {
            listener.onInput(text);
        }
    }

    public final void setDefaultMax() {
        maxValue = 100;
    }
}
