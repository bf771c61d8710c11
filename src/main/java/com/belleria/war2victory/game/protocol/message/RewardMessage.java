package com.belleria.war2victory.game.protocol.message;

/**
 * Carries a reward amount and a mode; the type code (28 or 29) depends on the mode.
 */
public final class RewardMessage implements Packet {

    public int mode;
    public long reward;

    public RewardMessage() {
        // Mode 0 by default, so a new message reports code 28.
        this.mode = 0;
    }

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        int i;
        switch (this.mode) {
            case 0:
                i = 28;
                break;
            case 1:
                i = 29;
                break;
            // Only modes 0 and 1 map to a code; any other mode returns 0.
            default:
                i = 0;
                break;
        }

        return i;
    }
}
