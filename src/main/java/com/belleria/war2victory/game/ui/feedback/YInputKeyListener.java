package com.belleria.war2victory.game.ui.feedback;

import android.text.method.DigitsKeyListener;

/**
 * Key listener of the y coordinate field: digits only, since SubmitClickListener parses the text
 * with Integer.parseInt.
 */
final class YInputKeyListener extends DigitsKeyListener {
    final FeedbackPage page;

    YInputKeyListener(FeedbackPage page) {
        this.page = page;
    }
}
