/*
 * Which switch is in flight; the 1017 reply reads it, Ignore meaning none.
 */
package com.belleria.war2victory.game;

public enum SwitchMode
{
    SwithAccount, 
    SwithCity, 
    SwithServer, 
    Ignore;
}
