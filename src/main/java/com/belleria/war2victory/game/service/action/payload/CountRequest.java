package com.belleria.war2victory.game.service.action.payload;

/**
 * The count and its type a NumberInputDialog submits; SubmitTask writes them into the 5010 and
 * 5008 requests.
 */
public final class CountRequest {

    public int count;

    public byte type;
}
