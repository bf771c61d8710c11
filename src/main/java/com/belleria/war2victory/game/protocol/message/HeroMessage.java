package com.belleria.war2victory.game.protocol.message;

import com.belleria.war2victory.game.state.ScheduleEntry;

/**
 * Carries a schedule entry.
 */
public final class HeroMessage implements Packet {

    public ScheduleEntry entry;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        // Always 37; unlike LookupMessage, entry is never read here.
        return 37;
    }
}
