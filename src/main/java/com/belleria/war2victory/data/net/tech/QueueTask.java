package com.belleria.war2victory.data.net.tech;

/**
 * One task of the tech research queue, as the 4001 reply lists it. remainingTime and totalTime are
 * in milliseconds; state 1 is the task being researched now.
 */
public final class QueueTask {
    public long queueId;
    public int techId;
    public int type;
    public String name;
    public int level;
    public int state;
    public long remainingTime;
    public long totalTime;
    /** 0 until alliance help has been asked for this task. */
    public int helpState;
    public boolean paused;
    /** Set once the task is done and only waits to leave the queue. */
    public boolean finished;
}
