/*
 * Click handler for the recruit button on a non-dismiss row. It only shows the confirm prompt;
 * ReinforceConfirmListener sends the request once the user confirms.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.DialogHelper;

final class ReinforceClickListener implements View.OnClickListener {
    final RecruitAdapter adapter;
    final int position;

    ReinforceClickListener(RecruitAdapter recruitAdapter, int i) {
        this.adapter = recruitAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogHelper.showConfirmForResId(StringIds.confirmPrompt, new ReinforceConfirmListener(this));
    }
}
