/*
 * Handles the about button in RegisterPage's footer by building an AboutView from the page's
 * context and the page itself, then showing it immediately.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

final class ShowAccountDialogListener implements View.OnClickListener {
    final RegisterPage owner;

    ShowAccountDialogListener(RegisterPage registerPage) {
        this.owner = registerPage;
    }

    @Override
    public final void onClick(View view) {
        new AboutView(this.owner.context, this.owner).showNow();
    }
}
