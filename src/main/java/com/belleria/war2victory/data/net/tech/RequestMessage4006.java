package com.belleria.war2victory.data.net.tech;

import android.util.SparseArray;

import com.belleria.war2victory.engine.net.skill.SkillDef;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.ProtocolTables;
import com.socket.tcp.client.io.PacketBuffer;

/**
 * Protocol 4006, sent with the login batch with an empty body: the tech definition table. On
 * status 1 the reply holds a count, then an id and a name per tech, handed to ProtocolTables.
 */
public final class RequestMessage4006 extends ProtocolRequest {

    public RequestMessage4006() {
        protocolId = 4006;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
        if (stateCode == 1) {
            int count = buffer.readUnsignedByte();
            SparseArray array = new SparseArray(count);
            for (int i = 0; i < count; i++) {
                SkillDef skill = new SkillDef();
                int id = buffer.readUnsignedByte();
                skill.name = buffer.readString("UTF-8");
                array.put(id, skill);
            }
            ProtocolTables.loadSkillDefs(array);
        }
    }
}
