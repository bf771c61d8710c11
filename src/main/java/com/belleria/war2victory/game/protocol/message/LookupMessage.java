package com.belleria.war2victory.game.protocol.message;

import com.belleria.war2victory.game.state.ScheduleEntry;

/**
 * Carries a schedule entry and an optional {@link #query} string. The type code depends
 * on the entry's kind: 9 for the listed kinds, 17 for 2, 35 for 3, 52 for 7, 34 for 16,
 * 50 for 24, 54 for 86, and -1 otherwise.
 */
public final class LookupMessage implements Packet {

    public ScheduleEntry entry;
    public String query;

    /**
     * entry must be non-null before getType is called, because getType reads entry.kind.
     */
    public LookupMessage(ScheduleEntry entry) {
        this.entry = entry;
    }

    @Override
    public int getType() {
        byte type;
        // Kinds 100 and 101 share code 9 with the low kinds. A new kind needs its own case here,
        // or it returns -1.
        switch (this.entry.kind) {
            case 1:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 25:
            case 27:
            case 100:
            case 101:
                type = 9;
                break;
            case 2:
                type = 17;
                break;
            case 3:
                type = 35;
                break;
            case 7:
                type = 52;
                break;
            case 16:
                type = 34;
                break;
            case 24:
                type = 50;
                break;
            case 86:
                type = 54;
                break;
            // -1 marks a kind with no mapping, as opposed to a real message code.
            default:
                type = -1;
                break;
        }

        return type;
    }
}
