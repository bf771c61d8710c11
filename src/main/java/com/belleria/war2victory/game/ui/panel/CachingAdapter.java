/*
 * Extends RequirementAdapter so that each row view it builds is also stored in the recruit
 * dialog's viewCache under its position.
 */
package com.belleria.war2victory.game.ui.panel;

import android.view.View;
import android.view.ViewGroup;

final class CachingAdapter extends RequirementAdapter {

	/**
	 * a_adapter is the dialog that owns the cache; a_dialog goes to the base adapter.
	 */
	public CachingAdapter(RecruitDialog a_adapter, TrainingQueuePanel a_dialog) {
		super(a_dialog);
		this.dialog = a_adapter;
	}

	final RecruitDialog dialog;

	// Remembers every created row view by position.
	@Override
	public final View getItemView(int a_pos, View a_data, ViewGroup a_arg) {
		View result = super.getItemView(a_pos, a_data, a_arg);
		// A later view built for the same position replaces the earlier one.
		this.dialog.viewCache.put(a_pos, result);
		return result;
	}
}
