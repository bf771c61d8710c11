/*
 * Shows a two-pane popup with an icon, a title and a description taken from the cached 14011
 * packet, plus a status line and a clock that counts down. The constructor stores the time left,
 * builds the content, and then registers with TickScheduler for COUNTDOWN_TICK. Each tick, update
 * takes 1000 ms off and calls refreshTexts, which closes the panel once the time reaches zero or
 * less. onHide removes the panel from the scheduler through deleteObserver.
 */
package com.belleria.war2victory.game.ui.countdown;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.GroupPacket;
import com.belleria.war2victory.net.packet2.MemberEntry;
import com.belleria.war2victory.util.UiUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * 倒计时面板
 * 
 */
public final class CountdownPanel extends TwinPanelWindow implements
        Observer {
    private final MemberEntry event;
    private final GroupPacket config;
    
    /**
     * Time left in milliseconds, set by the constructor and lowered only by update; timeText
     * always shows its current value.
     */
    private long remainingMillis;
    private TextView statusText;
    private TextView timeText;

    public CountdownPanel(final Context context,
            final MemberEntry event, final long remainingMillis) {
        super(context, null);
        this.event = event;
        // Data for protocol 14011 must already be loaded, because createBody reads config.label
        // and config.tag directly.
        config = (GroupPacket) NetworkManager.getInstance()
                .createRequest(14011);

        this.remainingMillis = remainingMillis;
        setTitleRes(StringIds.bR);
        // Every field that createBody and refreshTexts read is assigned above, before this call
        // builds the content.
        onCreateContentView();
        // Registration comes last, after the text views exist, because update goes straight to
        // refreshTexts, which writes to statusText and timeText.
        TickScheduler.getInstance().registerObserver(
                StateCodes.COUNTDOWN_TICK, this);
    }

    @Override
    protected View createLeftView() {
        return View.inflate(getContext(), LayoutIds2.dZ, null);
    }

    @Override
    protected View createRightView() {
        return View.inflate(getContext(), LayoutIds2.dY, null);
    }

    @Override
    public View createFooter() {
        return null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onHide() {
        // Without this the panel would stay registered and keep receiving ticks after it is
        // hidden.
        TickScheduler.getInstance().deleteObserver(this);
    }

    @Override
    public View createBody() {
        final View root = super.createBody();

        final ImageView iconView = (ImageView) root
                .findViewById(ViewIds.oW);
        iconView.setImageBitmap(ImageLoader
                .loadResource(DrawableIds.aS));

        statusText = (TextView) root.findViewById(ViewIds.oY);
        timeText = (TextView) root.findViewById(ViewIds.oX);

        // 标题
        final TextView titleView = (TextView) root
                .findViewById(ViewIds.oU);
        // The configured text holds line breaks as a backslash followed by n; replace turns each
        // pair into a real newline before display.
        titleView.setText(config.label.replace("\\n", "\n"));
        // 描述
        final TextView descriptionView = (TextView) root
                .findViewById(ViewIds.oV);
        descriptionView.setText(config.tag.replace("\\n", "\n"));

        // Fills the status and clock once at build time, so they show a value before the first
        // tick arrives.
        refreshTexts();
        return root;
    }

    private void refreshTexts() {
        // The status text is changed only when contribution is exactly 1; any other value leaves
        // the text the layout already has.
        if (event.contribution == 1) {
            statusText.setText(StringIds.lS);
        }
        timeText
                .setText(UiUtils.formatHmsClock(remainingMillis));
        // The panel closes when its own countdown runs out.
        if (remainingMillis <= 0) {
            // A remainingMillis of zero or less passed to the constructor reaches this call while
            // the body is still being built.
            onClose();
        }
    }

    @Override
    public void update(final Observable sender, final Object data) {
        // Each tick takes one second off, so 65000 becomes 64000.
        remainingMillis = remainingMillis - 1000;
        refreshTexts();
    }
}
