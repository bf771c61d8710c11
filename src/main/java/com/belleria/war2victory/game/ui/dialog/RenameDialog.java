/*
 * Shows a text field for a new name, limited to 8 characters, and when the first button is pressed
 * starts a NameTask with the entered text.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.network.task.NameTask;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class RenameDialog extends MessagePopup {

    private EditText nameInput;

    public RenameDialog(final Context context) {

        super(context);
        mainView = View.inflate(context, LayoutIds.renameDialog, null);
        nameInput = (EditText)mainView.findViewById(ViewIds.renameInput);
        // LengthFilter caps the input at 8 characters whether it is typed or pasted, so the name
        // read later never exceeds 8.
        nameInput.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(8)
        });
        setFirstButtonText(StringIds.renameConfirm);
    }

    @Override
    public final void onFirstAction() {

        final String name = nameInput.getText().toString();
        // An empty field does nothing, and the dialog is not closed here.
        if (name.length() > 0) {
            (new NameTask(name)).onFailure();
        }
    }
}
