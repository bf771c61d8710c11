/*
 * A popup with two buttons and a scrollable message, built from the untitled message layout with
 * an empty title. The left button and the right button route to overridable onFirstAction and
 * onSecondAction hooks. The buttons start with confirm and cancel labels, which callers can
 * replace.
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

public class TwoChoicePopup extends PopupContent {

    protected final Context context;
    protected final TextView messageView;
    protected ButtonPanel firstButton;
	protected ButtonPanel secondButton;

    /**
     * The buttons are added to buttonPanels left first, then right.
     */
    public TwoChoicePopup(final Context context) {
        this.buttonPanels = new ArrayList<ButtonPanel>();
        this.context = context;
        this.mainView = View.inflate(this.context, LayoutIds2.untitledMessagePopup, null);
        this.messageView = (TextView)mainView.findViewById(ViewIds.messageText);
		this.messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
		// The empty title matches the untitled layout inflated above.
		this.title = "";
        this.firstButton = new ButtonPanel(this.context, LayoutIds2.leftButton);
        this.firstButton.setButtonText(StringIds.confirm);
        this.firstButton.setListener(new TwoChoiceFirstListener(this));
        this.secondButton = new ButtonPanel(this.context, LayoutIds2.rightButton);
        this.secondButton.setButtonText(StringIds.cancel);
        this.secondButton.setListener(new TwoChoiceSecondListener(this));
        this.buttonPanels.add(this.firstButton);
		this.buttonPanels.add(this.secondButton);
	}

	public TwoChoicePopup(final Context context, final String msg) {
		this(context);
		this.messageView.setText(msg);
	}

	public final void setFirstButtonText(final int textRes) {
		this.firstButton.setButtonText(textRes);
	}
	
	public final void setSecondButtonText(final int textRes) {
		this.secondButton.setButtonText(textRes);
	}
	
	/**
	 * Does nothing by default; subclasses override it to act on the left button.
	 */
	public void onFirstAction() {
	}

	/**
	 * Does nothing by default; subclasses override it to act on the right button.
	 */
	public void onSecondAction() {
	}

	/**
	 * Returns the view of the left button's panel.
	 */
	public final View getFirstButton() {
		return this.firstButton.getView();
	}
	
	public final View getSecondButton() {
		return this.secondButton.getView();
	}
}
