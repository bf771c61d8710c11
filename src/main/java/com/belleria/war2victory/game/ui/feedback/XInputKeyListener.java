package com.belleria.war2victory.game.ui.feedback;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Key listener of the x coordinate field: digits only, since SubmitClickListener parses the text
 * with Integer.parseInt.
 */
final class XInputKeyListener extends NumberKeyListener {
    private static final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

    final FeedbackPage page;

    XInputKeyListener(FeedbackPage page) {
        this.page = page;
    }

    @Override
    protected final char[] getAcceptedChars() {
        return DIGITS;
    }

    @Override
    public final int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }
}
