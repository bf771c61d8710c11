/*
 * Plain holder filled by SnapshotResponse, where startTime comes from the request key rather than
 * from the reply.
 */
package com.belleria.war2victory.net.protocol;

public final class MailInfo {
    public long startTime;
    
    public long endTime;
    
    public String title;
    
    public String content;
    
    public String url;
}
