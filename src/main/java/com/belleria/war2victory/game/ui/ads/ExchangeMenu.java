/*
 * Tabbed window holding the exchange, trade and ad reward pages, plus a small selection state
 * (type, selected, flag, text) that the pages share. select only sets that state, and reset clears
 * it. submit sets the state and also copies it into a reused ExtendedMessage41 sent to message
 * handler 41. onResume refreshes only the visible tab.
 */
package com.belleria.war2victory.game.ui.ads;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.protocol.message.ExtendedMessage41;
import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

public final class ExchangeMenu extends TabHostWindow {
    private ExtendedMessage41 submitResp;
    public String text = "";
    public boolean selected;
    public boolean flag;
    public byte type;

    public ExchangeMenu(Context context) {
        super(context, null, (byte) 0);
        setTabIndex(5000);

        String title = context.getString(StringIds.gd);
        int level = ArmyBonus.getCurrentCityLevel();
        setTitle(title + String.format(context.getString(StringIds.eG), level));
        setMode(11);
        addTab(new ExchangeDialog(context, this));
        addTab(new ResourceTradePage(context, this));
        addTab(new AdRewardPanel(context));
        // Tabs are added before the content view is built, and tab 0 is switched to afterward, so
        // the exchange page shows first.
        onCreateContentView();
        switchTab(0);
    }

    public final void reset() {
        // Type -1, both flags false and empty text form the cleared state.
        this.type = -1;
        this.selected = false;
        this.flag = false;
        this.text = "";
    }

    public final void select(byte type, boolean selected, boolean flag, String text) {
        this.type = type;
        this.selected = selected;
        this.flag = flag;
        this.text = text;
    }

    public final void submit(boolean selected, boolean flag, int value, byte type, String text) {
        // The message is created on the first submit, reused afterward, and points back to this
        // window through menu. Booleans become bytes 1 or 0; e.g. submit(true, false, 3, 2, "x")
        // sends amount 1, quantity 0, mode 3, flag 2.
        if (this.submitResp == null)
            this.submitResp = new ExtendedMessage41();
        this.type = type;
        this.selected = selected;
        this.flag = flag;
        this.text = text;
        this.submitResp.amount = (byte) (selected ? 1 : 0);
        this.submitResp.quantity = (byte) (flag ? 1 : 0);
        this.submitResp.mode = value;
        this.submitResp.flag = type;
        this.submitResp.text = text;
        this.submitResp.menu = this;
        MessageFactory.getInstance().getHandler(41).handle(this.submitResp);
    }

    @Override
    public final void onResume() {
        getTab(getSelectedIndex()).refresh();
    }

    @Override
    public final void onHide() {
    }
}
