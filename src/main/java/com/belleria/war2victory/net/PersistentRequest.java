/*
 * Base for protocol requests that start with keepAlive true instead of the ProtocolRequest default
 * of false.
 */
package com.belleria.war2victory.net;

public abstract class PersistentRequest extends ProtocolRequest
{
    public PersistentRequest()
    {
        keepAlive = true;
    }
}
