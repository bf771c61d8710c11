package com.belleria.war2victory.game.network.request.param;

/**
 * Subject and body of a composed message, handed from ComposeMessageDialog to ExchangeTask.
 */
public final class MessageParameter {

    public String subject;

    public String body;
}
