/*
 * Builds and runs the march setup window, where the player picks troop amounts, an officer and a
 * marshal before sending a march to a target. The constructor reads cached protocol replies for
 * the player's city, battle rates and unit list, builds one TroopSlot per eligible unit, and then
 * computes power, cost, travel time and remaining budget. Officer and marshal choices arrive
 * through onResult(Object) and onOfficerSelected, and each one recomputes the derived labels.
 * SubmitListener calls fillRequest to copy this state into request and send protocol 19003, and
 * the reply returns to onResult(ProtocolRequest). The mode byte decides titles, button states and
 * the request mode.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.e.a.battle.BattleInfo;
import com.belleria.war2victory.e.a.battle.UnitListReply;
import com.belleria.war2victory.protocol.city.BuildingInfo;
import com.belleria.war2victory.protocol.city.CityDetailResponse;
import com.belleria.war2victory.protocol.city.PlayerListResponse;
import com.belleria.war2victory.protocol.city.ReportItem;
import com.belleria.war2victory.net.message.army.ArmyTableReply;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.protocol.message.CityListPacket;
import com.belleria.war2victory.protocol.message.TargetInfo;
import com.belleria.war2victory.net.model.PlayerStats;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.protocol.report.ReportLevelsProtocol;
import com.belleria.war2victory.protocol.report.AlarmLevelProtocol;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.layout.view.GradientTextView;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Acts as its own network, bitmap, result and officer-selection callback, so the listeners and
 * dialogs it opens report back into the same shared fields.
 */
public final class MarchPanel extends TwinPanelWindow implements ProtocolCallback,BitmapCallback,ResultCallback,OfficerSelectCallback{

	/**
	 * Total the march may spend; refreshRemaining subtracts the cost after any marshal reduction
	 * and the five troop amounts from it.
	 */
	public double budget;
	public double baseCost;
	public int remaining;
	/**
	 * troopsA to troopsE are summed against the budget in refreshRemaining and copied into the
	 * gold, food, iron, oil and fame fields by fillRequest.
	 */
	public int troopsA;
	public int troopsB;
	public int troopsC;
	public int troopsD;
	public int troopsE;

	/**
	 * Cached army table that each TroopSlot reads its unit definition from.
	 */
	final ArmyTableReply troopConfig;
	boolean hasOfficer;
	/**
	 * Chosen marshal, or null; its posY is a percentage cut to the cost and its posX feeds
	 * extraTroops.
	 */
	private TargetInfo marshal; 
	ImageView portraitView;
	private View marshalPanel;
	TextView nameLabel;
	TextView levelLabel;
	ImageView classIcon;
	private ImageView marshalImage;
	private Button sendButton;
	private View assistView;
	private Button confirmButton;
	Button cancelButton;
	protected TextView powerLabel;
	protected TextView marshalName;
	protected TextView marshalDesc;
	private TextView costLabel;
	private TextView remainingLabel;
	private TextView timeLabel;
	private LinearLayout slotContainer;
	int slotIndexA;
	int slotIndexB;
	private int bonusPower;
	int extraTroops;
	private int totalPower;
	private TextView emptyLabel;
	/**
	 * Sum of the selected officer's four point fields; refreshPower scales it by 100.
	 */
	int troopCount;
	double costValue;
	private TextView tagLabel;
	View frameView;
	private FrameLayout frame;
 
	/**
	 * Shared scratch builder reused for the power, cost and remaining labels and the slot counts,
	 * so it is cleared before each use.
	 */
	protected final StringBuilder costBuilder; 
	/**
	 * Maps a unit's buildingType to its TroopSlot, so fillRequest can read slider values by troop
	 * id.
	 */
	protected SparseArray slotSparse;
	protected PlayerStats request;
	private int marshalId = -1;
	public int bonusA  = 0;
	public int bonusB  = 0;
	private boolean hasMarshal = false;
    final Hashtable slotMap = new Hashtable();
    /**
     * March type passed to the constructor; modes 1, 4 and 5 share one set of rules and modes 2
     * and 3 share another.
     */
    final byte mode5;
	

	/**
	 * Modes 1, 4 and 5 behave differently from modes 2 and 3. targetX and targetY also serve as the
	 * target coordinates for distance, and paramC is stored as levelD.
	 */
	public MarchPanel(Context context,PopupView parent,byte marchType,int targetX,int targetY,int paramC,boolean hasMarshal) {
		super(context, parent);
		this.mode5 = marchType;
		this.hasMarshal = hasMarshal;
		
		// Created before onCreateContentView so that the TroopSlots built later can use
		// troopConfig and selectedIds.
		troopConfig    = (ArmyTableReply)NetworkManager.getInstance().createRequest(3007);
		costBuilder    = new StringBuilder();
		slotSparse     = new SparseArray();
		request        = new PlayerStats();
		selectedIds    = new ArrayList();

		// The views used by initSlots and the refresh methods are set in createFooter,
		// createLeftView and createRightView, so they have to exist before the calls below.
		onCreateContentView();
		//----------------离城距离--------------------------------------------------------
		PlayerListResponse rp   = (PlayerListResponse)NetworkManager.getInstance().createRequest(2001);
		// The player's own city is found in the cached 2001 list by GlobalConfig.lastSyncTime, and
		// its kind and result fields act as the city's x and y.
		ReportItem cityObj      = rp.findPlayerById(GlobalConfig.lastSyncTime);
		
		request.hp				= targetX;
		request.attack          = targetY;
		request.levelD          = paramC;
		
		// Straight-line distance from city to target; a city at (10,20) with target (13,24) gives
		// sqrt(9+16) = 5.
		int x            = cityObj.kind - targetX;
		int y            = cityObj.result - targetY;
		this.distance   = Math.sqrt(x * x + y * y);
		this.unused     = 0.0F;
		BattleInfo packet     = (BattleInfo)NetworkManager.getInstance().createRequest(19001);
		// The server sends these as percentages, so 150 becomes a rate of 1.5.
		this.rateA		     = (packet.mapWidth / 100.0F);
		this.rateB		     = (packet.weather / 100.0F);
		this.rateC		     = (packet.mapHeight / 100.0F);
		this.rateD            = Double.valueOf(packet.turn).floatValue();
		this.rawCost        = Double.valueOf(packet.season);
		this.officerLevel   = packet.phase;
		// Negative levels are clamped to zero; soldierCount drives the 10000-per-level part of the
		// power sum.
		this.minBonus   = ArmyBonus.getHighestLevel(20);
		this.minBonus   = minBonus < 0 ? 0 : minBonus; 
		this.soldierCount = ArmyBonus.getHighestLevel(13);
		this.soldierCount = this.soldierCount < 0 ? 0 : soldierCount;
		this.initSlots();
		this.refreshPower();
		this.refreshCost();
		this.setDurationText((int)this.costValue);
		this.refreshRemaining();
		this.updateAssistVisibility();
	}
	final double distance;
	final float unused;
	final float rateA;
	final float rateB;
	final double rawCost;
	final float rateC;
	final float rateD;
	final int officerLevel;
	int  minBonus      ;
	int  soldierCount  ;

	/**
	 * Rounds up for positive fractions and truncates otherwise, which for negatives is also the
	 * ceiling: 12.3 gives 13, 12.0 gives 12 and -1.5 gives -1.
	 */
	private static int ceilToInt(double value){
		int i = (int)value;
		double frac = value - i;
		
		return frac > 0 ? (i + 1) : i;
	}
	
	/**
	 * Seconds are turned into milliseconds before formatting as hours, minutes and seconds.
	 */
	final void setDurationText(int seconds){
		timeLabel.setText(UiUtils.formatHms((long)(seconds * 1000)));
	}
	
	/**
	 * Builds a TroopSlot for each unit with a positive buildingId whose type maps to terrain 1,
	 * and wires every button listener.
	 */
	private void initSlots(){
		UnitListReply packet = (UnitListReply)NetworkManager.getInstance().createRequest(19009);
		List troopsBuildList = packet.units;
		int size = troopsBuildList.size();
		for(int i = 0;i < size;i++){
			BuildingInfo troopInfo = (BuildingInfo)troopsBuildList.get(i);
			if((troopInfo.buildingId > 0)&&(MapUtil.getTerrainType(troopInfo.buildingType) == 1)){
				TroopSlot newSlot = new TroopSlot(this,getContext(),troopInfo);
				slotContainer.addView(newSlot.view);
				slotSparse.put(troopInfo.buildingType,newSlot);
			}
		}
		portraitView.setOnClickListener(new PortraitClickListener(this));
		confirmButton.setOnClickListener(new OpenPanelListenerA(this));
		assistView.setOnClickListener(new OpenPanelListenerB(this));
		this.cancelButton.setOnClickListener(new ResetListener(this));
		sendButton.setOnClickListener(new SubmitListener(this));
		// Confirm stays disabled until refreshRemaining finds a non-negative remainder.
		confirmButton.setEnabled(false);
		
		// Modes 1, 4 and 5 can send at once; modes 2 and 3 keep send disabled until an officer is
		// chosen in onResult(Object).
		if((this.mode5 == 1)||(this.mode5 == 4)||(this.mode5 == 5)){
			int textRes = 0;
			if(this.mode5 == 1){
				setTabIndex(213);
				textRes = StringIds.gW;
			}else if(this.mode5 == 4){
				textRes = StringIds.gX;
			}else if(this.mode5 == 5){
				textRes = StringIds.gV;
			}		
			setTitleRes(textRes);
			this.sendButton.setText(textRes);
		}else if((this.mode5 == 2)||(this.mode5 == 3)){
			sendButton.setEnabled(false);
			
			int textRes = 0;
			if(this.mode5 == 2){
				setTabIndex(217);
				textRes = StringIds.gT;
			}else{
				setTabIndex(218);
				textRes = StringIds.gU;
			}
			setTitleRes(textRes);
			sendButton.setText(textRes);
		}
		
	}
	
	/**
	 * Power is soldierCount * 10000 plus troopCount * 100, and officerLevel, extraTroops and
	 * bonusPower then each add that percent of the base using integer division. With soldierCount
	 * 2, troopCount 30, officerLevel 10 and extraTroops 5, the base is 23000, which adds 2300 and
	 * 1150 for a total of 26450.
	 */
	final void refreshPower(){
		
		int global = (this.soldierCount * 10000) + (this.troopCount * 100);
		this.totalPower = global;
		this.totalPower += (this.officerLevel * global / 100) + (this.extraTroops * global / 100) + (this.bonusPower * global / 100);
		this.costBuilder.delete(0,this.costBuilder.length());
		this.costBuilder.append(this.totalPower);
		this.powerLabel.setText(costBuilder);
	}
	
	/**
	 * A marshal cuts baseCost by posY percent, so 200 with posY 15 becomes 170. The label color
	 * switches when the cost exceeds the player's extraTime from reply 2026, and the shown value
	 * is rounded up.
	 */
	final void refreshCost(){
		CityDetailResponse player = (CityDetailResponse)NetworkManager.getInstance().createRequest(2026);
		double finalCost = baseCost;
		if (marshal != null){
        	finalCost *= (1.0D - marshal.posY / 100.0D);
        }
		
        if(finalCost > player.extraTime){
           this.costLabel.setTextColor(getContext().getResources().getColor(ColorIds.j));
        }else{
           this.costLabel.setTextColor(getContext().getResources().getColor(ColorIds.o));
        }
        this.costBuilder.delete(0, costBuilder.length());
        this.costBuilder.append(ceilToInt(finalCost));
		this.costLabel.setText(costBuilder);
	}  

	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		this.portraitView.setImageBitmap(bitmap);
	}
	
	@Override
	public final void onResult(ProtocolRequest taskRequest) {
		// A successful march send closes the panel, shows one of two notices depending on bonusA,
		// and refreshes the 20001, 20005, 2003 and 11027 data.
		if(taskRequest.protocolId == 19003){
			GameActivity.instance.hideLoadingOverlay();
			this.onClose();
			if(bonusA > 0){
				PopupManager.show(new TextPopup(getContext(), StringIds.lP));
			}else{
				PopupManager.show(new TextPopup(getContext(), StringIds.qz));
			}
			NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{
					20001, 20005, 2003, 11027});
			// The marshal used is deducted locally by decrementing count on the first cached 8005
			// entry whose uid matches its targetId.
			if(this.marshal != null){
				CityListPacket packet = (CityListPacket)NetworkManager.getInstance().createRequest(8005);
		        ArrayList troopsList = packet.cities;
		        int size = troopsList.size();
		        for(int i = 0;i < size;i++){
		        	ArmyInfo troopInfo = (ArmyInfo)troopsList.get(i);
		        	if (troopInfo.uid == this.marshal.targetId) {
		        		troopInfo.count -= 1;
		        		break;
		        	}
		        }
			}
		}else if(taskRequest.protocolId == 20001){
			if(taskRequest.stateCode == 1){
			    byte flag = ((AlarmLevelProtocol)taskRequest).alarmLevel;
			}
		}else if(taskRequest.protocolId == 20005){
			if(taskRequest.stateCode == 1){
				ReportLevelsProtocol packet = (ReportLevelsProtocol)taskRequest;
				int troopsType = 0;
				for(int i = 0; i < packet.count; i++){
					troopsType = ((Integer)packet.levels.get(i)).intValue();
				}
			}
		}
	}

	@Override
	public final void onResult(Object result) {
		if((this.mode5 == 2)||(this.mode5 == 3)){
			if(remaining >= 0){
				sendButton.setEnabled(true);
			}
		}
		
		OfficerInfo officer  = (OfficerInfo) result;
		this.hasOfficer      = true;
		this.request.stamp   = officer.id;
		
		this.frameView.setBackgroundResource(0);
		this.frame.setBackgroundResource(DrawableIds.cS);
		
		// If the bitmap is not cached yet, a placeholder is shown until onBitmapLoaded replaces
		// it.
		Bitmap bitmap = ImageLoader.loadImageAsync(officer.portraitId, ImageCategory.officer,this);
		if (bitmap != null){
			this.portraitView.setImageBitmap(bitmap);
		}else{
			this.portraitView.setImageBitmap(ImageLoader.loadResource(DrawableIds.bM));
		}
		this.nameLabel.setText(officer.name);
		this.tagLabel.setText(officer.hasRecord == 1 ? getContext().getString(StringIds.bq) : "");
		this.levelLabel.setText(String.format(getContext().getString(StringIds.iF),Integer.valueOf(officer.level))); 
		this.troopCount = officer.addedPoints + officer.skillPoints + (officer.basePoints + officer.itemPoints);
		
		int resource = 0;
		// Rank selects the class icon, and any rank outside 1 to 5 falls back to the rank 1 icon.
		switch(officer.rank){
        case 1:
        	resource = DrawableIds.cD;
            break;
        case 2:
        	resource = DrawableIds.cE;
            break;
        case 3:
        	resource = DrawableIds.cF;
            break;
        case 4:
        	resource = DrawableIds.cG;
            break;
        case 5:
        	resource = DrawableIds.cH;
            break;
        default:
        	resource = DrawableIds.cD;
            break;
		}
		
		this.classIcon.setImageResource(resource);
		this.classIcon.bringToFront();
		// The bonus percent comes from the officer's record only when hasRecord is 1 and a record
		// object exists; otherwise it is zero.
		if((officer.hasRecord == 1) && (officer.record!= null)){
			this.bonusPower = officer.record.bonusPercent;
		}else{
			this.bonusPower = 0;
		}
		this.refreshCost();
		this.refreshPower();
		
		// Reset is offered only in modes 1, 4 and 5, because modes 2 and 3 need an officer to
		// send.
		if ((this.mode5 == 1)||(this.mode5 == 4)||(this.mode5 == 5)){
			cancelButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onOfficerSelected(TargetInfo target) {
		this.marshal = target;
		if (target != null) {
			final TargetInfo loading = target;
			Bitmap bitmap = ImageLoader.loadImageAsync(String.valueOf(target.targetType), ImageCategory.cimelia, new BitmapCallback() {
				@Override
				public void onBitmapLoaded(Bitmap loaded) {
					// The async image is applied only if the same marshal is still selected, so a
					// late load never overwrites a newer choice.
					if (marshal == loading) {
						marshalImage.setImageBitmap(loaded);
						marshalImage.setVisibility(View.VISIBLE);
					}
				}
			});
			if (bitmap != null) {
				this.marshalImage.setImageBitmap(bitmap);
				this.marshalImage.setVisibility(View.VISIBLE);
			}
			this.marshalName.setVisibility(View.VISIBLE);
			this.marshalName.setText(target.targetName);
			this.marshalDesc.setText(target.targetDesc);
			this.emptyLabel.setVisibility(View.GONE);
			this.marshalPanel.setVisibility(View.VISIBLE);
			this.extraTroops = target.posX;
			this.marshalId = target.targetId;
		} else {
			this.marshalImage.setVisibility(View.INVISIBLE);
			this.emptyLabel.setVisibility(View.VISIBLE);
			this.marshalPanel.setVisibility(View.GONE);
			this.extraTroops = 0;
			this.marshalId = -1;
		}
		this.request.levelC = marshalId;
		this.refreshPower();
		this.refreshCost();
		this.refreshRemaining();
	}
	
	@Override
	public final View createFooter() {
		ViewGroup mainView = (ViewGroup)View.inflate(getContext(),
				LayoutIds2.ce, null);
		mainView.setVisibility(View.VISIBLE);
		confirmButton = (Button) mainView.findViewById(ViewIds.iI);
		sendButton = (Button) mainView.findViewById(ViewIds.iK);
		assistView = mainView.findViewById(ViewIds.iH);
		cancelButton = (Button) mainView.findViewById(ViewIds.iJ);
		// Hidden until an officer is picked; ResetListener hides it again.
		cancelButton.setVisibility(View.GONE);
		return mainView;
		
	}
	@Override
	protected final View createLeftView() {
		View mainView = View.inflate(getContext(), LayoutIds2.cu, null);
		nameLabel = (TextView) mainView.findViewById(ViewIds.FM);
		portraitView = (ImageView) mainView.findViewById(ViewIds.mz);
		levelLabel = (TextView) mainView.findViewById(ViewIds.DV);
		tagLabel = (TextView) mainView.findViewById(ViewIds.Ed);
		classIcon = (ImageView) mainView.findViewById(ViewIds.mA);
		costLabel = (TextView) mainView.findViewById(ViewIds.FO);
		remainingLabel = (TextView) mainView.findViewById(ViewIds.Gf);
		timeLabel = (TextView) mainView.findViewById(ViewIds.Gb);
		frameView = mainView.findViewById(ViewIds.oF);
		frame = (FrameLayout) mainView.findViewById(ViewIds.oH);
		return mainView;
	}

	@Override
	protected final View createRightView() {
		View view = View.inflate(getContext(), LayoutIds2.cv, null);
		powerLabel = (GradientTextView) view.findViewById(ViewIds.EG);
		((Button) view.findViewById(ViewIds.dj)).setOnClickListener(new OpenEstimateListener(this));
		marshalImage = (ImageView)view.findViewById(ViewIds.mo);
		marshalName = (TextView)view.findViewById(ViewIds.Fh);
		marshalDesc = (TextView)view.findViewById(ViewIds.Ff);
		marshalPanel = view.findViewById(ViewIds.qb);
		emptyLabel = (TextView)view.findViewById(ViewIds.Ex);
		((Button) view.findViewById(ViewIds.db)).setOnClickListener(new OpenDetailListener(this));
		slotContainer = (LinearLayout)view.findViewById(ViewIds.pZ);
		return view;
	}
	
	
	/**
	 * Turns the panel state into the 19003 request: march types 1, 4, 5, 2 and 3 map to request
	 * modes 3, 4, 2, 0 and 1. Each id in selectedIds must be a key in slotSparse, because its
	 * slot's slider value is read.
	 */
	protected final void fillRequest(){
		if((this.mode5 == 1) || (this.mode5 == 4) || (this.mode5 == 5)){
			// In modes 1, 4 and 5 a march without an officer is sent with stamp -1.
			if(!this.hasOfficer) {
				this.request.stamp = -1L;
			}
			if (this.mode5 == 1){
				this.request.mode = 3;
			}else if(this.mode5 == 4){
				this.request.mode = 4;
			}else if(this.mode5 == 5){
				this.request.mode = 2;
			}
		}else{
			if(mode5 == 2){
				this.request.mode = 0;
			}else if (this.mode5 == 3){
				this.request.mode = 1;
			}
		}
		
		this.request.seed    = -1L;
		this.request.flagA   = 0;
		this.request.flagB   = 0;
		this.request.camp    = 0;
		this.request.kind    = 0;
		this.request.count   = 0;
		int length;
		// The count is narrowed to a byte, and each troop id is narrowed the same way into
		// payload.
		this.request.flagC   = (byte)(length = this.selectedIds.size());
		this.request.payload = new byte[length];
		this.request.slots   = new int[length];
		int troopId;
		TroopSlot slot;
		for(int i = 0;i < length;i++){
			troopId = ((Integer)this.selectedIds.get(i)).intValue();
			slot    = (TroopSlot)slotSparse.get(troopId);
			this.request.payload[i] = (byte)troopId;
			this.request.slots[i]   = slot.slider.getValue();
		}
		
		this.request.gold  = troopsA;
		this.request.food  = troopsB;
		this.request.iron  = troopsC;
		this.request.oil   = troopsD;
		this.request.fame  = troopsE;
		// bonusA goes to levelB and bonusB goes to levelA.
		this.request.levelB = bonusA;
		this.request.levelA = bonusB;
        if (this.marshal == null){
        	this.marshalId = -1;
        }
        this.request.levelC = marshalId;
	}  
	
	/**
	 * The assist view appears only in mode 5; 0 and 8 are View.VISIBLE and View.GONE.
	 */
	public final void updateAssistVisibility(){
		
		if (5 == this.mode5) {
			this.assistView.setVisibility(0);
		} else {
			this.assistView.setVisibility(8);
		}
	}
	
	/**
	 * Remaining is budget minus the rounded-up marshal-adjusted cost minus all five troop amounts.
	 * Budget 500 with cost 170 and troops 100 and 50 leaves 180; a negative result disables both
	 * confirm and send.
	 */
	public final void refreshRemaining(){
		double cost = baseCost;
		if (this.marshal != null) {
			double reduce = 1.0D - this.marshal.posY / 100.0D;
			cost *= reduce;
		}

		this.remaining = ((int) this.budget - ceilToInt(cost) - (this.troopsA + this.troopsB + this.troopsC + this.troopsD + this.troopsE));
		costBuilder.delete(0,costBuilder.length());
		costBuilder.append(remaining);
		remainingLabel.setText(costBuilder);
		
		if(this.remaining >= 0){
			if (this.remaining >= 0){
				this.confirmButton.setEnabled(true);
			} else{
				this.confirmButton.setEnabled(false);
			}
			
			if ((mode5 == 1) || (this.mode5 == 4) || (this.mode5 == 5)){
				sendButton.setEnabled(true);
			}else if ((this.mode5 == 2) || (this.mode5 == 3)){
				// In modes 2 and 3 send is enabled here only once an officer is chosen.
				if(hasOfficer){
					sendButton.setEnabled(true);
				}
			}
		}else{
			confirmButton.setEnabled(false);
			sendButton.setEnabled(false);
		}
		
		
	}
	
	@Override
	public final void onResume() {
		
	}
	
	@Override
	public final void onHide() {
		
	}
	/**
	 * Troop type ids chosen for the march, read by fillRequest.
	 */
	protected final ArrayList selectedIds;
}
