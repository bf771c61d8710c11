/*
 * Parses the number typed into the input dialog and applies it as the dialog's tax rate, updating
 * the seek bar and the rate text to match.
 */
package com.belleria.war2victory.game.ui.panel2;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.InputCallback;

final class InputResultHandler implements InputCallback {
    final InputOpenClickListener listener;

    InputResultHandler(InputOpenClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onInput(String value) {
        // values above 100 fall back to 100
        int amount = 100;
        String trimmed = value.trim();
        try {
            // Non-numeric text throws here and is swallowed, leaving rate, bar and text untouched;
            // for example "abc" changes nothing, " 40 " gives 40 after trim, and "250" gives 100.
            int parsed = Integer.parseInt(trimmed);
            if (parsed <= 100) {
                amount = parsed;
            }
            // amount is at most 100 here, so it fits within a byte's upper range.
            listener.panel.taxRate = (byte) amount;
            listener.panel.taxationSeekBar.setProgress(amount);
            listener.panel.rateText.setText(String.format(listener.panel.context.getString(StringIds.rateFormat), amount));
            listener.panel.rateText.setFocusable(false);
        } catch (Exception ignored) {}
    }
}
