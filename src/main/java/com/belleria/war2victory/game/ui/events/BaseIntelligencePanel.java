/*
 * A tab base class that owns a TroopUpdateMessage from construction onward; attachTo passes that
 * message to a PacketHandler's handle method.
 */
package com.belleria.war2victory.game.ui.events;

import android.content.Context;

import com.belleria.war2victory.game.protocol.message.PacketHandler;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;
import com.belleria.war2victory.game.ui.popup.TabItem;

public abstract class BaseIntelligencePanel extends TabItem
{

    public BaseIntelligencePanel(final Context context, final int n)
    {
        super(context, n);
        intelligence = new TroopUpdateMessage();
    }

    public final void attachTo(final PacketHandler packetHandler)
    {
        packetHandler.handle(intelligence);
    }

    /**
     * Not final, so subclasses may replace it; attachTo hands over whichever object is current.
     */
    protected TroopUpdateMessage intelligence;
}
