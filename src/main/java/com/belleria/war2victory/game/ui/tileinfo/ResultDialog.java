/*
 * Text popup tied to a FieldCollectPanel. Its action opens a LegionBuildingController with the
 * level of the NamedLevelPacket given at construction and the value 1.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.content.Context;

import com.belleria.war2victory.net.packet2.NamedLevelPacket;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingController;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;

final class ResultDialog extends TextPopup {
	final NamedLevelPacket target;
	final FieldCollectPanel host;

	ResultDialog(FieldCollectPanel panel, Context context, String message, NamedLevelPacket targetUnit) {
		super(context, message);
		host = panel;
		target = targetUnit;
	}

	@Override
	public final void onAction() {
		new LegionBuildingController().open(target.level, 1);
	}
}
