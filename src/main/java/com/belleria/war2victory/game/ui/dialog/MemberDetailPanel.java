/*
 * Detail panel for the first unit in the request 5001 status plus the player data of request 1017.
 * Button visibility depends on an availability code from AvailabilityChecker. createBodyView()
 * finds the body views, wires the info, transfer, move and close buttons and fills the details.
 * createSummaryView() wires the footer buttons plus the back and action buttons found by the body,
 * so the body must be built first. refresh() reads the availability code again and then refills
 * the details and the footer buttons.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.StatusInfo;
import com.belleria.war2victory.net.packet.Unit;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.game.logic.server.AvailabilityChecker;
import com.belleria.war2victory.game.ui.popup.TwinPanelTab;
import com.belleria.war2victory.util.UiUtils;

/**
 * 详细信息面板，按可用状态切换按钮
 * 
 */
public final class MemberDetailPanel extends TwinPanelTab implements Refreshable {
    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;
    private ImageButton infoButton;
    private ImageButton sendButton;
    private ImageButton transferButton;
    private ImageButton backButton;
    private ImageButton actionButton;
    private ImageButton closeButton;
    private TextView nameText;
    private TextView levelText;
    private TextView rankText;
    private ImageView badgeIcon;
    private TextView countText;
    private TextView statusText;
    private TextView timeText;
    private View bonusDivider;
    private TableRow bonusRow;
    private TextView bonusText;
    private TextView regionText;
    /**
     * Coordinates that the move button's listener passes on; both are -1 when built with the
     * one-argument constructor.
     */
    final int x;
    final int y;
    /**
     * Passed to OpenTroopTask by the transfer listener; 1 by default.
     */
    final int type;
    /**
     * Read in the constructor and again on every refresh(); it is also sent as the index of the
     * item-select message.
     */
    int state; // 可用性
    final Context ownerContext;

    public MemberDetailPanel(Context context) {
        // Defaults are type 1 and coordinates -1, -1.
        this(context, 1, -1, -1);
    }

    public MemberDetailPanel(Context context, int type, int x, int y) {
        super(context, StringIds.groupPanelTitle);
        this.ownerContext = context;
        this.x = x;
        this.y = y;
        this.type = type;
        this.state = AvailabilityChecker.getAvailableCode();
    }

    // 更新详细信息
    private void updateDetail() {
        PlayerInfo details = (PlayerInfo) NetworkManager.getInstance().createRequest(1017);
        StatusInfo statusInfo = (StatusInfo) NetworkManager.getInstance().createRequest(5001);
        // Only the first entry of items is shown, so the list must not be empty when this runs.
        Unit unit = (Unit) statusInfo.items.get(0);

        // nameText is null until createBodyView() has run, so an earlier refresh() skips this
        // block. The other body views are assigned in the same method, so this one check covers
        // them.
        if (nameText != null) {
            nameText.setText(unit.name);
            levelText.setText(Integer.toString(unit.level));
            rankText.setText(Integer.toString(unit.rank));
            countText.setText(Integer.toString(unit.count));

            statusText.setText(Integer.toString(details.status));
            String formatString = ownerContext.getString(StringIds.countFormat);
            // Fills the count format with current and then capacity, in that order.
            String displayText = String.format(formatString, unit.current, unit.capacity);
            timeText.setText(displayText);

            // Both buttons start hidden so that only the state switch below decides whether they
            // show.
            transferButton.setVisibility(View.INVISIBLE);
            sendButton.setVisibility(View.INVISIBLE);

            regionText.setText(UiUtils.formatNumber(unit.value));
            ImageLoader.showImage(unit.badgeUrl, ImageCategory.badget, badgeIcon);

            // Only a flag of exactly 1 shows the bonus row and its divider; any other value hides
            // both.
            if (unit.hasExtra == 1) {
                bonusRow.setVisibility(View.VISIBLE);
                bonusDivider.setVisibility(View.VISIBLE);
                bonusText.setText(Integer.toString(unit.extraValue));
            }
            else {
                bonusRow.setVisibility(View.GONE);
                bonusDivider.setVisibility(View.GONE);
            }

            // State 0 shows transfer and back and hides action. State 1 shows action and hides
            // back, with transfer left hidden. Any other value does the same as 1, but the move
            // button stays hidden. In states 0 and 1 the move button shows only when canMove is 1;
            // for example, state 1 with canMove 1 shows move and action.
            switch (state) {
            case 0:
                transferButton.setVisibility(View.VISIBLE);
                if (unit.canMove == 1) {
                    sendButton.setVisibility(View.VISIBLE);
                }
                actionButton.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (unit.canMove == 1) {
                    sendButton.setVisibility(View.VISIBLE);
                }
                actionButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);
                break;
            default:
                actionButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);
                break;
            }
        }
    }

    // 按钮显示隐藏控制：状态 0 到 3 显示全部按钮，其余只显示第三个
    private void updateButtons() {
        // Needs createSummaryView() to have assigned the footer buttons; any code outside 0 to 3,
        // such as -1 or 4, falls to the last branch.
        if (state == 0) {
            firstButton.setVisibility(View.VISIBLE);
            secondButton.setVisibility(View.VISIBLE);
            thirdButton.setVisibility(View.VISIBLE);
        }
        else if (state == 3) {
            firstButton.setVisibility(View.VISIBLE);
            secondButton.setVisibility(View.VISIBLE);
            thirdButton.setVisibility(View.VISIBLE);
        }
        else if (state == 2) {
            firstButton.setVisibility(View.VISIBLE);
            secondButton.setVisibility(View.VISIBLE);
            thirdButton.setVisibility(View.VISIBLE);
        }
        else if (state == 1) {
            firstButton.setVisibility(View.VISIBLE);
            secondButton.setVisibility(View.VISIBLE);
            thirdButton.setVisibility(View.VISIBLE);
        }
        else {
            firstButton.setVisibility(View.GONE);
            secondButton.setVisibility(View.GONE);
            thirdButton.setVisibility(View.VISIBLE);
        }
    }

    // 下方按钮
    @Override
    public final View createSummaryView() {
        View view = View.inflate(ownerContext, LayoutIds.detailBottom, null);
        firstButton = (Button) view.findViewById(ViewIds.firstButton);
        secondButton = (Button) view.findViewById(ViewIds.secondButton);
        thirdButton = (Button) view.findViewById(ViewIds.thirdButton);
        // backButton and actionButton come from the body layout, so createBodyView() must have run
        // before this or these calls fail on null.
        backButton.setOnClickListener(new DetailPanelSecondActionListener(this));
        firstButton.setOnClickListener(new DetailPanelActionListener(this));
        secondButton.setOnClickListener(new DetailPanelRequestListener(this));
        thirdButton.setOnClickListener(new DetailPanelTabListener(this));
        actionButton.setOnClickListener(new DetailPanelConfirmListener(this));

        // Applies the current state right after wiring, so the footer matches the code read in the
        // constructor.
        updateButtons();
        return view;
    }

    // 详情界面构造
    @Override
    public final View createBodyView() {
        View view = super.createBodyView();
        backButton = (ImageButton) view.findViewById(ViewIds.backButton);
        actionButton = (ImageButton) view.findViewById(ViewIds.actionButton);
        nameText = (TextView) view.findViewById(ViewIds.nameText);
        levelText = (TextView) view.findViewById(ViewIds.levelText);
        rankText = (TextView) view.findViewById(ViewIds.rankText);
        countText = (TextView) view.findViewById(ViewIds.countText);
        statusText = (TextView) view.findViewById(ViewIds.statusText);
        timeText = (TextView) view.findViewById(ViewIds.progressText);
        transferButton = (ImageButton) view.findViewById(ViewIds.transferButton);
        sendButton = (ImageButton) view.findViewById(ViewIds.moveButton);
        infoButton = (ImageButton) view.findViewById(ViewIds.infoButton);
        badgeIcon = (ImageView) view.findViewById(ViewIds.badgeIcon);
        bonusText = (TextView) view.findViewById(ViewIds.bonusText);
        bonusRow = (TableRow) view.findViewById(ViewIds.bonusRow);
        bonusDivider = view.findViewById(ViewIds.bonusDivider);
        regionText = (TextView) view.findViewById(ViewIds.valueText);
        closeButton = (ImageButton) view.findViewById(ViewIds.closeButton);
        infoButton.setOnClickListener(new DetailPanelInfoListener(this));
        // The info button is always made visible, unlike the transfer and move buttons, whose
        // visibility updateDetail() sets.
        infoButton.setVisibility(View.VISIBLE);
        transferButton.setOnClickListener(new DetailPanelTransferListener(this));
        sendButton.setOnClickListener(new DetailPanelSendListener(this));
        closeButton.setOnClickListener(new DetailPanelCloseListener(this));
        // Filled only after all body views are assigned, because updateDetail() writes to each of
        // them.
        updateDetail();

        return view;
    }

    @Override
    public final void refresh() {
        // Re-read first, so both updates below use the new code.
        state = AvailabilityChecker.getAvailableCode();
        updateDetail();
        updateButtons();
    }

    @Override
    protected final View createLeftView() {
        return View.inflate(ownerContext, LayoutIds.detailLeft, null);
    }

    @Override
    protected final View createRightView() {
        return View.inflate(ownerContext, LayoutIds.detailRight, null);
    }
}
