/*
 * Backs a single action button, id 0, with a label, an on/off check and a click handler. Other ids
 * get false, null or no listener. isActive reads the state of the request object that
 * NetworkManager creates for protocol 1005. getLabel uses that state to choose between two strings
 * from the stored context. createClickListener passes the context, through ActionClickListener, to
 * a SeekBarDialog over the given popup.
 */
package com.belleria.war2victory.game.button;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;

public final class ActionButtons {

    public static final int[] primaryIcons = {StringIds.buttonActiveText};
    public static final int[] zeroIds = {0};
    public static final int[] secondaryIcons = {StringIds.buttonSecondaryText};
    public static final int[] minusOneIds = {-1};
    public static final int[] defaultIcons = {DrawableIds.actionButtonIcon};
    final Context context;

    public ActionButtons(Context applicationContext) {
        context = applicationContext;
    }

    public static int getMode() {
        return 1;
    }

    /**
     * Only id 0 reaches the network layer; any other id returns false without creating a request.
     */
    public static boolean isActive(int id) {
        boolean active = false;
        switch (id) {
            case 0:
                // The cast assumes createRequest(1005) yields a CityActionHandler, and a state of
                // exactly 1 counts as active.
                CityActionHandler next = (CityActionHandler) NetworkManager.getInstance().createRequest(1005);
                if (next.state == 1) {
                    active = true;
                }
                break;
            default:
                break;
        }
        return active;
    }

    public final View.OnClickListener createClickListener(PopupView menu, int id) {
        View.OnClickListener listener = null;
        switch (id) {
            case 0:
                listener = new ActionClickListener(this, menu);
                break;
            default:
                break;
        }

        return listener;
    }

    /**
     * The label is fetched fresh on each call, so it follows the current state of request 1005.
     */
    public final String getLabel(int id) {
        String text = null;
        switch (id) {
            case 0:
                int stringId;
                if (isActive(id)) {
                    stringId = StringIds.buttonActiveText;
                } else {
                    stringId = StringIds.buttonInactiveText;
                }
                text = context.getString(stringId);
                break;
        }
        return text;
    }
}
