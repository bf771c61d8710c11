/*
 * Builds the fixed resource rows of a BuildingTab, reading each resource's stock and computed
 * income from ResourceManager on every bind so the values are current whenever a row is drawn.
 * Each row shows an icon and name from ResourceIds, the stock as "x" plus an abbreviated number,
 * and the income with its sign and colour. Clicking a row opens the economy view for that resource
 * index.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.util.UiUtils;

/**
 * There are always six rows. Index n goes straight into resourceKeys, resourceNames and the
 * ResourceManager, so each needs at least six entries.
 */
final class ResourceListAdapter implements PageItemProvider {
    final BuildingTab panel;

    ResourceListAdapter(final BuildingTab panel) {
        this.panel = panel;
    }

    @Override
    public final int getCount() {
        return 6;
    }

    @Override
    public final View getItemView(final int n, View inflate, final ViewGroup viewGroup) {
        final Context context = panel.context;
        ResourceViewHolder tag;
        // Stock and income views are kept in values at 0 and 1, and the code below relies on that
        // order.
        if (inflate == null) {
            inflate = LayoutInflater.from(context).inflate(
                    LayoutIds2.resourceListItem, null);
            tag = new ResourceViewHolder(this);
            tag.icon = (ImageView) inflate.findViewById(ViewIds.resourceIcon);
            tag.title = (TextView) inflate.findViewById(ViewIds.resourceTitle);
            tag.values = new TextView[] {
                    (TextView) inflate.findViewById(ViewIds.resourceStock),
                    (TextView) inflate.findViewById(ViewIds.resourceIncome) };
            inflate.setTag(tag);
        } else {
            tag = (ResourceViewHolder) inflate.getTag();
        }

        final ResourceManager resources = ResourceManager.getInstance();
        ImageLoader.showImage(ResourceIds.resourceKeys[n], ImageCategory.other,
                tag.icon);
        tag.title.setText(ResourceIds.resourceNames[n]);
        final long stock = resources.getStock(n);
        final String formatAbbreviated = UiUtils.formatAbbreviated(stock);
        tag.values[0].setText("x" + formatAbbreviated);

        // a negative stock is shown in red
        if (stock < 0) {
            tag.values[0].setTextColor(-65536);
        } else {
            tag.values[0].setTextColor(context.getResources().getColor(
                    ColorIds.stockText));
        }

        // Income below zero uses the alert colour and no added sign. Zero or more uses the normal
        // colour with a '+' before the abbreviated text.
        final long income = resources.computeIncome(n);
        final String formatAbbreviated2 = UiUtils.formatAbbreviated(income);
        if (income < 0) {
            tag.values[1].setTextColor(context.getResources().getColor(
                    ColorIds.alertText));
            tag.values[1].setText(formatAbbreviated2);
        } else {
            tag.values[1].setTextColor(context.getResources().getColor(
                    ColorIds.normalText));
            // A char joined to a String is string concatenation, not char arithmetic, so this
            // yields "+" followed by the formatted income.
            tag.values[1].setText('+' + formatAbbreviated2);
        }
        // The listener is rebuilt on each bind so a recycled view opens the resource it now shows.
        inflate.setOnClickListener(new ResourceClickListener(this, n));
        return inflate;
    }
}
