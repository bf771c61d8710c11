/*
 * Click handler for the detail panel's button: it builds a HeroPlaceTask from the panel's
 * info.valueA and info.valueB and calls onFailure on it.
 */
package com.belleria.war2victory.game.ui.detail;

import android.view.View;

import com.belleria.war2victory.game.logic.unit.task.HeroPlaceTask;

final class CoordinateClickListener implements View.OnClickListener {
    final DetailPanel panel;

    CoordinateClickListener(final DetailPanel detailPanel) {
        panel = detailPanel;
    }

    @Override
    public void onClick(final View target) {
        new HeroPlaceTask(panel.info.valueA,
                panel.info.valueB).onFailure();
    }
}
