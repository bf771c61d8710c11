/*
 * Click handler that copies the host panel's name text to the clipboard and then shows the
 * copied-to-clipboard dialog.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.DialogHelper;
import com.belleria.war2victory.util.UiUtils;

final class CopyNameAltListener implements View.OnClickListener {
   final TileInfoView host;

   CopyNameAltListener(TileInfoView host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      // The text is read at click time, so whatever the name view shows then is copied.
      UiUtils.copyToClipboard(this.host.nameText.getText().toString());
      DialogHelper.showDialogForResId(StringIds.copiedToClipboard, null);
   }
}
