/*
 * Dialog with a subject field, a body field and a send button. The constructor builds the content
 * at once, and createBody() wires the send button back to this object's onClick(). On a click both
 * fields are trimmed and checked. Only when both are non-empty are they packed into a
 * MessageParameter and handed to a new ExchangeTask.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.network.request.param.MessageParameter;
import com.belleria.war2victory.game.network.task.ExchangeTask;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;

// 输入两段文本并提交的对话框
public final class ComposeMessageDialog extends ContentPopup implements View.OnClickListener {
    /**
     * Assigned in createBody() and read in onClick(), which only runs from the send button inside
     * that same body view.
     */
    private EditText subjectEdit;
    private EditText bodyEdit;
    private Context context;

    /**
     * Assigned before onCreateContentView(), so if building the content reaches createBody(), the
     * inflate there has a context.
     */
    public ComposeMessageDialog(Context context, PopupView view) {
        super(context, view, false);
        this.context = context;
        setTitleRes(StringIds.composeTitle);
        onCreateContentView();
    }

    @Override
    public final View createFooter() {
        // There is no footer; the send button lives in the body layout instead.
        return null;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final View createBody() {
        // Inflates with the stored context, so the constructor must assign it before calling
        // onCreateContentView().
        View view = View.inflate(context, LayoutIds.composeBody, null);
        subjectEdit = (EditText) view.findViewById(ViewIds.subjectEdit);
        bodyEdit = (EditText) view.findViewById(ViewIds.bodyEdit);
        Button button = (Button) view.findViewById(ViewIds.sendButton);
        button.setOnClickListener(this);
        return view;
    }

    @Override
    public final void onClick(View v) {
        // Trimming means text of only spaces counts as empty in the checks below.
        String subject = subjectEdit.getText().toString().trim();
        String body = bodyEdit.getText().toString().trim();

        // The body is checked before the subject, so when both are empty only the body hint
        // appears. For example, subject "" and body "  " gives the body hint, and nothing is sent.
        if (TextUtils.isEmpty(body)) {
            Context context = this.context;
            PopupManager.show(new TextPopup(this.context, StringIds.bodyEmptyHint));
            return;
        }
        else if (TextUtils.isEmpty(subject)) {
            Context context = this.context;
            PopupManager.show(new TextPopup(this.context, StringIds.subjectEmptyHint));
            return;
        }

        MessageParameter mp = new MessageParameter();
        mp.subject = subject;
        mp.body = body;
        // Sending is done by calling onFailure() on the new task; its result is not used here.
        new ExchangeTask(mp).onFailure();
    }
}
