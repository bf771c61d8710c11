/*
 * Copies the fields of the 14017 record into its own fields once, when constructed, and returns
 * some of them through getters. The constructor and every getter hold the same lock object. Later
 * changes to the record are not seen, so a new instance is needed to read newer values.
 */
package com.belleria.war2victory.game.ui.capalert;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.CapAlertRecord;

import java.util.ArrayList;

/**
 * Thread-safe snapshot of the cap alert settings record (protocol 14017).
 */
public final class CapAlertSettings {
    public CapAlertSettings() {
        synchronized (lock) {
            CapAlertRecord record = (CapAlertRecord) NetworkManager.getInstance().createRequest(14017);
            capacity = record.capacity;
            // The two ArrayLists are the record's own list objects, not copies, so changes made
            // through the record show up here too.
            items = record.extras;
            title = record.title;
            kind = record.faction;
            status = record.rank;
            flags = record.flag;
            tags = record.tags;
            level = record.level;
            subtitle = record.name;
            mode = record.mode;
            label = record.nickname;
            timestamp = record.timestamp12;
        }
    }

    private int capacity;
    private byte flags;
    private String title;
    private String label;
    private long timestamp;
    private byte level;
    private byte mode;
    private byte status;
    private byte kind;
    private ArrayList tags;
    private String subtitle;
    private ArrayList items;
    /**
     * As a field initializer it is set before the constructor body locks on it, even though it is
     * declared below the constructor.
     */
    private final Object lock = new Object();

    public final int getCapacity() {
        synchronized (lock) {
            return capacity;
        }
    }

    public final String getTitle() {
        synchronized (lock) {
            return title;
        }
    }

    public final byte getStatus() {
        synchronized (lock) {
            return status;
        }
    }

    public final byte getLevel() {
        synchronized (lock) {
            return level;
        }
    }
}
