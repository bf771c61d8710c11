/*
 * Keeps the NameInputPanel submit button enabled only while the name field holds at least one
 * character. NameInputPanel attaches it to the name input after it creates the button disabled.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

final class InputWatcher implements TextWatcher {
   InputWatcher(NameInputPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // Nothing is toggled when the panel has no submit button. Otherwise length decides, so
      // deleting the last character disables the button and typing one enables it.
      if(this.panel.submitButton != null) {
         Button button = this.panel.submitButton;
         boolean enabled;
         if(editable.length() > 0) {
            enabled = true;
         } else {
            enabled = false;
         }

         button.setEnabled(enabled);
      }

   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
   }

   final NameInputPanel panel;
}
