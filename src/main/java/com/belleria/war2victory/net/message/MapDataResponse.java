package com.belleria.war2victory.net.message;

import android.util.SparseArray;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.socket.map.MapCell;
import com.belleria.war2victory.net.socket.map.MapLabel;
import com.belleria.war2victory.net.socket.map.MapRoute;

import java.util.ArrayList;

/**
 * Parses protocol 22005 into a SparseArray of MapCell entries keyed by their position in the
 * reply. Each cell carries its routes, terrain, name, level, resource figures and a counted list
 * of labels. Parsing and both getters synchronize on one static lock.
 */
public final class MapDataResponse extends ProtocolRequest {

    public MapDataResponse() {
        super();
        protocolId = 22005;
    }

    /**
     * Static, so parsing and reading of any MapDataResponse instance serialize with one another,
     * not only within one instance.
     */
    private static final Object LOCK = new Object();

    private int count;
    private SparseArray map;

    @Override
    public final void parseResponse(PacketBuffer payload) {
        synchronized(LOCK) {
            switch (stateCode) {
                case 1:
                    // Read only to move past this field; its value is not kept.
                    int max = payload.readInt();
                    this.count = payload.readInt();
                    // count holds the last index, not the number of cells. The server sends N,
                    // count becomes N-1, and the loop runs i from 0 to N-1 inclusive. For example,
                    // 3 gives count 2 and keys 0, 1 and 2, while 0 gives count -1 and no cells.
                    --this.count;
                    this.map = new SparseArray();
                    for (int i = 0; i <= this.count; ++i) {
                        MapCell cell = new MapCell();
                        cell.id = payload.readInt();
                        int routeCount = payload.readInt();
                        cell.routes = new ArrayList();
                        for (int j = 0; j < routeCount; ++j) {
                            MapRoute route = new MapRoute();
                            route.target = payload.readInt();
                            // Each target is stored one lower than sent, so a sent 1 becomes 0.
                            --route.target;
                            route.cost = payload.readInt();
                            cell.routes.add(route);
                        }
                        cell.terrain = payload.readInt();
                        cell.name = payload.readString("UTF-8");
                        cell.level = payload.readInt();
                        cell.population = payload.readInt();
                        cell.gold = payload.readInt();
                        cell.food = payload.readInt();
                        cell.wood = payload.readInt();
                        int labelCount = payload.readInt();
                        cell.labels = new ArrayList();
                        for (int j = 0; j < labelCount; ++j) {
                            MapLabel label = new MapLabel();
                            label.text = payload.readString("UTF-8");
                            label.value = payload.readInt();
                            label.extra = payload.readInt();
                            cell.labels.add(label);
                        }
                        cell.revision = payload.readInt();
                        // The key is the loop position i, not cell.id.
                        this.map.put(i, cell);
                    }
                    break;
            }
        }
    }

    public final int getCount() {
        synchronized(LOCK) {
            return this.count;
        }
    }

    public final SparseArray getMap() {
        synchronized(LOCK) {
            // Never returns null: before a successful parse it creates an empty array and keeps it
            // as map.
            if (this.map == null) {
                this.map = new SparseArray(0);
            }
            return this.map;
        }
    }
}
