package com.belleria.war2victory.game.ui.feedback;

import android.text.method.DigitsKeyListener;

/**
 * Key listener of the x coordinate field: digits only, since SubmitClickListener parses the text
 * with Integer.parseInt.
 */
final class XInputKeyListener extends DigitsKeyListener {
    final FeedbackPage page;

    XInputKeyListener(FeedbackPage page) {
        this.page = page;
    }
}
