/*
 * Key listener for NumberInputDialog that empties the dialog's field on key code 4; returning
 * false leaves the key event to the normal handling.
 */
package com.belleria.war2victory.layout.dialog;

import android.view.KeyEvent;
import android.view.View;

final class InputKeyListener implements View.OnKeyListener {
    final NumberInputDialog owner;

    InputKeyListener(NumberInputDialog dialog) {
        owner = dialog;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // 4 is the back key
        if (keyCode == 4) {
            owner.inputField.setText("");
        }

        return false;
    }
}
