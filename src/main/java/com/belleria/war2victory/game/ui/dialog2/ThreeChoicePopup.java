/*
 * A popup with a scrollable message and three stacked choice buttons, built on PopupContent. The
 * first two buttons route to the onFirstConfirm and onSecondConfirm hooks. The third button starts
 * with the cancel label. Instances are created only through the message constructor, and the
 * button labels can be replaced afterward.
 */
package com.belleria.war2victory.game.ui.dialog2;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.popup2.ButtonPanel;
import com.belleria.war2victory.game.ui.popup2.PopupContent;

import java.util.ArrayList;

public class ThreeChoicePopup extends PopupContent {

    protected final Context context;
    protected final TextView messageView;
    protected final ButtonPanel firstAction;
    protected final ButtonPanel secondAction;
    protected final ButtonPanel thirdAction;

    /**
     * Private, so every instance receives a message resource through the public constructor.
     */
    private ThreeChoicePopup(final Context context) {
        this.buttonPanels = new ArrayList<ButtonPanel>();
        this.context = context;
        this.mainView = View.inflate(this.context, LayoutIds2.messagePopup, null);
        this.messageView = (TextView)mainView.findViewById(ViewIds.messageText);
		this.messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.firstAction = new ButtonPanel(context, LayoutIds2.choiceButton);
        this.firstAction.setButtonText(StringIds.firstChoice);
        this.firstAction.setListener(new FirstActionListener(this));
        this.secondAction = new ButtonPanel(context, LayoutIds2.choiceButton);
        this.secondAction.setButtonText(StringIds.secondChoice);
        this.secondAction.setListener(new SecondActionListener(this));
        this.thirdAction = new ButtonPanel(context, LayoutIds2.choiceButton);
        this.thirdAction.setButtonText(StringIds.cancel);
        this.thirdAction.setListener(new ThirdActionListener(this));
        // addActions is called from the constructor, so an overriding version runs before the
        // subclass's own fields are set. By default it adds the three buttons in order.
        this.addActions();
    }

    /**
     * Sets the message from a string resource after the buttons are built.
     */
    public ThreeChoicePopup(final Context context, final int msgRes) {
        this(context);
        this.messageView.setText(msgRes);
    }

    /**
     * Replaces the first button's label with a string resource.
     */
    public final void setFirstSelection(final int selectionRes) {
        this.firstAction.setButtonText(selectionRes);
    }

    public final void setThirdSelection(final int selectionRes) {
        this.thirdAction.setButtonText(selectionRes);
    }

    public final void setSecondSelection(final int selectionRes) {
        this.secondAction.setButtonText(selectionRes);
    }

    protected void addActions() {
        this.buttonPanels.add(this.firstAction);
        this.buttonPanels.add(this.secondAction);
        this.buttonPanels.add(this.thirdAction);
    }

    /**
     * Does nothing by default; subclasses override it to act on the first choice.
     */
    public void onFirstConfirm() {
    }

    /**
     * Does nothing by default; subclasses override it to act on the second choice.
     */
    public void onSecondConfirm() {
    }

}
