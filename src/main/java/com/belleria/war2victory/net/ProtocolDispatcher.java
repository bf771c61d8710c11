/*
 * Sends batches of protocol requests and reads responses framed in a binary packet format from a
 * socket connection. A sent batch is registered under a random id as a PendingRequest, and each
 * request's payload goes to the onPacketReceived hook for a subclass to act on. Incoming bytes are
 * gathered in inputBuffer and cut into packets. Each packet is turned by createRequest into a
 * request that parses itself; the request is then posted to DispatchHandler and counted against
 * its pending batch. A random nonce is set on every connect and reset on every disconnect, so
 * results of batches sent on an earlier connection are not delivered.
 */
package com.belleria.war2victory.net;

import android.util.SparseArray;

import com.socket.tcp.client.ConnectionListener;
import com.socket.tcp.client.SocketClient;
import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public abstract class ProtocolDispatcher implements ConnectionListener 
{
	protected final SparseArray requestSlots = new SparseArray(32);
    protected final NetworkManager store = NetworkManager.getInstance();
    /**
     * Maps Integer batch ids to PendingRequest objects; entries leave through
     * PendingRequest.unregister or clearPending.
     */
    protected final Hashtable pendingById = new Hashtable();
    /**
     * Once disable sets this false, dispatchRequest sends nothing and returns -1.
     */
    protected boolean enabled;
    private DispatchHandler dispatchHandler;
    /**
     * Is -1 while disconnected and a fresh random value in [0, 1) after each connect.
     */
    double connectionNonce;
    protected final PacketBuffer inputBuffer;

    public ProtocolDispatcher() {
        enabled = true;
        dispatchHandler = new DispatchHandler(this);
        connectionNonce = -1D;
        inputBuffer = new PacketBuffer();
    }

    private int dispatchRequest(boolean blocking,
            ProtocolCallback callback,
            ProtocolRequest...arrayOfProtocolRequest) {
        // Stays -1 when sending is disabled, and callers get that as the id.
        int pendingId = -1;
        if (enabled) {
            do {
                // Draws an id from 0 to 2147483646 and draws again while the id is in use.
                pendingId =(int) (Math.random() * 2147483647D);
            } while (pendingById.containsKey(new Integer(pendingId)));

            PendingRequest pr = new PendingRequest(this,
                    connectionNonce,
                    blocking,
                    pendingId,
                    callback,
                    arrayOfProtocolRequest);

            pendingById.put(new Integer(pendingId), pr);
            // The batch is registered before sending, so a fast reply already finds it in
            // pendingById.
            pr.send();
        }

        return pendingId;
    }

    /**
     * Frames a payload as four marker bytes, the batch id, a length and the protocol id, followed
     * by the body. The length counts the protocol id plus the body, so a 10-byte body gets a
     * length of 14 and a 26-byte packet.
     */
    protected static PacketBuffer buildPacket(int pendingId,
            int protocolId,
            PacketBuffer getter) {
        PacketBuffer h =  new PacketBuffer();

        byte[] body = getter.toByteArray();
        h.writeByte((byte)'W');
        h.writeByte((byte)'I');
        h.writeByte((byte)'S');
        h.writeByte((byte)'T');
        h.writeInt(pendingId);
        h.writeInt(body.length + 4);
        h.writeInt(protocolId);
        h.writeBytes(body);

        return h;
    }
    
    public final int sendByIds(ProtocolCallback callback,
            int...protocolIds) {
        
    	return sendByIdsFlagged(false, callback, protocolIds);
    }
    
    public final int sendRequests(ProtocolCallback callback,
            ProtocolRequest...protocols) 
    {
    	return dispatchRequest(false, callback, protocols);
    }

    public final int sendByIdsFlagged(boolean blocking,
            ProtocolCallback callback,
            int...protocolIds) {
    	// createRequest turns each protocol id into a fresh request, in the same order as the ids.
    	ProtocolRequest[] protols = new ProtocolRequest[protocolIds.length];
    	for (int i=0; i<protocolIds.length; i++) {
    		protols[i] = createRequest(protocolIds[i]);
    	}
    	
    	return dispatchRequest(blocking, callback, protols);
    }
    
    public abstract ProtocolRequest createRequest(int id);

    /**
     * Receives every outgoing payload with its batch and protocol ids; it does nothing here unless
     * a subclass overrides it.
     */
    protected void onPacketReceived(int pendingId,
            int protocolId,
            PacketBuffer getter) {}

    //收到返回消息
    protected final void completeRequest(int pendingId,
            ProtocolRequest request) {
        // Replies for ids no longer pending, such as after a timeout or clearPending, are ignored.
        PendingRequest pr = (PendingRequest) pendingById.get(new Integer(pendingId));
        if (pr != null) {
            
            if (pr.recordResponse(request)) {
                pr.finish();
            }
        } 
    }

    @Override
    public void onConnected(SocketClient paramv) {
        this.connectionNonce = Math.random();
    }

    @Override
    public void onDisconnected(SocketClient paramv) {
        this.connectionNonce = -1D;
    }

    //处理返回消息
    @Override
    public void onDataReceived(SocketClient paramv, byte[] protocolInfo, int arg3) {
    	ProtocolRequest request;
    	// All incoming data is dropped while GameActivity.requestingData is set.
    	if (!GameActivity.requestingData) {
	    	//先收缓存buffer
	        int idx = this.inputBuffer.size();
	        // Writing at the current size appends the new bytes after any partial packet kept from
	        // earlier calls. Resetting to 0 then lets parsing start at the oldest byte.
	        this.inputBuffer.setPosition(idx);
	        //把buffer的东西写进inputBuffer
	        this.inputBuffer.append(protocolInfo, arg3);
	        this.inputBuffer.setPosition(0);
	        
	        //包头4+序列号4+数据长度4+协议号4
	        
	        break_label:while (inputBuffer.size() > 12) 
	        {
	        	
	        	//判断头部特征是否一样
	            byte start1 = inputBuffer.readByte();
	            byte start2 = inputBuffer.readByte();
	            byte start3 = inputBuffer.readByte();
	            byte start4 = inputBuffer.readByte();
	            
	            // The marker must be the same four bytes buildPacket writes. On a mismatch parsing
	            // stops and the bytes stay in the buffer.
	            if (start1 != 87 || start2 != 73 || start3 != 83 || start4 != 84)
	            {
	            	break break_label;
	            }
	          
	            int pendingId = inputBuffer.readInt();
	            int length = inputBuffer.readInt();
	            
	            //说明通信包不完整
	            if (length < 4 || length > inputBuffer.remaining()) {
	                break break_label;
	            }
	            
	            byte[] temp = new byte[length];
	            inputBuffer.readBytes(temp);
	            PacketBuffer payload = new PacketBuffer(temp);
	            
	            int id = payload.readInt();
	            request = createRequest(id);
	            
	            // A packet whose id gives no request, or whose id is not positive, is still
	            // removed from the buffer below but is not completed.
	            if(request != null && id > 0)
	            {
            		try 
	            	{
	            		// A state code of -1 means the server put an error message right after it.
	            		request.stateCode = payload.readByte();
	            		
	            		new StringBuilder("Prot.doProtoco  id =========== ").append(id).append(" stateCode == ").append(request.stateCode);
	            		
	            		if (request.stateCode == -1) {
	            			request.message = payload.readString("UTF-8");
	            		}
	            		request.parseResponse(payload);
	            		
	            		// Posting only happens after a clean parse, so a failed parse skips the
	            		// request's own callback but still reaches completeRequest with the error
	            		// text.
	            		dispatchHandler.sendMessage(dispatchHandler.obtainMessage(0, request));
	            		new StringBuilder("Prot.doProtoco  id =========== ").append(id).append("  success");
	            	} 
	            	catch (Exception ex)
	            	{
	            		new StringBuilder("Prot.doProtoco  id =========== ").append(id).append("  error");
	            		ex.printStackTrace();
	            		request.stateCode = -1;
	            		request.message = GameActivity.instance.getString(StringIds.protocolError);
	            	}
	            	
	            	completeRequest(pendingId, request);
	            }
	            
	            //去掉已经处理过的数据包
	            inputBuffer.consume(length + 8 + 4);
	        }
    	}
    }
    
    /**
     * Called by PendingRequest.send for each request in a batch. A single payload is handed to
     * onPacketReceived once. When buildPayload returns null, each entry of getPayloadList is
     * handed over, which matches the counts PendingRequest expects.
     */
    protected void handleResponse(ProtocolRequest request, int pendingId) 
	{
		try 
		{
			PacketBuffer protocolgetter = request.buildPayload();

			if (protocolgetter != null) 
			{
				onPacketReceived(pendingId, request.protocolId,
						protocolgetter);
			} 
			else 
			{
				ArrayList payloadList = request.getPayloadList();
				if (payloadList != null && payloadList.size() > 0) 
				{
					for (Iterator it = payloadList.iterator(); it
							.hasNext();) 
					{
						PacketBuffer getterb = (PacketBuffer) it.next();
						onPacketReceived(pendingId,
								request.protocolId, getterb);
					}
				}
			}
		} 
		catch (Exception ex) 
		{
			// While GameActivity.requestingData is set, a failure here is neither reported nor
			// counted.
			if (!GameActivity.requestingData) 
			{
				ex.printStackTrace();
				request.stateCode = -1;
				request.message = GameActivity.instance.getString(StringIds.protocolError);
				
				completeRequest(pendingId, request);
			}
		}
	}
	
	/**
	 * Permanent for this dispatcher: no later call sets enabled back to true.
	 */
	public final void disable() {
		enabled = false;
	}
	
	public final void clearPending() 
	{
		// Pending batches are forgotten, so late replies to them are ignored; their retry
		// runnables may still fire.
		pendingById.clear();
	}
}
