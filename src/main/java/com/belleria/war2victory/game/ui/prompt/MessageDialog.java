/*
 * Builds a popup with a scrollable message and two buttons, confirm and cancel, whose actions come
 * from FirstActionListener and SecondActionListener. All setup happens in the constructor, and the
 * buttons are added to buttonPanels in that order, confirm first.
 */
package com.belleria.war2victory.game.ui.prompt;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.popup2.ButtonPanel;
import com.belleria.war2victory.game.ui.popup2.PopupContent;

import java.util.ArrayList;

// Referenced classes of package com.belleria.war2victory.game.ui.prompt:
//            FirstActionListener, SecondActionListener

public final class MessageDialog extends PopupContent
{

    public MessageDialog(final Context context_)
    {
        buttonPanels = new ArrayList();
        context = context_;
        mainView = View.inflate(context_, LayoutIds2.message_dialog, null);
        messageText = (TextView)mainView.findViewById(ViewIds.message_text);
        // ScrollingMovementMethod lets the message scroll inside the text view when the text is
        // taller than the view.
        messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
        final int l = ColorIds.message_text;
        // The text colour is read from the message_text colour resource of the given context.
        messageText.setTextColor(context.getResources().getColor(l));
        setTitle(context_.getString(StringIds.message_title));
        messageText.setText(StringIds.message_body);
        firstButton = new ButtonPanel(context, LayoutIds2.confirm_button);
        firstButton.setButtonText(StringIds.confirm_label);
        firstButton.setListener(new FirstActionListener(this));
        secondButton = new ButtonPanel(context, LayoutIds2.cancel_button);
        secondButton.setButtonText(StringIds.cancel_label);
        secondButton.setListener(new SecondActionListener(this));
        buttonPanels.add(firstButton);
        buttonPanels.add(secondButton);
    }

    protected final Context context;
    protected ButtonPanel firstButton;
    protected ButtonPanel secondButton;
    protected final TextView messageText;
}
