/*
 * Text watcher that caps the number typed into NumberInputDialog at the dialog's maxValue; while
 * maxValue is -1 it does nothing.
 */
package com.belleria.war2victory.layout.dialog;

import android.text.Editable;
import android.text.TextWatcher;

final class MaxValueWatcher implements TextWatcher {
    final NumberInputDialog owner;

    MaxValueWatcher(NumberInputDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        if (owner.maxValue != -1) {

            String value = text.toString();

            // With maxValue 100, typing 150 replaces the text with 100, which fires this watcher
            // again and stops there because 100 is not above the cap. Digit-only text too long for
            // an int throws and is also replaced by the cap; empty or other text is left as it is.
            try {
                if (Integer.parseInt(value) > owner.maxValue) {
                    owner.inputField.setText("" + owner.maxValue);
                }
            } catch (Exception e) {
                if (value.matches("\\d+")) {
                    owner.inputField.setText("" + owner.maxValue);
                }
            }

        }
    }
}
