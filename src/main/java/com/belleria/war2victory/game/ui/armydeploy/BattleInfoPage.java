/*
 * Shows one battle group in a popup: its name, a list of its entries in one of two colors, and up
 * to two sub-entry lines. The constructor stores the GroupEntry before building the content,
 * because createBody reads it, and then tints contentRoot. There is no footer, and the resume and
 * hide hooks do nothing.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.protocol.city.EntryRecord;
import com.belleria.war2victory.net.protocol.city.GroupEntry;
import com.belleria.war2victory.net.protocol.city.SubEntry;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class BattleInfoPage extends ContentPopup {
    /**
     * Holds the data for every view in the body. Only createBody reads it.
     */
    private GroupEntry battleInfo;

    public BattleInfoPage(Context context, PopupView ref, GroupEntry info) {
        super(context, ref);
        setTitleRes(StringIds.battle_info_title);
        battleInfo = info;
        onCreateContentView();
        contentRoot.setBackgroundColor(getContext().getResources().getColor(
                ColorIds.battle_info_bg));
    }

    @Override
    public final View createFooter() {
        return null;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final View createBody() {
        // Inflates through GameActivity.instance rather than the popup's own context. The parent
        // is null, so the layout root's own layout parameters are not applied.
        View view = LayoutInflater.from(GameActivity.instance).inflate(
                LayoutIds2.battle_info_page, null);

        TextView tv = null;
        TextView[] subview = new TextView[2];
        tv = (TextView) view.findViewById(ViewIds.battle_info_name);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(ViewIds.battle_info_entries);
        subview[0] = (TextView) view.findViewById(ViewIds.battle_info_sub_1);
        subview[1] = (TextView) view.findViewById(ViewIds.battle_info_sub_2);

        tv.setText(battleInfo.groupName);
        // The loop runs to entryCount, not entries.size(), so entryCount must not exceed the list
        // size. Each entry gets a new TextView added to the container. Only an entryValue of
        // exactly 1 gets the highlight color, so values [1, 0, 2] give highlight, normal, normal.
        for (int i = 0; i < battleInfo.entryCount; i++) {
            TextView t = new TextView(GameActivity.instance);
            if (((EntryRecord) battleInfo.entries.get(i)).entryValue == 1) {

                t.setTextColor(getContext().getResources()
                        .getColor(ColorIds.entry_highlight));
            } else {
                t.setTextColor(getContext().getResources()
                        .getColor(ColorIds.entry_normal));
            }
            t.setText(((EntryRecord) battleInfo.entries.get(i)).entryName);
            linearLayout.addView(t);
        }
        // There are only two sub lines. A line is made visible when its index is below subCount,
        // and nothing hides it otherwise. With subCount 1, only the first line gets text: subId,
        // then the separator string, then subName.
        for (int i = 0; i < 2; i++) {
            if (i < battleInfo.subCount) {
                subview[i].setVisibility(View.VISIBLE);
                subview[i]
                        .setText(((SubEntry) battleInfo.subItems.get(i)).subId
                                + getContext().getString(StringIds.sub_entry_separator)
                                + ((SubEntry) battleInfo.subItems.get(i)).subName);
            }

        }
        return view;
    }

    @Override
    public final void onHide() {
    }
}
