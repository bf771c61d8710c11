package com.belleria.war2victory.game.protocol.message;

import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.state.TrainRequest;
import com.belleria.war2victory.game.ui.panel.TrainingQueuePanel;

/**
 * Carries troop data, a training queue panel and a building reference, with a settable
 * type code.
 */
public final class BattleMessage implements Packet {

    /**
     * Defaults to 3. Callers may overwrite it, and getType returns the current value.
     */
    public int type = 3;
    public TrainRequest troop;
    public TrainingQueuePanel queue;
    public CityBuilding building;

    /**
     * Returns the protocol message-type code for this packet.
     */
    @Override
    public int getType() {
        return this.type;
    }
}
