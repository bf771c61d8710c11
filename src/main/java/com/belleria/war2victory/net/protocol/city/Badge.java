/*
 * Plain holder for one badge, filled field by field by OfficerInfo.read from a reply.
 */
package com.belleria.war2victory.net.protocol.city;

public final class Badge {
    public int score;

    public String title;

    public int slot;

    public String detail;

}
