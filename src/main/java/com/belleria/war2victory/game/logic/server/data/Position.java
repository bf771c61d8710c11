package com.belleria.war2victory.game.logic.server.data;

/**
 * The name and message of a profile edit, sent by SendMessageTask.
 */
public final class Position {

    public String name;

    public String message;
}
