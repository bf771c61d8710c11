/*
 * Base class for one protocol message. A subclass builds the outgoing payload, or a list of
 * payloads, and parses the reply. The dispatcher and ResponseHandler write the state code and
 * message into it.
 */
package com.belleria.war2victory.net;

import com.socket.tcp.client.io.PacketBuffer;

import java.util.ArrayList;

public abstract class ProtocolRequest
{
	public int stateCode;
	public String message;
    public int protocolId;
    public boolean keepAlive;
    public long timestamp ;

    protected ProtocolCallback callback;
    
    public ProtocolRequest()
    {
        this.keepAlive = false;
        this.timestamp = 0L;
        // Stays -1, the failure code, until a reply sets it.
        this.stateCode = -1;
    }

    /**
     * The default sends one empty payload. A subclass that returns null must supply getPayloadList
     * instead, or the dispatcher sends nothing for it.
     */
    public PacketBuffer buildPayload()
    {
        return new PacketBuffer();
    }

    public abstract void parseResponse(PacketBuffer protocolgetter);
    
    public void setCallback(ProtocolCallback callback)
    {
        this.callback = callback;
    }

    /**
     * This callback is separate from the batch callback held by PendingRequest; DispatchHandler
     * runs it when a reply is parsed.
     */
    public void notifyCallback()
    {
        if (callback != null)
            callback.onResult(this);
    }

	public ArrayList getPayloadList() {
		return null;
	}
}
