package com.belleria.war2victory.game.protocol.message;

import com.belleria.war2victory.game.ui.mail.MailWindow;

/**
 * Carries an int value together with a mail window.
 */
public final class ProgressMessage implements Packet {

    public int progress;
    public MailWindow window;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        // Always 59; neither progress nor window plays any part in the code.
        return 59;
    }
}
