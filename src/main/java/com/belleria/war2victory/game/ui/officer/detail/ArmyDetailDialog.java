/*
 * Shows a two-panel window for spending an officer's free stat points. The left panel lists name,
 * rank icon, portrait, power, cost and remaining points; the right panel shows attack, defense and
 * speed with add buttons and a pending list. The Add*ClickListener classes change allocated,
 * remainingPoints and the stat labels through package-private fields, and SaveOrderClickListener
 * copies allocated into pendingOrder. onResume reuses the views and statViews that createRightView
 * stores, and resets the allocation from a fresh 11002 record. The dialog also observes the
 * TickScheduler countdown tick to prune finished pending entries.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;
import com.belleria.war2victory.net.protocol.city.OwnerEntry;
import com.belleria.war2victory.net.protocol.city.OwnerListReply;
import com.belleria.war2victory.game.protocol.message.PacketHandler;
import com.belleria.war2victory.game.protocol.message.ResourceMessage;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.building.AttributeListAdapter;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;

import java.util.Observable;
import java.util.Observer;

public final class ArmyDetailDialog extends TwinPanelWindow implements BitmapCallback, Observer
{
	/**
	 * Points added since the last reset, indexed 0 speed, 1 defense, 2 attack. Zeroed in
	 * createRightView and onResume.
	 */
	final int[] allocated;
	/**
	 * Shared 11042 reply whose entries back the pending list. update removes finished entries from
	 * it in place.
	 */
	private final OwnerListReply unitInfo;
	private final AttributeListAdapter pendingAdapter;
	final PopupView parentPanel;
	private OfficerRecord playerData;
	TextView hpText;
	TextView attackText;
	TextView defenseText;
	TextView speedText;
	/**
	 * Free points not yet spent. Loaded from armyData.remaining and lowered by one on each add
	 * tap.
	 */
	int remainingPoints;
	private ImageView armyIcon;
	private final int maxAttackPoints = 0;
	private final int maxDefensePoints = 1;
	private final int maxSpeedPoints = 2;
	Button confirmButton;
	ImageView addAttackButton;
	ImageView addDefenseButton;
	ImageView addSpeedButton;
	OfficerInfo armyData;
	/**
	 * Stat value without points already spent. An add listener displays this plus its allocated
	 * count.
	 */
	int attackBase;
	int defenseBase;
	int speedBase;
	private View rootView2;
	private StatViews statViews;
	private final Context context;
	private View pendingContainer;
	/**
	 * Set once the dialog registers for countdown ticks. onResume checks it so an earlier
	 * registration is not repeated.
	 */
	private TickScheduler heroCache;
	private ListView pendingListView;
	/**
	 * Built by SaveOrderClickListener and handed to a PacketHandler by submitOrder; it stays null
	 * until the first save.
	 */
	ResourceMessage pendingOrder;

	public ArmyDetailDialog(Context context, PopupView window)
	{
		super(context, window);
		allocated = new int[3];
		remainingPoints = 0;
		parentPanel = window;
		this.context = context;
		// These are assigned before onCreateContentView because the view builders below read playerData,
		// armyData, unitInfo and pendingAdapter.
		playerData = (OfficerRecord) NetworkManager.getInstance().createRequest(11002);
		armyData = playerData.general;
		unitInfo = (OwnerListReply) NetworkManager.getInstance().createRequest(11042);
		pendingAdapter = new AttributeListAdapter();
		setTabIndex(1003);
		setTitleRes(StringIds.dialogTitle);
		onCreateContentView();
	}

	@Override
	public final void onBitmapLoaded(Bitmap image)
	{
		armyIcon.setImageBitmap(image);
	}

	public final void submitOrder(PacketHandler handler)
	{
		handler.handle(pendingOrder);
	}

	@Override
	public final void onHide()
	{
	}

	/**
	 * Builds the button row: the detail button sends the 8007 request, the hero button starts the
	 * target action, and confirm saves the allocation.
	 */
	@Override
	public final View createFooter()
	{
		LinearLayout view = (LinearLayout) View.inflate(context, LayoutIds2.armyBodyLayout, null);
		Button button = (Button) view.findViewById(ViewIds.detailButton);
		button.setOnClickListener(new ConfirmClickListener(this));
		button = (Button) view.findViewById(ViewIds.heroButton);
		button.setOnClickListener(new ShowHeroClickListener(this));
		// The hero button is hidden when the officer's lockState is 1.
		button.setVisibility(armyData.lockState == 1 ? View.GONE : View.VISIBLE);
		confirmButton = (Button) view.findViewById(ViewIds.confirmButton);
		// Confirm starts disabled until an add listener enables it after a point is spent.
		confirmButton.setEnabled(false);
		confirmButton.setOnClickListener(new SaveOrderClickListener(this));
		return view;
	}

	@Override
	protected final View createLeftView()
	{
		View view = View.inflate(getContext(), LayoutIds2.summaryLayout, null);
		TextView text = (TextView) view.findViewById(ViewIds.nameText);
		ImageView icon = (ImageView) view.findViewById(ViewIds.typeIcon);
		ImageView portrait = (ImageView) view.findViewById(ViewIds.portraitIcon);
		TextView powerView = (TextView) view.findViewById(ViewIds.powerText);
		TextView costText = (TextView) view.findViewById(ViewIds.costText);
		hpText = (TextView) view.findViewById(ViewIds.countText);
		OfficerInfo info = playerData.general;
		text.setText(info.name);
		// rank is 1-based: 1 maps to airIds[0], and 0 would be out of bounds.
		icon.setImageResource(ResourceIds.airIds[info.rank - 1]);
		// A placeholder bitmap is set before ImageLoader.showImage is asked for the portrait by
		// portraitId.
		portrait.setImageBitmap(ImageLoader.loadResource(DrawableIds.placeholderIcon));
		hpText.setText("" + info.remaining);
		ImageLoader.showImage(info.portraitId, ImageCategory.officer, portrait);
		powerView.setText(context.getString(StringIds.powerLabel) + info.power);
		costText.setText("" + info.cost);
		return view;
	}

	@Override
	protected final View createRightView()
	{
		rootView2 = View.inflate(context, LayoutIds2.statsLayout, null);
		String format = context.getString(StringIds.bonusFormat);
		attackText = (TextView) rootView2.findViewById(ViewIds.attackValueText);
		defenseText = (TextView) rootView2.findViewById(ViewIds.defenseValueText);
		speedText = (TextView) rootView2.findViewById(ViewIds.speedValueText);
		// Spent points are subtracted out. For example, maxAttack 30 with attackSpent 5 shows 25,
		// and after two attack taps the listener shows 27.
		attackBase = armyData.maxAttack - armyData.attackSpent;
		defenseBase = armyData.maxDefense - armyData.defenseSpent;
		speedBase = armyData.maxSpeed - armyData.speedSpent;
		attackText.setText("" + attackBase);
		defenseText.setText("" + defenseBase);
		speedText.setText("" + speedBase);
		statViews = new StatViews(this);
		statViews.attackText = (TextView) rootView2.findViewById(ViewIds.attackBonusText);
		statViews.defenseText = (TextView) rootView2.findViewById(ViewIds.defenseBonusText);
		statViews.speedText = (TextView) rootView2.findViewById(ViewIds.speedBonusText);
		// Spent points show as a separate bonus label. With none spent the label is INVISIBLE,
		// which keeps its space in the layout.
		if (armyData.attackSpent <= 0)
		{
			statViews.attackText.setVisibility(View.INVISIBLE);
		}
		else
		{
			statViews.attackText.setText(String.format(format, armyData.attackSpent));
			statViews.attackText.setVisibility(View.VISIBLE);
			statViews.attackText.invalidate();
		}
		if (armyData.defenseSpent <= 0)
		{
			statViews.defenseText.setVisibility(View.INVISIBLE);
		}
		else
		{
			statViews.defenseText.setText(String.format(format, armyData.defenseSpent));
			statViews.defenseText.setVisibility(View.VISIBLE);
			statViews.defenseText.invalidate();
		}
		if (armyData.speedSpent <= 0)
		{
			statViews.speedText.setVisibility(View.INVISIBLE);
		}
		else
		{
			statViews.speedText.setText(String.format(format, armyData.speedSpent));
			statViews.speedText.setVisibility(View.VISIBLE);
			statViews.speedText.invalidate();
		}
		remainingPoints = armyData.remaining;
		addAttackButton = (ImageView) rootView2.findViewById(ViewIds.addAttackView);
		addDefenseButton = (ImageView) rootView2.findViewById(ViewIds.addDefenseView);
		addSpeedButton = (ImageView) rootView2.findViewById(ViewIds.addSpeedView);
		// Add buttons are enabled only while free points remain.
		if (remainingPoints <= 0)
		{
			addAttackButton.setEnabled(false);
			addDefenseButton.setEnabled(false);
			addSpeedButton.setEnabled(false);
		}
		else
		{
			addAttackButton.setEnabled(true);
			addDefenseButton.setEnabled(true);
			addSpeedButton.setEnabled(true);
		}
		// Each counter is cleared before its listener is attached, so a rebuilt panel starts with
		// nothing allocated.
		allocated[2] = 0;
		addAttackButton.setOnClickListener(new AddAttackClickListener(this));
		allocated[1] = 0;
		addDefenseButton.setOnClickListener(new AddDefenseClickListener(this));
		allocated[0] = 0;
		addSpeedButton.setOnClickListener(new AddSpeedClickListener(this));
		pendingContainer = rootView2.findViewById(ViewIds.pendingPanel);
		pendingListView = (ListView) pendingContainer.findViewById(ViewIds.pendingList);
		// The pending panel and the tick subscription are set up only when the 11042 reply has
		// entries; otherwise the panel is GONE.
		if (unitInfo.entries.size() > 0)
		{
			heroCache = TickScheduler.getInstance();
			heroCache.registerObserver(StateCodes.countdownTick, this);
			pendingContainer.setVisibility(View.VISIBLE);
			pendingListView.setAdapter(pendingAdapter);
			// Disabling the list makes its rows display-only.
			pendingListView.setEnabled(false);
		}
		else
		{
			rootView2.findViewById(ViewIds.pendingPanel).setVisibility(View.GONE);
		}
		return rootView2;
	}

	/**
	 * Refetches the shared 11002 record and redoes what createRightView set up, discarding any
	 * unsaved allocation.
	 */
	@Override
	public final void onResume()
	{
		playerData = (OfficerRecord) NetworkManager.getInstance().createRequest(11002);
		armyData = playerData.general;
		String format = context.getString(StringIds.bonusFormat);
		if (armyData.attackSpent <= 0)
		{
			statViews.attackText.setVisibility(View.INVISIBLE);
		}
		else
		{
			statViews.attackText.setText(String.format(format, armyData.attackSpent));
			statViews.attackText.setVisibility(View.VISIBLE);
			statViews.attackText.invalidate();
		}
		if (armyData.defenseSpent <= 0)
		{
			statViews.defenseText.setVisibility(View.INVISIBLE);
		}
		else
		{
			statViews.defenseText.setText(String.format(format, armyData.defenseSpent));
			statViews.defenseText.setVisibility(View.VISIBLE);
			statViews.defenseText.invalidate();
		}
		if (armyData.speedSpent <= 0)
		{
			statViews.speedText.setVisibility(View.INVISIBLE);
		}
		else
		{
			statViews.speedText.setText(String.format(format, armyData.speedSpent));
			statViews.speedText.setVisibility(View.VISIBLE);
			statViews.speedText.invalidate();
		}
		// The record is requested again; its general supplies the remaining points and the base
		// values below.
		OfficerRecord data = (OfficerRecord) NetworkManager.getInstance().createRequest(11002);
		armyData = data.general;
		if (unitInfo.entries.size() > 0)
		{
			// Registers only if createRightView did not, so an earlier registration is not
			// repeated.
			if (heroCache == null)
			{
				heroCache = TickScheduler.getInstance();
				heroCache.registerObserver(StateCodes.countdownTick, this);
			}
			pendingContainer.setVisibility(View.VISIBLE);
			pendingListView.setAdapter(pendingAdapter);
			pendingListView.setEnabled(false);
			((BaseAdapter) pendingListView.getAdapter()).notifyDataSetChanged();
		}
		else
		{
			rootView2.findViewById(ViewIds.pendingPanel).setVisibility(View.GONE);
		}
		hpText.setText("" + data.general.remaining);
		attackBase = armyData.maxAttack - armyData.attackSpent;
		defenseBase = armyData.maxDefense - armyData.defenseSpent;
		speedBase = armyData.maxSpeed - armyData.speedSpent;
		attackText.setText("" + attackBase);
		defenseText.setText("" + defenseBase);
		speedText.setText("" + speedBase);
		// Resetting the pool and the counters together keeps the shown values equal to base plus
		// allocation. The enabled state of confirm is left as it is.
		remainingPoints = data.general.remaining;
		allocated[0] = 0;
		allocated[1] = 0;
		allocated[2] = 0;
		if (remainingPoints <= 0)
		{
			addAttackButton.setEnabled(false);
			addDefenseButton.setEnabled(false);
			addSpeedButton.setEnabled(false);
		}
		else
		{
			addAttackButton.setEnabled(true);
			addDefenseButton.setEnabled(true);
			addSpeedButton.setEnabled(true);
		}
	}

	/**
	 * Runs on each countdown tick. While the pending list is shown, it drops entries whose amount
	 * is zero or less and refreshes the adapter.
	 */
	@Override
	public final void update(Observable observable, Object obj)
	{
		if (unitInfo.entries.size() > 0 && pendingListView.isShown())
		{
			for (int i = 0; i < unitInfo.entries.size(); i++)
			{
				if (((OwnerEntry) unitInfo.entries.get(i)).amount <= 0L)
				{
					// Decrementing i revisits the slot the next entry shifted into. With amounts
					// [5,0,0], index 1 is removed, rechecked and removed again, leaving [5].
					unitInfo.entries.remove(i);
					i--;
				}
			}
			pendingAdapter.notifyDataSetChanged();
		}
	}
}
