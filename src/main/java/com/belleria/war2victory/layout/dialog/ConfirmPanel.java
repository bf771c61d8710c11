/*
 * Three-choice popup whose buttons depend on the compact flag. Compact keeps the parent's buttons
 * at middle size; otherwise only the first and third actions are listed. The first choice requests
 * user data. The second checks for an update and, when SSL is off, also requests user data.
 */
package com.belleria.war2victory.layout.dialog;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.game.ui.dialog2.ThreeChoicePopup;
import com.belleria.war2victory.game.ui.popup2.PopupSize;

public final class ConfirmPanel extends ThreeChoicePopup {
    private boolean compact = false;

    public ConfirmPanel(boolean flag) {
        super(GameActivity.instance, StringIds.choiceTitle);
        compact = flag;
        // The button list is emptied before addActions rebuilds it, and compact is assigned just
        // before this, so addActions reads the value passed in.
        buttonPanels.removeAll(buttonPanels);
        addActions();
        setFirstSelection(StringIds.firstChoice);
        setSecondSelection(StringIds.secondChoice);
        setThirdSelection(StringIds.thirdChoice);
    }

    @Override
    protected final void addActions() {
        if (compact) {
            super.addActions();
            setSize(PopupSize.Middle);
        } else {
            buttonPanels.add(firstAction);
            buttonPanels.add(thirdAction);
        }
    }

    @Override
    public final void onFirstConfirm() {
        GameActivity.instance.requestUserData();
    }

    @Override
    public final void onSecondConfirm() {
        GameActivity.instance.stateManager.checkUpdate();
        if (!GlobalConfig.useSsl) {
            GameActivity.instance.requestUserData();
        }
    }
}
