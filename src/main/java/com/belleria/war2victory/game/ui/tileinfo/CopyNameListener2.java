/*
 * Click handler that copies whatever the panel's nameText shows at tap time to the clipboard
 * through UiUtils, then shows a dialog with the copiedToClipboard string.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.DialogHelper;
import com.belleria.war2victory.util.UiUtils;

final class CopyNameListener2
  implements View.OnClickListener
{
  final TileInfoView panel;

  CopyNameListener2(TileInfoView panel)
  {
    this.panel = panel;
  }

  @Override
  public final void onClick(View view)
  {
    UiUtils.copyToClipboard(this.panel.nameText.getText().toString());
    DialogHelper.showDialogForResId(StringIds.copiedToClipboard, null);
  }
}
