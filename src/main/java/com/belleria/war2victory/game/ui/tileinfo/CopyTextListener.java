/*
 * Click handler that copies the host panel's detail text to the clipboard and then shows the
 * copied-to-clipboard dialog.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.DialogHelper;
import com.belleria.war2victory.util.UiUtils;

final class CopyTextListener implements View.OnClickListener {
   final TileInfoView host;

   CopyTextListener(TileInfoView host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      // Reads detailText rather than nameText, at click time.
      UiUtils.copyToClipboard(this.host.detailText.getText().toString());
      DialogHelper.showDialogForResId(StringIds.copiedToClipboard, null);
   }
}
