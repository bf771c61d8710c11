package com.belleria.war2victory.game.ui.dialog;

import android.widget.Button;
import android.widget.TextView;

/**
 * Views of one RecordAdapter2 row, kept as the row's tag.
 */
final class RecordHolder3
{
	final RecordAdapter2 owner;
	TextView nameView;
	TextView detailView;
	TextView timeView;
	TextView countView;
	Button actionButton;

	RecordHolder3(RecordAdapter2 owner)
	{
		this.owner = owner;
	}
}
