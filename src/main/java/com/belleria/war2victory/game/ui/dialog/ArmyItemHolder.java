/*
 * Builds one row view for an army entry in RecruitView's member list. The constructor inflates the
 * row, looks up its flag image and two text views, then fills them from the entry;
 * RecruitView.updateInfo adds rootView to its list layout.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.packet.NoticeInfo;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.util.UiUtils;

final class ArmyItemHolder {

    final RecruitView owner;
    public TextView countText;
    public ImageView flagImage;
    public TextView nameText;
    public View rootView;

    public ArmyItemHolder(RecruitView recruitview, NoticeInfo armyentry) {
        super();
        owner = recruitview;
        // Inflated with no parent, so the caller must attach rootView itself.
        rootView = View.inflate(recruitview.getContext(), LayoutIds2.B,
                null);
        flagImage = (ImageView) rootView.findViewById(ViewIds.z);
        nameText = (TextView) rootView.findViewById(ViewIds.A);
        countText = (TextView) rootView.findViewById(ViewIds.y);
        // The image path is built from the entry code and the client build value, then loaded into
        // the flag view under the army image category.
        ImageLoader.showImage(
                MapUtil.buildPath(armyentry.code, GlobalConfig.clientBuild),
                ImageCategory.army, flagImage);
        nameText.setText(armyentry.message);
        countText.setText(UiUtils.formatNumber(armyentry.count));
    }
}
