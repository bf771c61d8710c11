/*
 * Detail record built by DetailResponse and QueryResponse; -1 and an empty name remain when a text
 * reply leaves it unfilled.
 */
package com.belleria.war2victory.net.protocol;

import java.util.List;

public final class Profile {
    public int index = -1;

    public long timestamp = -1;

    public int level = -1;

    public String name = "";

    public int type = -1;

    public int count;

    /**
     * List of {@link Item}
     */
    public List items;

    public byte flag;
}
