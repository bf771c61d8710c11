/*
 * Opens the march dispatch flow from a FieldCollectPanel. It passes the panel, the byte value 4,
 * and the field id and owner taken from its collectInfo.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;
import android.view.View.OnClickListener;

import com.belleria.war2victory.game.ui.march.DispatchHandler;

final class MoveClickListener implements OnClickListener {
	final FieldCollectPanel host;

	MoveClickListener(FieldCollectPanel panel) {
		host = panel;
	}

	@Override
	public final void onClick(View view) {
		DispatchHandler.open(host, (byte) 4,
				host.collectInfo.fieldId, host.collectInfo.owner);
	}
}
