/*
 * Parses a state-1 city status reply into public fields and publishes the sync time and push flag
 * to GlobalConfig. The object is its own base callback, so every result reaches onResult. onResult
 * relays the result to the callbacks collected by setCallback, in the order they were added.
 */
package com.belleria.war2victory.net.protocol2;

import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * Protocol 1005: registers itself as its own callback and forwards each
 * result to every callback added through setCallback.
 */
public final class CityActionHandler extends ProtocolRequest implements
        ProtocolCallback {
    public int total;
    public int state;
    private long timestamp9;
    public int first;
    public int second;
    public int third;
    public int flag;
    public String name;
    public int width;
    public int height;
    public int extra;
    /** The rename price IdInputDialog shows; the 1005 reads do not fill it yet. */
    public int price;
    /** The building type SeekBarDialog names; the 1005 reads do not fill it yet. */
    public int buildingType;
    private final ArrayList children = new ArrayList();

    public CityActionHandler() {
        protocolId = 1005;
        // Going through super keeps this object out of children; adding itself there would make
        // onResult call itself without end.
        super.setCallback(this);
    }

    @Override
    public final void setCallback(ProtocolCallback callback) {
        children.add(callback);
    }

    /**
     * Only changes the local copy; the next state-1 reply overwrites total.
     */
    public final void addToTotal(int delta) {
        total += delta;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer message) {
        switch (stateCode) {
            case 1:
                state = message.readInt();
                total = message.readInt();
                timestamp9 = message.readLong();
                GlobalConfig.lastSyncTime = timestamp9;
                
				first = message.readInt();
                second = message.readInt();
                third = message.readInt();
                flag = message.readInt();
                // Only exactly 1 enables push; for example, 0 or 2 both give false.
                GlobalConfig.pushEnabled = flag == 1;
                name = message.readString("UTF-8");

                width = message.readInt();
                height = message.readInt();
                extra = message.readInt();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onResult(ProtocolRequest protocol) {
        // With no children, the result is dropped.
        for (ProtocolCallback child : (ArrayList<ProtocolCallback>) children) {
            child.onResult(protocol);
        }
    }
}
