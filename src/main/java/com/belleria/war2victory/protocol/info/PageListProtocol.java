/*
 * Fetches one page of an item list under protocol 12012 and keeps separate results for three list
 * kinds, chosen by listType 0, 1 or 2. The request writes listType, owner id, items per page and
 * page index. The reply has three ints, the items, and then a tail whose layout depends on
 * listType. parseResponse and the getters hold one lock, so a reader on another thread sees either
 * the old page or the whole new one.
 */
package com.belleria.war2victory.protocol.info;

import android.util.Log;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

public final class PageListProtocol extends ProtocolRequest {

    public int curPage;
    public int totalPages;

    private List unweaItems; // Gotten.
    private List reportItems; // Gotten.
    private List offlineItems; // Gotten.

    /**
     * The fields marked Gotten are written only inside parseResponse, under the lock.
     */
    private int offlineCount; // Gotten.
    private int offlineSize; // Gotten.
    private int offlineTotal; // Gotten.
    private int unweaCount; // Gotten.
    private int unweaSize; // Gotten.
    private int reportCount; // Gotten.
    private int reportSize; // Gotten.
    private String reportName; // Gotten.

    private int extraTotal; // Gotten.
    private int offlineFlag; // Gotten.
    private int reportTotal; // Gotten.

    private byte listType;
    private long ownerId;
    private byte itemsPerPage;
    private int pageIndex;

    private final Object lock;

    public PageListProtocol() {
        lock = new Object();
        protocolId = 12012;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buff;
        buff = super.buildPayload();
        buff.writeByte(listType);
        // For listType 0 the owner id is replaced with -1 at build time, and the field itself is
        // overwritten. The value setQuery stored is then not sent.
        if ((int) listType == 0) {
            ownerId = -1L;
        }
        buff.writeLong(ownerId);
        buff.writeByte(itemsPerPage);
        buff.writeInt(pageIndex);
        return buff;
    }

    /**
     * itemsPerPage is set to 0 here whatever the arguments are. param3 becomes the page index.
     */
    public final void setQuery(byte param1, long param2, int param3) {
        listType = param1;
        ownerId = param2;
        itemsPerPage = (byte)0;
        pageIndex = param3;
    }

	@Override
	public void parseResponse(PacketBuffer buff) {
		synchronized (lock) {
            switch (stateCode) {
            case 1: {
                int count = buff.readInt();
                int size = buff.readInt();
                // The third int, not the first, sets how many items follow. For example, count 50,
                // size 10 and actual 3 reads three items.
                int actual = buff.readInt();
                List items = new ArrayList();
                for (int i = 0; i < actual; i++) {
                    ItemInfo item = new ItemInfo();
                    item.id = buff.readLong();
                    item.name = buff.readString("UTF-8");
                    item.count = buff.readInt();
                    item.desc = buff.readString("UTF-8");
                    item.expireTime = buff.readLong();
                    item.quality = buff.readByte();
                    item.level = buff.readByte();
                    items.add(item);
                }
                // The tail layout is chosen by the listType this instance sent, not by anything in
                // the reply, so the same object must parse the reply to its own request. For any
                // other listType the tail is not read and the items are not kept.
                switch (listType) {
                case 0:
                    offlineCount = count;
                    offlineSize = size;
                    offlineItems = items;
                    offlineTotal = buff.readInt();
                    offlineFlag = buff.readInt();
                    break;
                case 1:
                    unweaCount = count;
                    unweaSize = size;
                    unweaItems = items;

                    totalPages = buff.readInt();
                    // Pages are read as totalPages first, then curPage.
                    curPage = buff.readInt();

                    Log.e("test", "sendItemsPerPage "+itemsPerPage);
                    Log.e("test", "curPageUnweared "+curPage);
                    Log.e("test", "totalPageUnweared "+totalPages);
                    break;
                // For example, listType 2 stores the items in reportItems and then reads a UTF-8
                // string and two ints into reportName, reportTotal and extraTotal.
                case 2:
                    reportCount = count;
                    reportSize = size;
                    reportItems = items;
                    reportName = buff.readString("UTF-8");
                    reportTotal = buff.readInt();
                    extraTotal = buff.readInt();
                    break;
                default:
                    break;
                }
                break;
            }
            default:
                break;
            }
		}
	}

    /**
     * Each getter returns the last value stored under the lock. Before a reply for that list kind,
     * the ints are 0 and the lists and the name are null.
     */
    public final int getReportCount() {
        synchronized (lock) {
            return reportCount;
        }
    }

    public final int getReportSize() {
        synchronized (lock) {
            return reportSize;
        }
    }

    public final String getReportName() {
        synchronized (lock) {
            return reportName;
        }
    }

    public final List getUnweaItems() {
        synchronized (lock) {
            return unweaItems;
        }
    }

    public final List getReportItems() {
        synchronized (lock) {
            return reportItems;
        }
    }

    public final int getExtraTotal() {
        synchronized (lock) {
            return extraTotal;
        }
    }
}
