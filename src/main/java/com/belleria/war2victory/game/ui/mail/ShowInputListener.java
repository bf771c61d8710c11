/*
 * Switches the footer to page-number entry: it shows the input field with confirm and cancel
 * buttons, hides the page label and arrows, clears the field and sets pendingInput. On a
 * successful 9001 response, onResult switches this back.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

final class ShowInputListener implements View.OnClickListener {
	final PageSelectDialog owner;

	ShowInputListener(PageSelectDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.inputField.setVisibility(View.VISIBLE);
		this.owner.confirmInputButton.setVisibility(View.VISIBLE);
		this.owner.cancelInputButton.setVisibility(View.VISIBLE);
		this.owner.currentPageButton.setVisibility(View.GONE);
		this.owner.maxPageText.setVisibility(View.GONE);
		this.owner.prevButton.setVisibility(View.GONE);
		this.owner.nextButton.setVisibility(View.GONE);
		this.owner.inputField.setText("");
		this.owner.pendingInput = true;
	}
}
