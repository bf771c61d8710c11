/*
 * Inflates one entry row for OfficerDetailPanel from a DetailEntry, showing its image, its name
 * and two formatted numbers.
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
import com.belleria.war2victory.net.packet2.DetailEntry;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.util.UiUtils;

/**
 * One inflated entry row for an OfficerDetailPanel. It uses the same layout and fill rules as
 * RankEntryHolder but is fed from DetailEntry.
 */
final class ListEntryHolder {

    public View view;

    public ImageView icon;

    public TextView title;

    public TextView detail1;

    public TextView detail2;

    final OfficerDetailPanel owner;

    public ListEntryHolder(final OfficerDetailPanel panel, final DetailEntry data) {

        owner = panel;
        // The row is inflated with a null parent, so the caller must add view to its container
        // itself.
        view = View.inflate(panel.context, LayoutIds.entryItem, null);
        icon = (ImageView)view.findViewById(ViewIds.entryIcon);
        title = (TextView)view.findViewById(ViewIds.entryName);
        detail1 = (TextView)view.findViewById(ViewIds.entryFirstValue);
        detail2 = (TextView)view.findViewById(ViewIds.entrySecondValue);

        // The image index is data.id minus 1 and the build number comes from
        // GlobalConfig.clientBuild, so an id of 5 loads index 4.
        final Bitmap bitmap = ImageLoader.loadImage(MapUtil.buildPath(data.id - 1, GlobalConfig.clientBuild), ImageCategory.battlefield);
        icon.setImageBitmap(bitmap);
        title.setText(data.name);
        // valueA and valueB are widened to long before formatting, so they go through the same
        // UiUtils.formatNumber path as other long counts.
        detail1.setText(UiUtils.formatNumber((long)data.valueA));
        detail2.setText(UiUtils.formatNumber((long)data.valueB));
    }
}
