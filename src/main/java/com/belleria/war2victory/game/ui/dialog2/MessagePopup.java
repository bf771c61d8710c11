/*
 * A popup with a scrollable message and two buttons, built on PopupContent. The constructor
 * inflates the message layout and creates a left button and a right button. It adds them to
 * buttonPanels in that order, and each one routes its action to an overridable hook. Subclasses
 * override onFirstAction and onSecondAction to react, and callers can change the message text, its
 * colour and the button labels after construction.
 */
package com.belleria.war2victory.game.ui.dialog2;

import android.content.Context;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.popup2.ButtonPanel;
import com.belleria.war2victory.game.ui.popup2.PopupContent;

import java.util.ArrayList;

public class MessagePopup extends PopupContent {

	/**
	 * Used to inflate views and to look up strings and colours.
	 */
	protected final Context context;
	protected ButtonPanel firstButton;
	protected ButtonPanel secondButton;
	protected final TextView messageView;

	/**
	 * The first button starts with the confirm label and the second with the cancel label. The
	 * popup's title defaults to the shared default string.
	 */
	public MessagePopup(final Context context) {
        buttonPanels = new ArrayList<ButtonPanel>();
        this.context = context;
        mainView = View.inflate(this.context, LayoutIds2.messagePopup, null);
        messageView = (TextView)mainView.findViewById(ViewIds.messageText);
		// A scrolling movement method lets a message longer than the view be scrolled inside it.
		messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
		title = this.context.getString(StringIds.defaultTitle);
        firstButton = new ButtonPanel(this.context, LayoutIds2.leftButton);
        firstButton.setButtonText(StringIds.confirm);
        firstButton.setListener(new FirstButtonListener(this));
        secondButton = new ButtonPanel(this.context, LayoutIds2.rightButton);
        secondButton.setButtonText(StringIds.cancel);
        secondButton.setListener(new SecondButtonListener(this));
        buttonPanels.add(firstButton);
		buttonPanels.add(secondButton);
	}

	/**
	 * The message may also be set later through any of the setMessage methods.
	 */
	public MessagePopup(final Context context, final String msg) {
		this(context);
		this.setMessageText(msg);
	}
	
	public MessagePopup(final Context context, final int msgRes) {
		this(context);
		this.setMessageRes(msgRes);
	}

	/**
	 * Does nothing by default; subclasses override it to act when the first button fires.
	 */
	public void onFirstAction() {
	}

	public final void setFirstButtonText(final int textRes) {
		this.firstButton.setButtonText(textRes);
	}

	public final void setMessage(final Spanned content) {
		this.messageView.setText(content);
	}

	public final void setMessageText(final String msg) {
		this.messageView.setText(msg);
	}
	
	public final void setSecondButtonText(final int textRes) {
		this.secondButton.setButtonText(textRes);
	}

    public final void setMessageRes(final int msgRes) {
		this.messageView.setText(msgRes);
	}
	
	/**
	 * Does nothing by default; subclasses override it to act when the second button fires.
	 */
	public void onSecondAction() {
	}

	/**
	 * Takes a colour resource id and resolves it to a colour value through the context's
	 * resources.
	 */
	public final void setTextColorRes(final int colorRes) {
		messageView.setTextColor(this.context.getResources().getColor(colorRes));
	}
	
	/**
	 * Returns the view of the first button's panel, for example to place or style it.
	 */
	public final View getFirstButton() {
		return this.firstButton.getView();
	}
	
	public final View getSecondButton() {
		return this.secondButton.getView();
	}

}
