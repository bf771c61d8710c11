/*
 * Shows a message with a seconds counter driven by TickScheduler. The constructor inflates the
 * layout, fills both text views and registers this dialog for TICK notifications. Each update call
 * lowers the counter by one until it reaches zero, and the next call after that hides the popup
 * through PopupManager. onHide removes the observer.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup2.PopupContent;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

import java.util.Observable;
import java.util.Observer;

public final class CountdownDialog extends PopupContent implements Observer {
    private int secondsLeft;
    private String message;
    private String countdownFormat;
    private TextView countdownView;
    private TextView messageView;

    public CountdownDialog(String str) {
        secondsLeft = 30;
        this.message = str;
        // Read once and reused on every tick; it is always filled with a single integer, the
        // seconds left.
        this.countdownFormat = GameActivity.instance.getString(StringIds.countdownFormat);
        View inflate = View.inflate(GameActivity.instance, LayoutIds2.countdownDialog, null);
        this.messageView = (TextView) inflate.findViewById(ViewIds.countdownMessage);
        this.countdownView = (TextView) inflate.findViewById(ViewIds.countdownText);
        this.mainView = inflate;
        secondsLeft = 29;
        this.messageView.setText(this.message);
        // Shows the starting value right away, so the text is correct before the first tick
        // arrives.
        this.countdownView.setText(String.format(this.countdownFormat, secondsLeft));
        // Registered here and removed only in onHide. Without that removal, ticks keep reaching
        // a dismissed dialog.
        TickScheduler.getInstance().registerObserver(StateCodes.TICK, this);
    }

    @Override
    public final void onHide() {
        TickScheduler.getInstance().deleteObserver(this);
    }

    /**
     * Asks GameActivity to request user data first, then leaves the blocking decision to the base
     * class.
     */
    @Override
    public final boolean isCloseBlocked() {
        GameActivity.instance.requestUserData();
        return super.isCloseBlocked();
    }

    // counts down once per tick and closes the dialog when it runs out
    @Override
    public final void update(Observable observable, Object data) {
        // Trace: starting from 29, ticks 1 to 29 bring the counter down to 0, and tick 30 takes
        // the else branch and hides the popup. The text is still set on that tick and shows 0.
        if (secondsLeft > 0) {
            secondsLeft--;
        } else {
            PopupManager.hide();
        }
        countdownView.setText(String.format(countdownFormat, secondsLeft));
    }
}
