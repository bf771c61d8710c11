/*
 * Requests protocol 8011 for a city with a fixed page size. On a state-1 reply it reads two
 * counters, a name and a list of MailInfo records into fields. The getters expose the counters and
 * the live list.
 */
package com.belleria.war2victory.protocol.message;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

public final class FieldListResponse extends ProtocolRequest {
    private String name;
    private int cityId;
    private int pageSize;
    private int total;
    private int count;
    private int size;
    private ArrayList fields;

    public FieldListResponse() {
        this.fields = new ArrayList();
        this.protocolId = 8011;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buffer = super.buildPayload();
        buffer.writeInt(this.cityId);
        buffer.writeInt(this.pageSize);
        return buffer;
    }

    /**
     * The page size is set to 10 here and nowhere else; before this call it is 0.
     */
    public final void setCityId(int cityId) {
        this.cityId = cityId;
        this.pageSize = 10;
    }

    @Override
    public final void parseResponse(PacketBuffer buffer) {
        switch (this.stateCode) {
            case 1:
                this.total = buffer.readInt();
                // getCount returns this second int, not the record count, which is read later into
                // size.
                this.count = buffer.readInt();
                this.name = buffer.readString("UTF-8");
                this.size = buffer.readInt();
                // The same list object is cleared and refilled, so a list obtained earlier from
                // getFields shows the new records.
                this.fields.clear();

                for(int index = 0; index < this.size; ++index) {
                    MailInfo info = new MailInfo();
                    info.time = buffer.readLong();
                    info.sender = buffer.readString("UTF-8");
                    info.title = buffer.readString("UTF-8");
                    info.body = buffer.readString("UTF-8");
                    info.extra = buffer.readString("UTF-8");
                    this.fields.add(info);
                }
            default:
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final int getTotal() {
        return this.total;
    }

    public final List getFields() {
        return this.fields;
    }
}
