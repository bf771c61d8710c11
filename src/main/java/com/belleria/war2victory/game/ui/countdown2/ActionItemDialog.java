/*
 * A confirmation popup for one countdown list item: its message is formatted from the item's power
 * and name plus the total field of the object NetworkManager returns for id 1005, and when its
 * first action fires it hands the item to the owning CountdownDialog.
 */
package com.belleria.war2victory.game.ui.countdown2;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.protocol.message.TeamInfo;

/**
 * 提示是否确定操作的对话框
 */
final class ActionItemDialog extends MessagePopup {

    final CountdownDialog dialog;

    // 选择该项时需要的数据
    private final TeamInfo item;
    private final int position;

    public ActionItemDialog(CountdownDialog dialog, Context context, TeamInfo item, int position) {
        super(context);
        this.dialog = dialog;

        this.item = item;
        this.position = position;

        CityActionHandler city = (CityActionHandler) NetworkManager.getInstance().createRequest(1005);
        // The format string receives power, name and total in that order.
        this.setMessageText(String.format(context.getString(StringIds.item_confirm_format), item.power, item.name, city.total));
    }

    @Override
    public final void onFirstAction() {
        // This calls the window directly, so the adapter's remaining-time check is not repeated
        // here.
        dialog.onItemClick(item);
    }
}
