/*
 * Asks for confirmation before training and, when the first button is pressed, starts a ConfigTask
 * with the city, slot and amount given to the constructor. The message is chosen from a BadgeData
 * obtained through NetworkManager.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.BadgeData;
import com.belleria.war2victory.game.network.task.ConfigTask;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public final class TrainDialog extends MessagePopup {

    private final int cityId;

    private final int slotId;

    private final int amount;

    private final Context ownerContext;

    private final BadgeData config;

    public TrainDialog(final Context context, final int cityId, final int slotId, final int amount) {

        super(context);
        this.cityId = cityId;
        this.slotId = slotId;
        this.amount = amount;
        ownerContext = context;
        config = (BadgeData)NetworkManager.getInstance().createRequest(5030);

        // An id of zero or less shows the plain training message. Otherwise the cost format
        // receives level, id + 1 and id × level, so an id of 2 and a level of 5 give 5, 3 and 10.
        if (config.id <= 0) {
            setMessageText(ownerContext.getString(StringIds.trainMessage));
            return;
        } else {
            setMessageText(String.format(ownerContext.getString(StringIds.trainCostFormat), new Object[] {
                    Integer.valueOf(config.level), Integer.valueOf(config.id + 1), Integer.valueOf(config.id * config.level)
            }));
            return;
        }
    }

    @Override
    public final void onFirstAction() {

        new ConfigTask(cityId, slotId, amount).onFailure();
    }
}
