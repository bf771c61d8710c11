/*
 * Mail compose tab with name, content and extra fields and a submit button. The two watchers keep
 * submit enabled only while name and content are both non-blank. SubmitClickListener copies all
 * three fields into the request and passes it to handler 76. Callers can prefill the fields with
 * setFields, setPrefixedFields or setExtraFields, and refresh clears them.
 */
package com.belleria.war2victory.game.ui.mail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.protocol.message.LoginRequestMessage;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class MailComposeDialog extends TabItem {
    private final Context context;
    private final MailWindow owner;
    private View contentView;
    EditText nameInput;
    EditText contentInput;
    EditText extraInput;

    /**
     * Reused across submits: SubmitClickListener overwrites its account, token and server fields
     * from the three inputs on each click.
     */
    public LoginRequestMessage request = new LoginRequestMessage();
    Button submitButton;

    public MailComposeDialog(MailWindow mailWindow) {
        super(mailWindow.getContext(), false);
        context = mailWindow.getContext();
        this.owner = mailWindow;
        setTitleRes(StringIds.composeTitle);
        contentView = LayoutInflater.from(context).inflate(LayoutIds2.mailCompose, null);
        nameInput = (EditText) contentView.findViewById(ViewIds.composeNameInput);
        // 6 is EditorInfo.IME_ACTION_DONE, so the keyboard offers a done action for this field.
        nameInput.setImeOptions(6);
        nameInput.clearFocus();
        contentInput = ((EditText) contentView.findViewById(ViewIds.composeContentInput));
        nameInput.addTextChangedListener(new TitleWatcher(MailComposeDialog.this));

        // Only a non-null, non-empty title from the owning window prefills the name field.
        if ((this.owner.title != null) && (!this.owner.title.equals(""))) {
            nameInput.setText(this.owner.title);
        }

        contentInput.setImeOptions(6);
        contentInput.clearFocus();
        contentInput.addTextChangedListener(new ContentWatcher(MailComposeDialog.this));

        extraInput = (EditText) contentView.findViewById(ViewIds.composeExtraInput);
        extraInput.clearFocus();
        submitButton = ((Button) contentView.findViewById(ViewIds.composeSubmitButton));
        submitButton.setOnClickListener(new SubmitClickListener(MailComposeDialog.this));
    }

    @Override
    public final View createSummaryView() {
        return null;
    }

    /**
     * The contentPrefix string is placed in front of the content. For content "hi" the field shows
     * that prefix followed directly by "hi", with no separator added.
     */
    public final void setPrefixedFields(String name, String content) {
        nameInput.setText(name);
        String prefix = GameActivity.instance.getString(StringIds.contentPrefix);
        contentInput.setText(prefix + content);
    }

    @Override
    public final View createBodyView() {
        return contentView;
    }

    public final void setFields(String title, String body) {
        nameInput.setText(title);
        contentInput.setText(body);
    }

    /**
     * Clears all three inputs, including extra, which setFields never touches.
     */
    @Override
    public final void refresh() {
        nameInput.setText("");
        contentInput.setText("");
        extraInput.setText("");
    }

    /**
     * Unlike setPrefixedFields, this leaves the name field as it is. The content gets the
     * extraPrefix string in front, and the extra field takes the second argument unchanged.
     */
    public final void setExtraFields(String content, String extra) {
        String prefix = GameActivity.instance.getString(StringIds.extraPrefix);
        contentInput.setText(prefix + content);
        extraInput.setText(extra);
    }
}
