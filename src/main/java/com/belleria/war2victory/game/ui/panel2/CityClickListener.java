/*
 * Sends a one-city selection when a row's extra icon is tapped. The city id is wrapped as a Long
 * in a single-entry list and passed to SelectionDialog.sendSelection, separately from the check
 * boxes.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

import com.belleria.war2victory.e.a.battle.CityRecord;

import java.util.ArrayList;
import java.util.List;

final class CityClickListener implements View.OnClickListener {

	final CityListAdapter adapter;
	final CityRecord city;

	CityClickListener(CityListAdapter adapter, CityRecord city) {
		this.adapter = adapter;
		this.city = city;
	}

	@Override
	public final void onClick(View v) {
		List selected = new ArrayList(1);
		selected.add(Long.valueOf(city.id));
		SelectionDialog.sendSelection(selected);
	}

}
