/*
 * Two-panel recruit window built from the 3011 detail reply. The left panel shows the unit's name,
 * its icon, detailStart, and the detailSkill/detailCost pair. The right panel holds a slider from
 * zero to detailStart and the food and troop cost lines. RecruitSeekListener rewrites the count
 * and costs whenever the slider moves, and the two buttons pass the chosen amount on through
 * RecruitClickListener or RecruitFreeClickListener, which read the package-private fields
 * directly.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.net.message.army.ArmyDetailReply;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;

/**
 * Two-panel window for recruiting unit data.detailType. The left panel shows the unit and the right a
 * slider with food and troop costs.
 */
public final class RecruitDialog extends TwinPanelWindow {

    private ImageView leftIcon;
    private ImageView rightIcon;
    private ImageView iconView;
    private TextView nameView;
    private TextView statView;
    TextView currentCount;
    TextView minText;
    TextView maxText;
    GameSeekBar slider;
    final Context context;
    /**
     * Each cost line fills this format with a cost and a second value: detailDefense for food,
     * detailHp for troops.
     */
    final String formatText;
    final ArmyDetailReply data;
    /**
     * Last computed costs; they are not reset when the slider returns to zero.
     */
    double foodNeed;
    double troopNeed;

    public RecruitDialog(Context context, PopupView parent) {
        super(context, parent);
        // context, formatText and data are assigned first, and createLeftView and createRightView
        // read all three.
        this.context = context;
        formatText = context.getString(StringIds.costFormat);
        // ArmyDetailReply 3011 is already filled by the time this opens, since ArmyListDialog creates
        // the dialog from the 3011 reply.
        data = (ArmyDetailReply) NetworkManager.getInstance().createRequest(3011);
        // The title is copied from the parent window's title text.
        setTitle(parent.getTitleView().getText().toString());
        setMode(13);
        onCreateContentView();
    }

    @Override
    public final View createFooter() {
        // There is no bottom bar; the content comes from the left and right panels.
        return null;
    }

    @Override
    protected final View createLeftView() {
        View view = View.inflate(context, LayoutIds2.recruitLeftPanel, null);
        nameView = (TextView) view.findViewById(ViewIds.recruitUnitName);
        statView = (TextView) view.findViewById(ViewIds.recruitUnitAvailable);

        iconView = (ImageView) view.findViewById(ViewIds.recruitUnitIcon);
        nameView.setText(ProtocolTables.getEntryDescription(GlobalConfig.clientBuild, data.detailType));
        statView.setText("" + data.detailStart);
        ImageLoader.showImage(MapUtil.buildPath(data.detailType, GlobalConfig.clientBuild),
                ImageCategory.army,
                iconView);
        TextView statText = (TextView) view.findViewById(ViewIds.recruitCapacity);
        // For example, detailSkill 40 and detailCost 100 show as "40/100".
        statText.setText(data.detailSkill + "/" + data.detailCost);
        return view;
    }

    @Override
    protected final View createRightView() {
        View view = View.inflate(context, LayoutIds2.recruitRightPanel, null);
        View iconFrame = view.findViewById(ViewIds.recruitOptionFrame);
        // The frame is shown only when detailFlag is 0 and removed from layout otherwise.
        iconFrame.setVisibility(data.detailFlag == 0 ? View.VISIBLE : View.GONE);

        leftIcon = (ImageView) view.findViewById(ViewIds.recruitButton);
        rightIcon = (ImageView) view.findViewById(ViewIds.recruitFreeButton);

        currentCount = (TextView) view.findViewById(ViewIds.recruitCount);
        minText = (TextView) view.findViewById(ViewIds.recruitFoodCost);
        maxText = (TextView) view.findViewById(ViewIds.recruitTroopCost);
        leftIcon.setOnClickListener(new RecruitClickListener(this));
        // Both buttons read the slider value; they differ only in the mode byte they pass to
        // CostInfoDialog.
        rightIcon.setOnClickListener(new RecruitFreeClickListener(this));
        // These starting texts match RecruitSeekListener's zero branch, so change both together.
        currentCount.setText("0");
        minText.setText(String.format(formatText, 0, data.detailDefense));
        maxText.setText(String.format(formatText, 0, data.detailHp));

        LinearLayout layout = (LinearLayout) view.findViewById(ViewIds.recruitSeekBarContainer);
        // GameSeekBar gets 0 and detailStart cast to int, the same figure the left panel shows.
        slider = new GameSeekBar(context, new RecruitSeekListener(this), 0,
                (int) data.detailStart);
        layout.addView(slider);

        return view;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onHide() {
    }
}
