/*
 * Caches the icon, name, coordinate text and both action buttons of one event row, so
 * ReportPanelAdapter can rebind a recycled row without new lookups.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.widget.ImageView;
import android.widget.TextView;

final class ReportPanelHolder {
	ImageView icon;
	TextView nameText;
	TextView coordsText;
	ImageView deleteButton;
	ImageView gotoButton;
    final ReportPanelAdapter adapter;

	ReportPanelHolder(ReportPanelAdapter reportPanel) {
		adapter = reportPanel;
	}
}
