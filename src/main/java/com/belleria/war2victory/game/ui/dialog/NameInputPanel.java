/*
 * Popup with a name field, a message field and a submit button. The constructor sets the title and
 * then calls onCreateContentView, so createBody runs during construction. createBody inflates the
 * layout, wires SubmitNameListener to the button and InputWatcher to the name field, and resets
 * both texts. The popup has no footer, and it does nothing when hidden or resumed.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.belleria.framework.layout.SimpleLayout;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class NameInputPanel extends ContentPopup{
   public NameInputPanel(Context context, PopupView parentView) {
      super(context, parentView, false);
      this.context = context;
      this.setTitleRes(StringIds.lY);
      onCreateContentView();
   }

   @Override
   public final View createBody() {
      ViewGroup group = (ViewGroup)View.inflate(this.context, LayoutIds2.hj, (ViewGroup)null);
      group.setLayoutParams(SimpleLayout.FILL_BOTH);
      this.submitButton = (Button)group.findViewById(ViewIds.qW);
      this.submitButton.setOnClickListener(new SubmitNameListener(this));
      // The button starts disabled because nothing is typed yet. The empty setText on the name
      // field below fires InputWatcher with length 0, which keeps it disabled until a character is
      // entered.
      this.submitButton.setEnabled(false);
      this.nameInput = (EditText)group.findViewById(ViewIds.rc);
      this.messageInput = (EditText)group.findViewById(ViewIds.qY);
      // The watcher is added before the name text is reset, so that reset already passes through
      // InputWatcher.
      this.nameInput.addTextChangedListener(new InputWatcher(this));
      this.messageInput.setText("");
      this.messageInput.clearFocus();
      this.nameInput.setText("");
      this.nameInput.clearFocus();
      return group;
   }

   @Override
   public final void onHide() {
   }
   
   @Override
   public final View createFooter() {
      return null;
   }

   @Override
   public final void onResume() {
   }

   private Context context;
   Button submitButton;
   EditText nameInput;
   EditText messageInput;
}
