/*
 * Plain record of one member: numeric id, name and a long time value.
 */
package com.belleria.war2victory.protocol.guild;

public final class MemberInfo {
    public int id;
    public String name;
    public long time;
}
