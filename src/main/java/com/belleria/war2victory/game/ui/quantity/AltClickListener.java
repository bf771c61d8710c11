/*
 * Opens a MessageDialog popup through PopupManager when clicked, passing the owning
 * QuantityDialog's context and host panel along with the byte arguments 1 and -1.
 */
package com.belleria.war2victory.game.ui.quantity;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.transfer.MessageDialog;

final class AltClickListener
  implements View.OnClickListener
{
  final QuantityDialog dialog;
  
  AltClickListener(QuantityDialog dialog)
  {
    this.dialog = dialog;
  }
  
  public final void onClick(View view)
  {
    Context context = this.dialog.context;
    PopupManager.show(new MessageDialog(this.dialog.context, (byte)1, (byte)-1, this.dialog.host));
  }
}
