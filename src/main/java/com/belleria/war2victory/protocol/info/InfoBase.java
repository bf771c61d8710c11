/*
 * Empty common supertype of the info holder classes, which each add their own public fields.
 */
package com.belleria.war2victory.protocol.info;

public abstract class InfoBase {
}
