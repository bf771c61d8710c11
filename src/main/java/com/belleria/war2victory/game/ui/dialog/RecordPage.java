/*
 * Tab window with a single RecordPanel tab under the record page title. It passes a null popup
 * view to TabHostWindow, and its onHide does nothing.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

public final class RecordPage extends TabHostWindow
{
  public RecordPage(final Context context) {
    super(context, null);
    this.setTitleRes(StringIds.recordPageTitle);
    this.addTab(new RecordPanel(context));
    this.onCreateContentView();
  }
  
  @Override
  public final void onHide() {
  }
}
