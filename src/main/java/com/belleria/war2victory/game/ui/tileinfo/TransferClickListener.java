/*
 * Moves the map to coordinates typed into the transfer tab. Both inputs are read and parsed with
 * UiUtils.parseIntSafe at click time, the panel focuses that tile, and the popup closes.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;
import android.view.View.OnClickListener;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.util.UiUtils;

final class TransferClickListener implements OnClickListener {
	final TransferView view;

	TransferClickListener(TransferView tabItem) {
		view = tabItem;
	}

	@Override
	public final void onClick(View v) {
		String x = view.xInput.getText().toString();
		String y = view.yInput.getText().toString();
        int xx = UiUtils.parseIntSafe(x);
        int yy = UiUtils.parseIntSafe(y);
        GameActivity.instance.getGameState().getPanel().focusTile(xx, yy);
        PopupView.closeTop();
	}
}
