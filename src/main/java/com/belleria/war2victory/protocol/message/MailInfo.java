/*
 * Plain holder for one record of a FieldListResponse reply: a long time and four strings.
 */
package com.belleria.war2victory.protocol.message;

public final class MailInfo {
    public long time;
    public String sender;
    public String title;
    public String body;
    public String extra;

    public MailInfo() {
    }
}
