package com.belleria.war2victory.game.service.action.payload;

/**
 * The player and the one-based row a ChoiceDialog pick sends; UploadTask writes them into the
 * 5027 request.
 */
public final class ItemRequest {

    public long playerId;

    public byte index;
}
