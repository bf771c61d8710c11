package com.belleria.war2victory.game.ui.mainui.menu;

import android.view.View;
import android.view.animation.Animation;

import com.belleria.war2victory.layout.view.LayoutInfo;
import com.belleria.war2victory.layout.view.SimpleAnimMenu;

import java.util.ArrayList;

/**
 * The main menu: the sliding menu view of the main UI and the items added to it. One instance,
 * made by create when the main UI is built.
 */
public final class MenuPanel {

    private static MenuPanel instance;

    private final SimpleAnimMenu menuView;
    private final ArrayList<MenuItemBase> items = new ArrayList<MenuItemBase>();

    private MenuPanel(SimpleAnimMenu menuView) {
        this.menuView = menuView;
    }

    public static MenuPanel create(SimpleAnimMenu menuView) {
        instance = new MenuPanel(menuView);
        return instance;
    }

    public static MenuPanel getInstance() {
        return instance;
    }

    /**
     * Items are placed in the order added; each learns its index through onAttach.
     */
    public final void addItem(MenuItemBase item) {
        int index = items.size();
        items.add(item);
        menuView.addView(item, index);
        item.onAttach(new LayoutInfo(menuView, index));
    }

    public final View getItemView(int index) {
        return items.get(index);
    }

    public final int getItemCount() {
        return items.size();
    }

    /**
     * The menu view's toggle button, which it adds after the items (its last child).
     */
    public final View getToggleButton() {
        return menuView.getChildAt(menuView.getChildCount() - 1);
    }

    public final void expand() {
        menuView.expand();
    }

    public final void collapse() {
        menuView.collapse();
    }

    /**
     * True while an item's slide animation is still running.
     */
    public final boolean isAnimating() {
        for (int i = 0; i < items.size(); i++) {
            Animation animation = items.get(i).getAnimation();
            if (animation != null && animation.hasStarted() && !animation.hasEnded())
                return true;
        }
        return false;
    }

    /**
     * Redraws every item (labels, icons and notice badges).
     */
    public final void refresh() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).invalidate();
        }
    }

    /**
     * Closes the menu: the items slide out.
     */
    public final void close() {
        menuView.collapse();
    }
}
