package com.belleria.war2victory.game.common;

import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.record.RecordInfo;

/**
 * Gives callers a record together with a protocol request.
 */
public interface DataSource {

    public RecordInfo getRecord();

    public ProtocolRequest getResponse();

}
