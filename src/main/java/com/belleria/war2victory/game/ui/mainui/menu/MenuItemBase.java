package com.belleria.war2victory.game.ui.mainui.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.layout.view.LayoutInfo;

/**
 * One entry of the main menu: an icon over a label, with a notice badge. A click selects it and
 * runs onSelect. type is the group given by the subclass (0 or 1).
 */
public abstract class MenuItemBase extends LinearLayout implements View.OnClickListener {

    protected final int type;
    private int index;
    private byte noticeType;
    private final ImageView iconView;
    private final TextView labelView;
    private final TextView noticeView;

    public MenuItemBase(Context context, int type) {
        super(context);
        this.type = type;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout iconFrame = new FrameLayout(context);
        iconView = new ImageView(context);
        iconFrame.addView(iconView);
        noticeView = new TextView(context);
        noticeView.setText("!");
        noticeView.setVisibility(View.GONE);
        iconFrame.addView(noticeView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT));
        addView(iconFrame);
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        addView(labelView);
        setOnClickListener(this);
    }

    public abstract void onSelect();

    public final void setLabel(int resId) {
        labelView.setText(resId);
    }

    public final void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }

    /**
     * Turns the notice badge on or off; type is the action type that raised it.
     */
    public final void setNotice(boolean on, byte type) {
        noticeType = type;
        noticeView.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    /**
     * Called once the item is placed in the menu.
     */
    public void onAttach(LayoutInfo info) {
        setIndex(info.index);
    }

    public final void select() {
        onSelect();
    }

    @Override
    public final void onClick(View v) {
        select();
    }
}
