/*
 * Request with protocol id 19007 that sends two zero ints after the base payload. On state code 1
 * it reads round, turn and unit counts, then unitCount AlertRecord entries, each built with mode
 * argument 1. It copies records with status -10 into survivors while order is still in stream
 * order. It then rebuilds order sorted by ascending time and moves status-2 records to the front.
 * Other state codes leave all fields as they were.
 */
package com.belleria.war2victory.e.a.battle;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.report.AlertRecord;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class BattleRoundLog extends ProtocolRequest {
    public int round;
    public int turnCount;
    public int unitCount;
    public List survivors;
    public List order;

    public BattleRoundLog() {
        protocolId = 19007;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer o = super.buildPayload();
        // Both ints are fixed at zero, and no field of this class feeds the payload.
        o.writeInt(0);
        o.writeInt(0);
        return o;
    }

    @Override
    public final void parseResponse(PacketBuffer input) {
        switch (stateCode) {
            case 1:
                round = input.readInt();
                turnCount = input.readInt();
                unitCount = input.readInt();
                order = new LinkedList();
                // A unitCount of 0 or less reads no records and leaves order empty.
                for (int i = 0; i < unitCount; i++) {
                    order.add(new AlertRecord(input, 1));
                }
                // survivors is filled before sorting, so it keeps the records in the order they
                // arrived.
                survivors = new ArrayList();
                for (int i = 0; i < order.size(); i++) {
                    AlertRecord rec = (AlertRecord) order.get(i);
                    if (rec.status == -10) {
                        survivors.add(rec);
                    }
                }
                int size = order.size();
                // With no records, both the sort and the priority pass are skipped, and order
                // stays the empty list created above.
                if (size > 0) {
                    List sorted = new LinkedList();
                    // Sort ascending by time
                    while (size > 0) {
                        // Selection sort: each pass finds the smallest time among the remaining
                        // records, appends it to sorted and removes it from order until order is
                        // empty. The comparison is <=, so ties go to the later record: times 5, 3,
                        // 3 give the third record, then the second, then the first.
                        long minVal = ((AlertRecord) order.get(0)).time;
                        int minIdx = 0;
                        for (int i = 1; i < size; i++) {
                            AlertRecord rec = (AlertRecord) order.get(i);
                            if (rec.time <= minVal) {
                                minVal = rec.time;
                                minIdx = i;
                            }
                        }
                        sorted.add(order.get(minIdx));
                        order.remove(minIdx);
                        size--;
                    }
                    // Priority pass
                    for (int i = 0; i < sorted.size(); i++) {
                        AlertRecord rec = (AlertRecord) sorted.get(i);
                        // Every status-2 record found is moved to index 0, so later ones end up
                        // ahead of earlier ones. With sorted [x, p, q] and p and q at status 2,
                        // the list becomes [p, x, q] and then [q, p, x].
                        if (rec.status == 2) {
                            sorted.remove(i);
                            sorted.add(0, rec);
                        }
                    }
                    // order now refers to the sorted list, and the original list has been emptied
                    // by the removals.
                    order = sorted;
                }
                break;
        }
    }
}
