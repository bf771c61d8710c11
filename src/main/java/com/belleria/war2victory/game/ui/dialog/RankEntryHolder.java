/*
 * Inflates one entry row for OfficerDetailPage from a ResourceEntry, showing its image, its name,
 * its amount and its rate.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.packet2.ResourceEntry;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.util.UiUtils;

/**
 * One entry row for OfficerDetailPage. It is filled from ResourceEntry with the same layout and
 * rules as ListEntryHolder.
 */
final class RankEntryHolder {

    public View view;

    public ImageView icon;

    public TextView title;

    public TextView detail1;

    public TextView detail2;

    final OfficerDetailPage owner;

    public RankEntryHolder(final OfficerDetailPage page, final ResourceEntry data) {

        owner = page;
        // The row is inflated with a null parent; OfficerDetailPage.refreshDetails adds view to
        // its row container.
        view = View.inflate(page.context, LayoutIds.entryItem, null);
        icon = (ImageView)view.findViewById(ViewIds.entryIcon);
        title = (TextView)view.findViewById(ViewIds.entryName);
        detail1 = (TextView)view.findViewById(ViewIds.entryFirstValue);
        detail2 = (TextView)view.findViewById(ViewIds.entrySecondValue);

        // The image index is data.id minus 1, so an id of 3 loads index 2, and the build number
        // comes from GlobalConfig.clientBuild.
        final Bitmap bitmap = ImageLoader.loadImage(MapUtil.buildPath(data.id - 1, GlobalConfig.clientBuild), ImageCategory.battlefield);
        icon.setImageBitmap(bitmap);
        title.setText(data.name);
        // amount and rate are widened to long so they go through UiUtils.formatNumber.
        detail1.setText(UiUtils.formatNumber((long)data.amount));
        detail2.setText(UiUtils.formatNumber((long)data.rate));
    }
}
