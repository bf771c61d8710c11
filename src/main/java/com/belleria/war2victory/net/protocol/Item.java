/*
 * One list entry of a Profile or a BatchRequest; -1 and empty text mark fields not yet filled.
 */
package com.belleria.war2victory.net.protocol;

public final class Item {
    public int index = -1;

    public String text = "";

    public int amount = -1;
}
