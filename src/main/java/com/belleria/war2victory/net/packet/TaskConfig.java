/*
 * Decodes a protocol 5032 response of mode, subMode and a counted list of TaskSelection records,
 * and keeps tasks grouped by kind. All kind 0 records come first, then kinds 1, 2 and 3, then any
 * other kind in arrival order. Kind 1 records are also copied into featured. Both lists are
 * created once and cleared per parse, and the four per-kind counters are reset with them.
 */
package com.belleria.war2victory.net.packet;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.game.ui.dialog.Refreshable;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class TaskConfig extends ProtocolRequest implements Refreshable
{
    public byte mode;
    public byte subMode;
    public int count;
    private int kind0Count;
    private int kind1Count;
    private int kind2Count;
    private int kind3Count;
    public ArrayList tasks;
    public ArrayList featured;
    
    public TaskConfig() {
        this.protocolId = 5032;
        this.tasks = new ArrayList();
        this.featured = new ArrayList();
    }
    
    @Override
    public final void parseResponse(final PacketBuffer b) {
        switch (this.stateCode) {
            case 1: {
                this.mode = b.readByte();
                this.subMode = b.readByte();
                this.count = b.readInt();
                this.tasks.clear();
                this.featured.clear();
                // The counters hold the group sizes so far; each insert index is the end of the
                // record's own group, that is, the summed counts of its group and every earlier
                // group.
                this.kind3Count = (this.kind2Count = (this.kind1Count = (this.kind0Count = 0)));
                for (int i = 0; i < this.count; ++i) {
                    final TaskSelection e = new TaskSelection();
                    e.id = b.readLong();
                    e.name = b.readString("UTF-8");
                    e.rank = b.readInt();
                    e.kind = b.readByte();
                    e.text = b.readString("UTF-8");
                    e.level = b.readInt();
                    e.state = b.readByte();
                    e.expireTime = b.readLong();
                    e.visible = b.readByte();
                    e.endTime = b.readLong();
                    e.cost = b.readInt();
                    e.amount = b.readInt();
                    // For example, kinds arriving 2, 0, 1, 5 go in at index 0, then 0, then 1,
                    // then the end, giving 0, 1, 2, 5; other kinds stay last because no counter
                    // includes them.
                    switch (e.kind) {
                        case 1: {
                            this.tasks.add(this.kind0Count + this.kind1Count, e);
                            // featured keeps only kind 1 records, in arrival order.
                            this.featured.add(e);
                            ++this.kind1Count;
                            break;
                        }
                        case 2: {
                            this.tasks.add(this.kind0Count + this.kind1Count + this.kind2Count, e);
                            ++this.kind2Count;
                            break;
                        }
                        case 3: {
                            this.tasks.add(this.kind0Count + this.kind1Count + this.kind2Count + this.kind3Count, e);
                            ++this.kind3Count;
                            break;
                        }
                        case 0: {
                            this.tasks.add(this.kind0Count, e);
                            ++this.kind0Count;
                            break;
                        }
                        default: {
                            this.tasks.add(e);
                            break;
                        }
                    }
                }
                break;
            }
        }
    }
}
