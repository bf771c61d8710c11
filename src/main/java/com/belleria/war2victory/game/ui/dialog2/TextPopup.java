/*
 * A popup with a scrollable message and a single confirm button, built on PopupContent. The popup
 * is its own button listener, so subclasses react by overriding onAction. The static helpers build
 * the popup against GameActivity.instance and show it through PopupManager, which lets code with
 * no context of its own raise a message.
 */
package com.belleria.war2victory.game.ui.dialog2;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup2.ButtonPanel;
import com.belleria.war2victory.game.ui.popup2.OnActionListener;
import com.belleria.war2victory.game.ui.popup2.PopupContent;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

import java.util.ArrayList;

public class TextPopup extends PopupContent implements OnActionListener {

    protected final Context context;
    private final TextView messageView;
    private final ButtonPanel okButton;

    /**
     * The message starts empty until one of the setters is called; the title uses the shared
     * default string.
     */
    public TextPopup(final Context context) {
        this.buttonPanels = new ArrayList<ButtonPanel>();
        this.context = context;
        this.mainView = View.inflate(context, LayoutIds2.messagePopup, null);
        this.messageView = (TextView)mainView.findViewById(ViewIds.messageText);
		this.messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.okButton = new ButtonPanel(context, LayoutIds2.singleButton);
        this.okButton.setButtonText(StringIds.confirm);
        // Registers this popup as the listener, so a press of the button goes to onAction.
        this.okButton.setListener(this);
        this.buttonPanels.add(this.okButton);
        this.title = this.context.getString(StringIds.defaultTitle);
    }

    public TextPopup(final Context context, final String msg) {
        this(context);
        this.setMessage(msg);
    }

    public TextPopup(final Context context, final int msgRes) {
        this(context);
        this.setMessageRes(msgRes);
    }

    /**
     * Needs GameActivity.instance to be set, because it is the context for the new popup.
     */
    public static void showRes(final int msgRes) {
        final TextPopup popup = new TextPopup(GameActivity.instance, msgRes);
        PopupManager.show(popup);
    }

    public static void showText(final String msg) {
        final TextPopup popup = new TextPopup(GameActivity.instance, msg);
        PopupManager.show(popup);
    }

    public final void setMessageRes(final int msgRes) {
        this.messageView.setText(msgRes);
    }

    public final void setTextColorRes(final int colorRes) {
        this.messageView.setTextColor(context.getResources().getColor(colorRes));
    }

    public final void setMessage(final String msg) {
        this.messageView.setText(msg);
    }

	/**
	 * Does nothing by default; subclasses override it to act on the confirm press.
	 */
	@Override
	public void onAction() {
	}

	/**
	 * Returns the view of the single button's panel.
	 */
	public final View getContentView() {
        return okButton.getView();
    }
}
