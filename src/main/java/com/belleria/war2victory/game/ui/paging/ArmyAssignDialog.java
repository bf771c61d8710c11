/*
 * Lets the player pick an officer and choose how many troops of each eligible type to send with
 * them, in a two-panel popup. The left panel shows the chosen officer, the right panel builds one
 * slider row per troop type and shows a power figure, and the footer holds a save button that is
 * enabled only while an officer is selected. Every change of officer goes through onResult, which
 * refreshes the left panel, the save button and the power figure. The officer list opened from the
 * select button reports back through the same method. Data comes from the request objects that
 * NetworkManager returns for protocols 11027, 19001 and 19009.
 */
package com.belleria.war2victory.game.ui.paging;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.e.a.battle.BattleInfo;
import com.belleria.war2victory.e.a.battle.Participant;
import com.belleria.war2victory.e.a.battle.UnitListReply;
import com.belleria.war2victory.net.protocol.city.EntryListReply;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.net.protocol.Item;
import com.belleria.war2victory.net.protocol.Profile;
import com.belleria.war2victory.protocol.city.BuildingInfo;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.ui.march.OfficerPanel;
import com.belleria.war2victory.game.ui.march.ResultCallback;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;

import java.util.ArrayList;
import java.util.List;

public final class ArmyAssignDialog extends TwinPanelWindow implements ResultCallback {
    private Button saveBtn;
    private Button selectBtn;
    
    boolean loadFlag = false;
    private ImageView avatarView;
    private TextView levelText;
    private TextView powerValue;
    /**
     * One Item per slider row, in row order; each row's ValueChangeListener is given that same
     * Item.
     */
    List troopItems;
    /**
     * Officer currently applied to the panels, or null; onResult is where it is set and where the
     * views are brought in line with it.
     */
    OfficerInfo selectedSoldier;
    private TextView statusText;
    private TextView nameText;
    private ImageView grade;
    final long troopId;
    /**
     * Supplies the timestamp that picks the initial officer and the per-type item amounts added to
     * each slider's maximum; selectCurrentSoldier does nothing when it is null.
     */
    private final Profile battleData;
    
    public ArmyAssignDialog(Context ctx, PopupView parent, long id, final Profile battleData) {
        super(ctx, parent);
        troopId = id;
        this.battleData = battleData;
        setTitleRes(StringIds.nW);
        // Runs after troopId and battleData are assigned, so views built from here can already
        // read them.
        onCreateContentView();
        return;
    }
    
    /**
     * The dialog is passed both as the parent popup and as the ResultCallback, so an officer
     * picked in the list comes back through onResult.
     */
    static void openOfficerList(ArmyAssignDialog dialog) {
        new OfficerPanel(dialog.getContext(), dialog, dialog).showNow();
    }
    
    /**
     * Base power is 100 per soldier plus 10000 per level from ArmyBonus.getHighestLevel(13), then
     * raised by getLevelBonus() percent using integer division. Example: 50 soldiers, level 2 and
     * bonus 10 give 5000 + 20000 = 25000, plus 10 * 25000 / 100 = 2500, for 27500.
     */
    private long calculatePower() {
        long power = getSoldierCount() * 100L + ArmyBonus.getHighestLevel(13) * 10000;
        return power + getLevelBonus() * power / 100L;
    }
    
    /**
     * The phase field of the 19001 object is treated as a percentage by calculatePower.
     */
    static int getLevelBonus() {
        return ((BattleInfo)NetworkManager.getInstance().createRequest(19001)).phase;
    }
    
    /**
     * Counts both active and reserve soldiers of the officer; with no officer it is 0, so power
     * then rests on the level term alone.
     */
    final int getSoldierCount() {
        if (selectedSoldier == null) return 0;
        return selectedSoldier.soldierCount + selectedSoldier.reserveCount;
    }
    
    /**
     * Looks up the officer whose key equals battleData.timestamp in the 11027 entry list and
     * applies it. When nothing matches, selectedSoldier keeps whatever value it had, possibly
     * null, and onResult still runs so the panels reflect that.
     */
    private void selectCurrentSoldier() {        
        if (battleData == null) return;
        ArrayList entries = ((EntryListReply)NetworkManager.getInstance().createRequest(11027)).entries;
        for (int i = 0; i < entries.size(); i++) {
            OfficerInfo info = (OfficerInfo)entries.get(i);
            if (info.key == battleData.timestamp) {
                selectedSoldier = info;
                break;
            }
        }
        onResult(selectedSoldier);
        return;
    }
    
    @Override
    public final void onHide() {
    }
    
    @Override
    public final void onResume() {
    }
    
    @Override
    protected final View createLeftView() {
        View view = View.inflate(getContext(), LayoutIds2.K, null);        
        avatarView = (ImageView)view.findViewById(ViewIds.oE);
        grade = (ImageView)view.findViewById(ViewIds.mB);
        nameText = (TextView)view.findViewById(ViewIds.FM);
        levelText = (TextView)view.findViewById(ViewIds.FL);
        statusText = (TextView)view.findViewById(ViewIds.FK);
        // Name, rank icon and portrait stay hidden until onResult receives a non-null officer.
        nameText.setVisibility(View.INVISIBLE);
        grade.setVisibility(View.INVISIBLE);
        avatarView.setVisibility(View.INVISIBLE);        
        selectBtn = (Button)view.findViewById(ViewIds.dp);
        selectBtn.setOnClickListener(new ToggleClickListener(this));        
        // Also called from createFooter; onResult skips saveBtn and powerValue while they are
        // still null, so whichever of the two runs last brings every view in line.
        selectCurrentSoldier();
        return view;
    }
    
    @Override
    public final void onResult(Object result) {
        // The result must be an OfficerInfo or null; any other type fails this cast.
        selectedSoldier = (OfficerInfo)result;
        if (selectedSoldier != null) {
            if (saveBtn != null) {
                saveBtn.setEnabled(true);
            }
            avatarView.setImageBitmap(ImageLoader.loadImageAsync(selectedSoldier.portraitId, ImageCategory.officer, new BitmapLoadCallback(this, avatarView)));
            avatarView.invalidate();
            nameText.setText(selectedSoldier.name);
            levelText.setText(String.format(getContext().getString(StringIds.qu), selectedSoldier.level));
            int ico;
            // rank 1 to 5 each map to their own icon. Any other value falls back to the rank-1
            // icon.
            switch (selectedSoldier.rank) {
            case 1:
                ico = DrawableIds.cD;
                break;
            case 2:
                ico = DrawableIds.cE;
                break;
            case 3:
                ico = DrawableIds.cF;
                break;
            case 4:
                ico = DrawableIds.cG;
                break;
            case 5:
                ico = DrawableIds.cH;
                break;
            default:
                ico = DrawableIds.cD;
                break;
            }
            grade.setImageResource(ico);
            // The status line is shown only when badgeFlag is exactly 1.
            statusText.setVisibility(selectedSoldier.badgeFlag == 1 ? View.VISIBLE : View.GONE);
            nameText.setVisibility(View.VISIBLE);
            grade.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.VISIBLE);
        } else {
            // With no officer, only the save button and the status line change; portrait, name and
            // rank keep their last state.
            if (saveBtn != null) {
                saveBtn.setEnabled(false);
            }
            statusText.setVisibility(View.GONE);
        }
        
        // powerValue stays null until createRightView has run.
        if (powerValue != null) {
            long ret = calculatePower();
            powerValue.setText(String.valueOf(ret));
        }
        return;
    }
    
    @Override
    protected final View createRightView() {
        View view = View.inflate(getContext(), LayoutIds2.L, null);
        ViewGroup parent = (ViewGroup)view.findViewById(ViewIds.az);
        troopItems = new ArrayList();
        // Each unit in the 19009 reply becomes a candidate row keyed by its buildingType.
        UnitListReply m1 = (UnitListReply)NetworkManager.getInstance().createRequest(19009);
        new ArrayList();
        for (int i = 0; i < m1.units.size(); i++) {
            BuildingInfo info = (BuildingInfo)m1.units.get(i);
            Item item = new Item();
            item.index = info.buildingType;
            // ret ends as the amount of the first battleData item with the same index, or 0 when
            // there is none.
            int ret = 0;
            int j = 0; 
            while (j < battleData.items.size()) {
                Item item2 = (Item)battleData.items.get(j);
                if (item2.index == item.index) {
                	ret = item2.amount;
                	break;
                }
                j++;
            }
            
            // The slider maximum adds buildingId, used here as a count, to that amount. Example:
            // buildingId 30 and a matching amount of 5 give a slider from 0 to 35; a total of 0 or
            // less makes no row.
            int reserve = info.buildingId + ret;
            if (reserve > 0) {
                // Only types whose MapUtil.getTerrainType is 1 get a row; others are skipped even
                // when troops are available.
                if (MapUtil.getTerrainType(info.buildingType) == 1) {
                    item.text = ProtocolTables.getEntryDescription(GlobalConfig.clientBuild, info.buildingType);
                    View view1 = View.inflate(getContext(), LayoutIds2.ch, null);
                    ImageView iv = (ImageView)view1.findViewById(ViewIds.iD);
                    ImageLoader.showImage(MapUtil.buildPath(info.buildingType, GlobalConfig.clientBuild), ImageCategory.army, iv);
                    TextView troopName = (TextView)view1.findViewById(ViewIds.iG);
                    troopName.setText(item.text);
                    TextView tvValue = (TextView)view1.findViewById(ViewIds.iF);
                    tvValue.setText("0");
                    ViewGroup seek = (ViewGroup)view1.findViewById(ViewIds.iE);
                    GameSeekBar gauge = new GameSeekBar(
                    		getContext(),
                    		new ValueChangeListener(this, tvValue, item),
                    		0,
                    		reserve);
                    // Every slider starts at 0, matching the label set above.
                    gauge.setValue(0);
                    seek.addView(gauge);
                    // Only rows that are actually shown are added, so troopItems matches the
                    // visible rows one to one.
                    troopItems.add(item);
                    parent.addView(view1);
                }
            }
        }
        
        // Looked up after the rows are built; from here on onResult also updates it.
        powerValue = (TextView)view.findViewById(ViewIds.EG);
        long ret = calculatePower();
        powerValue.setText(String.valueOf(ret));
        Button challengeBtn = (Button)view.findViewById(ViewIds.do_);
        challengeBtn.setOnClickListener(new ChallengeClickListener(this));
        CheckBox check = (CheckBox)view.findViewById(ViewIds.nx);
        check.setOnCheckedChangeListener(new CheckChangeListener(this));
        return view;
    }
    
    @Override
    public final View createFooter() {
        View view = View.inflate(getContext(), LayoutIds2.bT, null);
        saveBtn = (Button)view.findViewById(ViewIds.al);
        // Stays disabled until onResult applies a non-null officer.
        saveBtn.setEnabled(false);
        saveBtn.setOnClickListener(new SendTroopsClickListener(this));
        // Runs again now that saveBtn exists, so a matched officer can enable it.
        selectCurrentSoldier();
        return view;
    }
    
    /**
     * Returns the slot of the 19001 participant whose value equals the selected officer's key; 0
     * when no officer is selected or none matches.
     */
    protected final short getCommandId() {
        short id = 0;
        if (selectedSoldier != null) {
            List list = ((BattleInfo)NetworkManager.getInstance().createRequest(19001)).entries;
            for (int i = 0; i < list.size(); i++) {
                Participant battle = (Participant)list.get(i);
                if (battle.value == selectedSoldier.key) {
                    return battle.slot;
                }
            }
        }
        return id;
    }
}
