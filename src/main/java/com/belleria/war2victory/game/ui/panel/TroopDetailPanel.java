/*
 * Detail window for one trainable unit in a building, opened over TrainingQueuePanel. The create
 * methods inflate the footer, left and right views and wire the seek bar, auto checkbox and
 * buttons to small listener classes. showTarget must then run: it picks the unit from the ordered
 * type list, caps the seek bar by what current stocks allow, and fills the labels, stats and
 * resource list. The seek listener keeps quantity and totalCost current, and sendOrder turns
 * target, selected, quantity and autoMode into a BattleMessage for handler 6.
 */
package com.belleria.war2victory.game.ui.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.army.ArmyTypeInfo;
import com.belleria.war2victory.net.message.army.RequestMessage3006;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.protocol.message.BattleMessage;
import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.state.ChannelOptionOn;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.state.TrainRequest;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

/**
 * 部队详细信息窗口
 */
public final class TroopDetailPanel extends TwinPanelWindow {

    /**
     * The chosen count, set by QuantitySeekListener; it starts at 1, and showTarget scales the
     * shown stats by it whenever it is positive.
     */
    long quantity = 1L; // 已选择的数量

    public int slot; // 所选士兵位置

    private BattleMessage order;

    /**
     * Set by UseCheckedListener; sendOrder sends order type 83 when this is true and type 3
     * otherwise.
     */
    boolean autoMode = false;

    private RequestMessage3006 troopInfo;

    public CityBuilding target; // 目标兵营

    /**
     * Null until showTarget runs; QuantitySeekListener ignores seek changes while it is null.
     */
    ArmyTypeInfo selected; // 所选士兵信息
    private ArrayList slots;

    final Context context;
    ResourceListAdapter adapter;

    private final ResourceManager gameData = ResourceManager.getInstance();
    private LinearLayout costLayout;
    private TextView costLabel;

    public TroopDetailPanel(Context context, TrainingQueuePanel panel) {
        super(context, panel);
        this.context = context;
        // The adapter is created before the views exist; showTarget rebuilds it and attaches it to
        // queueList.
        adapter = new ResourceListAdapter(this);
        // The window starts with the special title; showTarget replaces the title according to the
        // building's item id.
        setTitleRes(StringIds.troopTitleSpecial);
        gameData.refresh();
        onCreateContentView();
    }

    private ImageView portrait;
    private TextView nameText;
    private TextView countText;
    private TextView typeText;

    private Button startButton;
    private CheckBox autoCheck;
    private Button actionButton;

    private GameSeekBar seekBar;
    private TextView[] statValues;
    TextView costText;
    private TextView timeText;
    private TextView descText;
    private ListView queueList;
    private ViewGroup root;

    @Override
    public final View createFooter() {
        View body = View.inflate(context, LayoutIds2.troopDetailBottom, null);
        actionButton = (Button) body.findViewById(ViewIds.actionButton);

        // The action button opens the transfer panel, and the start button sends the order.
        actionButton.setOnClickListener(new TroopDetailClickListener(this));
        startButton = (Button) body.findViewById(ViewIds.startButton);
        startButton.setOnClickListener(new SubmitClickListener(this));
        return body;
    }

    @Override
    protected final View createLeftView() {
        View layout = View.inflate(context, LayoutIds2.troopDetailLeft, null);
        portrait = (ImageView) layout.findViewById(ViewIds.portrait);
        nameText = (TextView) layout.findViewById(ViewIds.nameText);
        countText = (TextView) layout.findViewById(ViewIds.countText);
        return layout;
    }


    @Override
    protected final View createRightView() {
        root = (ViewGroup) View.inflate(getContext(), LayoutIds2.troopDetailRight, null);
        typeText = (TextView) root.findViewById(ViewIds.typeText);
        costText = (TextView) root.findViewById(ViewIds.costText);
        TextView seekText = (TextView) root.findViewById(ViewIds.seekText);
        // The seek label and range start at 1 until showTarget sets the real range.
        seekText.setText("1");
        seekBar = (GameSeekBar) root.findViewById(ViewIds.seekBar);
        seekBar.setValueListener(new QuantitySeekListener(this, seekText));
        seekBar.setRange(1, 1);

        autoCheck = (CheckBox) root.findViewById(ViewIds.autoCheck);
        autoCheck.setOnCheckedChangeListener(new UseCheckedListener(this));
        costLayout = (LinearLayout) root.findViewById(ViewIds.costLayout);
        costLabel = (TextView) root.findViewById(ViewIds.costLabel);
        timeText = (TextView) root.findViewById(ViewIds.timeText);
        queueList = (ListView) root.findViewById(ViewIds.queueList);
        // The resource list is disabled, so it only displays rows.
        queueList.setEnabled(false);
        // Twelve stat views, filled by index from the twelve-value stats array in showTarget;
        // changing one list means changing the other in the same order.
        int ids[] = {
                ViewIds.statAttack,
                ViewIds.statDefense,
                ViewIds.statHitPoints,
                ViewIds.statSpeed,
                ViewIds.statRange,
                ViewIds.statMorale,
                ViewIds.statAccuracy,
                ViewIds.statEvasion,
                ViewIds.statCapacity,
                ViewIds.statLoad,
                ViewIds.statUpkeep,
                ViewIds.statQuinary
        };
        statValues = new TextView[ids.length];
        for (int i = 0; i < statValues.length; i++) {
            statValues[i] = (TextView) root.findViewById(ids[i]);
        }
        descText = (TextView) root.findViewById(ViewIds.descText);
        return root;
    }


    @Override
    public final View createBody() {
        return super.createBody();
    }

    public final Button getStartButton() {
        return startButton;
    }

    public final void showTarget(int slotIndex, CityBuilding newTarget) {
        int headStringId;
        target = newTarget;
        this.slot = slotIndex;

        // slots holds the per-slot statuses for the building; the entry at slotIndex is read
        // further down.
        slots = ArmyBonus.buildUpgradeStatuses(target);
        troopInfo = (RequestMessage3006) NetworkManager.getInstance().createRequest(3006);
        selected = null;
        // slot indexes the typeList as ordered by TrainingQueuePanel.refreshQueue, not the raw
        // type ids.
        int armyId = ((Integer) troopInfo.typeList.get(slot)).intValue();
        selected = troopInfo.armyTypeById(armyId);
        // Item id 14 selects the special title and mode 14; any other building gets mode 7.
        if (target.data.itemId == 14) {
            headStringId = StringIds.troopTitleSpecial;
            setMode(14);
        } else {
            headStringId = StringIds.troopTitle;
            setMode(7);
        }

        setTitleRes(headStringId);

        // maxCount becomes the smallest stock/cost quotient over every nonzero cost, so a zero
        // cost never limits it; e.g. stock 1000 at cost 30 gives 33 and stock 500 at cost 100
        // gives 5, so maxCount is 5. With no nonzero cost, it stays Integer.MAX_VALUE.
        maxCount = Integer.MAX_VALUE;
        if (selected.armyCost != 0) {// A消耗资源
            long v = gameData.getStock(0) / selected.armyCost;
            maxCount = maxCount < v ? maxCount : v;
        }
        if (selected.armyGrade != 0) {
            long v = gameData.getStock(1) / selected.armyGrade;
            maxCount = maxCount < v ? maxCount : v;
        }
        if (selected.armyUpkeep != 0) {
            long v = gameData.getStock(2) / selected.armyUpkeep;
            maxCount = maxCount < v ? maxCount : v;
        }
        if (selected.armyDefense != 0) {
            long v = gameData.getStock(3) / selected.armyDefense;
            maxCount = maxCount < v ? maxCount : v;
        }
        CityActionHandler message1005 = (CityActionHandler) NetworkManager
                .getInstance().createRequest(1005);
        if (selected.armySpeed != 0) {
            long v = message1005.first / selected.armySpeed;
            maxCount = maxCount < v ? maxCount : v;
        }
        if (selected.armyCategory != 0) {
            long v = gameData.getBase(5) / selected.armyCategory;
            maxCount = maxCount < v ? maxCount : v;
        }
        // This local shadows the slot field, so from here on slot means the status object, not the
        // index.
        ChannelOptionOn slot = (ChannelOptionOn) slots.get(slotIndex);
        if (target.data.itemId == 7) {
            typeText.setText(StringIds.startLabelAlt);
        } else {
            typeText.setText(StringIds.startLabel);
        }

        // The cap applies only when the status is checked and not expanded; otherwise the quantity
        // is 0, the range collapses to 0 and the start button is disabled. maxCount never exceeds
        // Integer.MAX_VALUE, so the int cast keeps its value.
        int currentQuantity = (int) (((slot.checked && !slot.expanded) ? maxCount
                : 0));
        if (currentQuantity <= 0) {
            seekBar.setRange(0, 0);
            startButton.setEnabled(false);
        } else {
            seekBar.setRange(1, currentQuantity);
            startButton.setEnabled(true);
        }
        seekBar.setValue(0);

        ImageLoader.showImage(MapUtil.buildPath(selected.armyTypeId,
                GlobalConfig.clientBuild), ImageCategory.army,
                portrait);

        nameText.setText(selected.armyName);
        countText.setText(UiUtils.formatNumber((long) selected.armyCount));
        // costText shows the time for one unit here; QuantitySeekListener later replaces it with
        // armyTime times the chosen count.
        long cost = 1L * selected.armyTime;
        costText.setText(UiUtils.formatHms(cost));
        autoCheck.setChecked(false);
        // getBase(5) is the same value that is divided by armyCategory above.
        long remain = gameData.getBase(5);
        timeText.setText(UiUtils.formatNumber(remain));

        int[] stats = {selected.armyIcon, selected.armySlot,
                selected.armyRank, selected.armyMorale,
                selected.armyState, selected.armyExtra,
                selected.armyRange, selected.armyHp,
                selected.armyLevel, selected.armyFlag,
                selected.armyAttack, selected.armyCategory};

        // quantity is not reset here, so the stats use the count from the last seek change; e.g. a
        // stat of 40 with quantity 3 shows 120.
        if (quantity <= 0) {
            for (int i = 0; i < stats.length; i++) {
                statValues[i].setText(UiUtils.formatNumber((long) stats[i]));
            }
        } else {
            for (int i = 0; i < stats.length; i++) {
                statValues[i].setText(UiUtils.formatNumber(stats[i] * quantity));
                statValues[i].invalidate();
            }
        }
        // Item id 14 or 25 shows the special description together with the cost row and label;
        // other buildings hide the cost row and label with GONE.
        if (target.data.itemId == 14 ||
                target.data.itemId == 25) {
            descText.setText(StringIds.troopDescSpecial);
            costLayout.setVisibility(View.VISIBLE);
            costLabel.setVisibility(View.VISIBLE);
        } else {
            descText.setText(StringIds.troopDesc);
            costLayout.setVisibility(View.GONE);
            costLabel.setVisibility(View.GONE);
        }

        adapter.rebuild(); // 资源列表重建
        queueList.setAdapter(adapter);
        queueList.getAdapter();
        // The action button is enabled only while armyCount is positive.
        if (selected.armyCount <= 0) {
            actionButton.setEnabled(false);
        } else {
            actionButton.setEnabled(true);
        }

        // Item id 7 gets the alternate start and transfer labels.
        if (target.data.itemId == 7) {
            startButton.setText(StringIds.startLabelAlt);
            actionButton.setText(StringIds.transferLabelAlt);
        } else {
            startButton.setText(StringIds.startLabel);
            actionButton.setText(StringIds.transferLabel);
        }
    }


    /**
     * armyTime times the chosen count, written by QuantitySeekListener.
     */
    long totalCost;
    /**
     * Upper bound on the count, computed from current stocks in showTarget.
     */
    private long maxCount;

    @Override
    public final void onResume() {
    }

    @Override
    public final void onHide() {
    }

    public final void onStartClicked() {
        sendOrder();
    }

    /**
     * Requires showTarget to have set target and selected; quantity is cast to int, and the seek
     * range never exceeds an int.
     */
    final void sendOrder() {
        long cityId = target.data.recordId;
        TrainRequest request = new TrainRequest(cityId,
                selected.armyTypeId, (int) quantity);
        order = new BattleMessage();
        order.troop = request;
        // The parent popup must be a TrainingQueuePanel, otherwise this cast throws
        // ClassCastException.
        order.queue = (TrainingQueuePanel) getParentPopup();
        order.building = target;
        if (!autoMode) {// 立即征兵
            order.type = 3;
        } else {// 选择自动征兵
            order.type = 83;
        }
        // Handler 6 from MessageFactory receives the finished order.
        MessageFactory.getInstance().getHandler(6).handle(order);
    }
}
