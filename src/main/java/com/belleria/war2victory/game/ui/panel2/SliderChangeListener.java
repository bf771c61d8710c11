/*
 * Reacts to the tax slider by storing the new rate in the dialog, showing it as text, and showing
 * the amount that rate yields from resource stock 5. It then picks a warning or normal icon by
 * comparing the 2027 summary with what is left of 100 percent.
 */
package com.belleria.war2victory.game.ui.panel2;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.ResourceSummaryResponse;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.layout.view.OnValueChangedListener;

final class SliderChangeListener implements OnValueChangedListener {

    final TaxationDialog panel;

    /**
     * Stock of resource 5, read once at construction, so later stock changes do not reach the
     * spent text.
     */
    int limit;
    ResourceSummaryResponse info;

    SliderChangeListener(TaxationDialog panel) {
        this.panel = panel;

        limit = (int) ResourceManager.getInstance().getStock(5);
        info = (ResourceSummaryResponse) NetworkManager.getInstance().createRequest(2027);
    }

    @Override
    public final void onValueChanged(final int number) {
        panel.taxRate = (byte) number;
        panel.rateText.setText(String.format(panel.context.getString(StringIds.rateFormat), number));
        // Multiplies before dividing in integer math: a limit of 1250 at rate 30 gives 1250*30/100
        // = 375.
        final String spend = String.format(panel.context.getString(StringIds.amountFormat), "" + (limit * panel.taxRate / 100));
        panel.spentText.setText(spend);
        // Share left after the rate and info.food; for example rate 30 and food 20 leave 50, and a
        // cityLevel above 50 shows the warning icon.
        final int rate = 100 - number - info.food;
        if (info.cityLevel > rate) {
            panel.statusIcon2.setImageResource(DrawableIds.statusWarning);
        } else {
            panel.statusIcon2.setImageResource(DrawableIds.statusNormal);
        }
    }
}
