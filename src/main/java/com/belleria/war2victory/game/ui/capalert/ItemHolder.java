/*
 * Row holder that ReportAdapter keeps in a row view's tag so the row's label can be reused.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.widget.TextView;

final class ItemHolder {
	
	final ReportAdapter owner;
	
	ItemHolder(ReportAdapter in) { owner = in; }
	
	TextView label;
}
