/*
 * Record decoded by GroupListResponse, read in both of its branches as expireTime, kind, label,
 * score.
 */
package com.belleria.war2victory.net.protocol;

public final class Reward {

    public long expireTime;

    public int kind;

    public String label;

    public long score;
}
