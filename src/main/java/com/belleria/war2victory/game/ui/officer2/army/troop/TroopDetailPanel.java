/*
 * Shows one officer's troop details in a two-pane tab: the left pane holds name, rank icon,
 * portrait, level and ship name, and the right pane holds stat lines and up to 11 item slots.
 * createRightView finds the stat views and builds the slot rows, then refreshStats and
 * refreshSlots draw from the unit taken from the cached 11002 record. Slot and summary buttons
 * send 11023, 11024 or 11044 requests; on a successful 11023 or 11024 reply, onResult reloads
 * 11027 and 11002 and then calls refresh to re-read the unit and redraw.
 */
package com.belleria.war2victory.game.ui.officer2.army.troop;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.popup.TwinPanelTab;
import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;
import com.belleria.war2victory.net.protocol.city.RewardItem;
import com.belleria.war2victory.util.DialogHelper;

import java.util.ArrayList;

public final class TroopDetailPanel extends TwinPanelTab implements ProtocolCallback, BitmapCallback {

	/**
	 * One TroopRow per slot in slot order, built in createRightView and indexed by slot number in
	 * refreshSlots.
	 */
	private ArrayList rows;
	private ImageView portrait;
	private TextView totalText;
	private TextView lossText;
	private TextView remainText;
	private TextView woundText;
	private TextView rescueText;
	private TextView returnText;
	private TextView dataText;
	private TextView captiveText;
	private TextView attackText;
	private TextView defenseText;
	private Button assignButton;
	LinearLayout rootLayout;
	private Bitmap bitmap;
	/**
	 * Set from the constructor flag; it decides whether the summary button exists and whether slot
	 * add and remove buttons are visible.
	 */
	private final boolean hasAssignButton;
	final Context context26;
	/**
	 * Record read once in the constructor; createLeftView draws from its general, while refresh
	 * takes unit from a fresh createRequest(11002) call.
	 */
	private final OfficerRecord playerData;
	OfficerInfo unit;
	/**
	 * Position passed in by the owning dialog, used only as the index into ResourceIds.shipIds.
	 */
	private int position2;

	/**
	 * Eleven rows of 19 view ids each; row i goes to the TroopRow for slot i, which takes its
	 * views by index 0 to 18.
	 */
	private static final int[][] rowIds = {
		{ ViewIds.ke, ViewIds.jT, ViewIds.wI, ViewIds.jI, ViewIds.uX, ViewIds.wx, ViewIds.tU, ViewIds.uB, ViewIds.wb,
			ViewIds.vj, ViewIds.vF, ViewIds.xe, ViewIds.uf, ViewIds.uM, ViewIds.wm, ViewIds.vu, ViewIds.vQ,
			ViewIds.uq, ViewIds.wT },
		{ ViewIds.kh, ViewIds.jW, ViewIds.wL, ViewIds.jL, ViewIds.va, ViewIds.wA, ViewIds.tX, ViewIds.uE, ViewIds.we,
			ViewIds.vm, ViewIds.vI, ViewIds.xh, ViewIds.ui, ViewIds.uP, ViewIds.wp, ViewIds.vx, ViewIds.vT,
			ViewIds.ut, ViewIds.wW },
		{ ViewIds.ki, ViewIds.jX, ViewIds.wM, ViewIds.jM, ViewIds.vb, ViewIds.wB, ViewIds.tY, ViewIds.uF, ViewIds.wf,
			ViewIds.vn, ViewIds.vJ, ViewIds.xi, ViewIds.uj, ViewIds.uQ, ViewIds.wq, ViewIds.vy, ViewIds.vU,
			ViewIds.uu, ViewIds.wX },
		{ ViewIds.kj, ViewIds.jY, ViewIds.wN, ViewIds.jN, ViewIds.vc, ViewIds.wC, ViewIds.tZ, ViewIds.uG, ViewIds.wg,
			ViewIds.vo, ViewIds.vK, ViewIds.xj, ViewIds.uk, ViewIds.uR, ViewIds.wr, ViewIds.vz, ViewIds.vV,
			ViewIds.uv, ViewIds.wY },
		{ ViewIds.kk, ViewIds.jZ, ViewIds.wO, ViewIds.jO, ViewIds.vd, ViewIds.wD, ViewIds.ua, ViewIds.uH, ViewIds.wh,
			ViewIds.vp, ViewIds.vL, ViewIds.xk, ViewIds.ul, ViewIds.uS, ViewIds.ws, ViewIds.vA, ViewIds.vW,
			ViewIds.uw, ViewIds.wZ },
		{ ViewIds.kl, ViewIds.ka, ViewIds.wP, ViewIds.jP, ViewIds.ve, ViewIds.wE, ViewIds.ub, ViewIds.uI, ViewIds.wi,
			ViewIds.vq, ViewIds.vM, ViewIds.xl, ViewIds.um, ViewIds.uT, ViewIds.wt, ViewIds.vB, ViewIds.vX,
			ViewIds.ux, ViewIds.xa },
		{ ViewIds.km, ViewIds.kb, ViewIds.wQ, ViewIds.jQ, ViewIds.vf, ViewIds.wF, ViewIds.uc, ViewIds.uJ, ViewIds.wj,
			ViewIds.vr, ViewIds.vN, ViewIds.xm, ViewIds.un, ViewIds.uU, ViewIds.wu, ViewIds.vC, ViewIds.vY,
			ViewIds.uy, ViewIds.xb },
		{ ViewIds.kn, ViewIds.kc, ViewIds.wR, ViewIds.jR, ViewIds.vg, ViewIds.wG, ViewIds.ud, ViewIds.uK, ViewIds.wk,
			ViewIds.vs, ViewIds.vO, ViewIds.xn, ViewIds.uo, ViewIds.uV, ViewIds.wv, ViewIds.vD, ViewIds.vZ,
			ViewIds.uz, ViewIds.xc },
		{ ViewIds.ko, ViewIds.kd, ViewIds.wS, ViewIds.jS, ViewIds.vh, ViewIds.wH, ViewIds.ue, ViewIds.uL, ViewIds.wl,
			ViewIds.vt, ViewIds.vP, ViewIds.xo, ViewIds.up, ViewIds.uW, ViewIds.ww, ViewIds.vE, ViewIds.wa,
			ViewIds.uA, ViewIds.xd },
		{ ViewIds.kf, ViewIds.jU, ViewIds.wJ, ViewIds.jJ, ViewIds.uY, ViewIds.wy, ViewIds.tV, ViewIds.uC, ViewIds.wc,
			ViewIds.vk, ViewIds.vG, ViewIds.xf, ViewIds.ug, ViewIds.uN, ViewIds.wn, ViewIds.vv, ViewIds.vR,
			ViewIds.ur, ViewIds.wU },
		{ ViewIds.kg, ViewIds.jV, ViewIds.wK, ViewIds.jK, ViewIds.uZ, ViewIds.wz, ViewIds.tW, ViewIds.uD, ViewIds.wd,
			ViewIds.vl, ViewIds.vH, ViewIds.xg, ViewIds.uh, ViewIds.uO, ViewIds.wo, ViewIds.vw, ViewIds.vS,
			ViewIds.us, ViewIds.wV }

	};

	public TroopDetailPanel(Context context1, boolean flag, int i) {
		super(context1, StringIds.fA);
		hasAssignButton = flag;
		this.context26 = context1;
		// unit starts as this record's general and is replaced on each refresh.
		playerData = (OfficerRecord) NetworkManager.getInstance().createRequest(11002);
		unit = playerData.general;
		position2 = i;
	}

	private void refreshStats() {
		// Format for each bonus line below; it receives the bonus as its only argument.
		String statFormat = context26.getString(StringIds.oX);

		// Each main line shows the total with the bonus taken out, e.g. troopTotal 120 with
		// troopBonus 20 shows 100, and lossText then shows the format applied to 20.
		totalText.setText(Integer.toString(unit.troopTotal - unit.troopBonus));
		remainText.setText(Integer.toString(unit.remainTotal - unit.remainBonus));
		attackText.setText(Integer.toString(unit.attackTotal - unit.attackBonus));
		rescueText.setText(Integer.toString(unit.rescueTotal - unit.rescueBonus));
		dataText.setText(Integer.toString(unit.dataTotal - unit.dataBonus));

		// A bonus of zero or below hides its line (8 is View.GONE, 0 is View.VISIBLE), so
		// troopTotal 120 with troopBonus -5 shows 125 and no loss line.
		if (unit.troopBonus <= 0)
			lossText.setVisibility(8);
		else {
			lossText.setText(String.format(statFormat, new Object[] { Short.valueOf(unit.troopBonus) }));
			lossText.setVisibility(0);
		}

		if (unit.remainBonus <= 0)
			woundText.setVisibility(8);
		else {
			woundText.setText(String.format(statFormat, new Object[] { Short.valueOf(unit.remainBonus) }));
			woundText.setVisibility(0);
		}

		if (unit.rescueBonus <= 0)
			returnText.setVisibility(8);
		else {
			returnText.setText(String.format(statFormat, new Object[] { Short.valueOf(unit.rescueBonus) }));
			returnText.setVisibility(0);
		}

		if (unit.dataBonus <= 0)
			captiveText.setVisibility(8);
		else {
			captiveText.setText(String.format(statFormat, new Object[] { Short.valueOf(unit.dataBonus) }));
			captiveText.setVisibility(0);
		}

		// attackBonus is shown on defenseText; no other line in this method shows it.
		if (unit.attackBonus <= 0)
			defenseText.setVisibility(8);
		else {
			defenseText.setText(String.format(statFormat, new Object[] { Short.valueOf(unit.attackBonus) }));
			defenseText.setVisibility(0);
		}
	}

	/**
	 * Kind 1 has 11 slots and every other kind has 9. Slot j shows the first item whose index field
	 * equals j, so items with a slot outside that range are not shown. rows must already be built
	 * by createRightView.
	 */
	private void refreshSlots() {
		// Records whether the unit is kind 1, which sets the slot count here and decides whether
		// rows 9 and 10 are hidden at the end.
		boolean flag;
		if (unit.kind == 1)
			flag = true;
		else
			flag = false;
		int slotCount;
		if (flag)
			slotCount = 11;
		else
			slotCount = 9;

		for (int j = 0; j < slotCount; j++) {
			// Look up the item placed in slot j, if any
			RewardItem rewardItem1 = null;
			for (int rewardIdx = 0; rewardIdx < unit.entries.size(); rewardIdx++)
				if (((RewardItem) unit.entries.get(rewardIdx)).index == j) {
					rewardItem1 = (RewardItem) unit.entries.get(rewardIdx);
					break;
				}

			// rows must hold at least slotCount rows; createRightView always builds 11.
			TroopRow troopRow = (TroopRow) rows.get(j);
			if (rewardItem1 != null) {
				// Empty and filled layouts are switched as a pair so only one of them shows for
				// the slot.
				troopRow.emptyLayout.setVisibility(8);
				troopRow.filledLayout.setVisibility(0);
				ImageLoader.showImage(rewardItem1.label, ImageCategory.cimelia, troopRow.icon);
				troopRow.nameText.setText(rewardItem1.name);
				byte rarity = rewardItem1.rarity;
				// Rarity picks the name colour in bands, e.g. rarity 8 gets ColorIds.d, while 0 to
				// 3 or anything above 10 falls through to ColorIds.f.
				if (rarity >= 4 && rarity <= 6)
					troopRow.nameText.setTextColor(troopRow.panel.context26.getResources().getColor(ColorIds.b));
				else if (rarity >= 7 && rarity <= 8)
					troopRow.nameText.setTextColor(troopRow.panel.context26.getResources().getColor(ColorIds.d));
				else if (rarity >= 9 && rarity <= 10)
					troopRow.nameText.setTextColor(troopRow.panel.context26.getResources().getColor(ColorIds.m));
				else
					troopRow.nameText.setTextColor(troopRow.panel.context26.getResources().getColor(ColorIds.f));

				// Each of the five values shows its line only when above zero and its text is set
				// only then, so a hidden line keeps text from an earlier refresh.
				String countFormat = troopRow.panel.context26.getString(StringIds.iE);
				troopRow.layout1.setVisibility(rewardItem1.firstValue <= 0 ? 8 : 0);
				if (rewardItem1.firstValue > 0) {
					troopRow.value1Text.setText(String.format(countFormat, Integer.valueOf(rewardItem1.firstValue)));
				}
				troopRow.layout2.setVisibility(rewardItem1.secondValue <= 0 ? 8 : 0);
				if (rewardItem1.secondValue > 0) {
					troopRow.value2Text.setText(String.format(countFormat, Integer.valueOf(rewardItem1.secondValue)));
				}
				troopRow.layout3.setVisibility(rewardItem1.thirdValue <= 0 ? 8 : 0);
				if (rewardItem1.thirdValue > 0) {
					troopRow.value3Text.setText(String.format(countFormat, Integer.valueOf(rewardItem1.thirdValue)));
				}
				troopRow.layout4.setVisibility(rewardItem1.fourthValue <= 0 ? 8 : 0);
				if (rewardItem1.fourthValue > 0) {
					troopRow.value4Text.setText(String.format(countFormat, Integer.valueOf(rewardItem1.fourthValue)));
				}
				troopRow.layout5.setVisibility(rewardItem1.fifthValue <= 0 ? 8 : 0);
				if (rewardItem1.fifthValue > 0) {
					troopRow.value5Text.setText(String.format(countFormat, Integer.valueOf(rewardItem1.fifthValue)));
				}

				// note must not be null. Newlines become <br /> because Html.fromHtml does
				// not keep them. The replacement is written back into the item, so later refreshes
				// find no newline to replace.
				if (rewardItem1.note.equals("")) {
					troopRow.descriptionText.setVisibility(8);
				} else {
					troopRow.descriptionText.setVisibility(0);
					rewardItem1.note = rewardItem1.note.replace("\n", "<br />");
					troopRow.descriptionText.setText(Html.fromHtml(rewardItem1.note));
				}

				// The listener is replaced on every refresh so it carries the id of the item now
				// in the slot.
				long id = rewardItem1.itemId;
				troopRow.expelButton.setOnClickListener(new ExpelClick(troopRow, id));
				// Without the assign flag the slot is read-only and its remove button is gone.
				troopRow.expelButton.setVisibility(troopRow.panel.hasAssignButton ? 0 : 8);

			} else {
				troopRow.emptyLayout.setVisibility(0);
				troopRow.filledLayout.setVisibility(8);
				// Empty slots get a DismissClick that sends the row index, so the 11044 request
				// names the slot by its position.
				troopRow.addButton.setOnClickListener(new DismissClick(troopRow));
				troopRow.addButton.setVisibility(troopRow.panel.hasAssignButton ? 0 : 8);
			}

		}

		// Rows 9 and 10 are only used when the officer's kind is 1
		if (!flag) {
			((TroopRow) rows.get(9)).hide();
			((TroopRow) rows.get(10)).hide();
		}

	}

	@Override
	public final View createSummaryView() {
		// Only with the flag is the summary view inflated and assignButton set; otherwise
		// assignButton stays null, which is why refresh checks hasAssignButton before touching it.
		if (hasAssignButton) {
			View summaryView = View.inflate(context26, LayoutIds2.eX, null);
			assignButton = (Button) summaryView.findViewById(ViewIds.jH);
			assignButton.setOnClickListener(new ReinforceClick(this));
			// The button shows only when the unit holds at least one item.
			if (unit.entries.size() > 0)
				assignButton.setVisibility(0);
			else
				assignButton.setVisibility(8);
			return summaryView;
		} else {
			return null;
		}
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap1) {
		if (portrait.isShown()) {
			bitmap = bitmap1;
			portrait.setImageBitmap(bitmap);
		}
	}

	@Override
	public final void onResult(ProtocolRequest request) {
		switch (request.protocolId) {
		case 11023:
			// stateCode 1 counts as success: 11027 and 11002 are requested again with this panel
			// as callback, and the overlay stays up until the 11002 reply. stateCode 0 hides the
			// overlay and shows the StringIds.lA message; any other code changes nothing here.
			if (request.stateCode == 1) {
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 11027, 11002 });
			} else {
				if (request.stateCode == 0) {
					GameActivity.instance.hideLoadingOverlay();
					DialogHelper.showDialogForResId(StringIds.lA, null);
				}
			}
			break;

		case 11024:
			// Same handling as 11023, for the request sent by ReinforceClick.
			if (request.stateCode == 1) {
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 11027, 11002 });
			} else if (request.stateCode == 0) {
				GameActivity.instance.hideLoadingOverlay();
				DialogHelper.showDialogForResId(StringIds.lA, null);
			}
			break;
			
		case 11002:
			GameActivity.instance.hideLoadingOverlay();
			// The 11002 reply is the last step of either chain, and refresh then re-reads the unit
			// from it.
			refresh();
			break;

		default:
			break;
		}
	}

	@Override
	public final void refresh() {
		// Needs createRightView to have run, since refreshSlots and refreshStats write into its
		// views and rows.
		unit = ((OfficerRecord) NetworkManager.getInstance().createRequest(11002)).general;
		refreshSlots();
		refreshStats();
		if (hasAssignButton) {
			if (unit.entries != null && unit.entries.size() > 0)
				assignButton.setVisibility(View.VISIBLE);
			else
				assignButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected final View createLeftView() {
		View leftView = View.inflate(context, LayoutIds2.fc, null);
		TextView name = (TextView) leftView.findViewById(ViewIds.DZ);
		ImageView air = (ImageView) leftView.findViewById(ViewIds.ol);
		ImageView portraitView = (ImageView) leftView.findViewById(ViewIds.ok);
		TextView level = (TextView) leftView.findViewById(ViewIds.DV);
		TextView shipName = (TextView) leftView.findViewById(ViewIds.Ed);

		OfficerInfo info = playerData.general;
		name.setText(info.name);
		// rank is 1-based: rank 1 uses airIds[0], and rank 0 would index out of range.
		air.setImageResource(ResourceIds.airIds[info.rank - 1]);
		ImageLoader.showImage(info.portraitId, ImageCategory.officer, portraitView);
		// The level line is the StringIds.ps text followed directly by the level number.
		level.setText(this.context26.getString(StringIds.ps) + info.level);
		// position2 must be a valid index into ResourceIds.shipIds.
		shipName.setText(ResourceIds.shipIds[this.position2]);

		return leftView;
	}

	@Override
	protected final View createRightView() {
		// All ten stat views are found before refreshStats runs, since it writes into each of
		// them.
		this.rootLayout = ((LinearLayout) View.inflate(context26, LayoutIds2.eY, null));
		defenseText = rootLayout.findViewById(ViewIds.xt);
		totalText = rootLayout.findViewById(ViewIds.tA);
		lossText = rootLayout.findViewById(ViewIds.tB);
		remainText = rootLayout.findViewById(ViewIds.tM);
		woundText = rootLayout.findViewById(ViewIds.tN);
		rescueText = rootLayout.findViewById(ViewIds.xw);
		returnText = rootLayout.findViewById(ViewIds.xx);
		dataText = rootLayout.findViewById(ViewIds.xB);
		captiveText = rootLayout.findViewById(ViewIds.xC);
		attackText = rootLayout.findViewById(ViewIds.xs);
		refreshStats();

		// Exactly 11 rows are built, matching rowIds, whatever the unit's kind; refreshSlots hides
		// the last two for kinds other than 1.
		rows = new ArrayList(rowIds.length);
		for (int i = 0; i < 11; i++) {
			// TroopRow looks its views up through rootLayout, so rootLayout must be assigned
			// before this loop.
			TroopRow row = new TroopRow(this, i, rowIds[i]);
			rows.add(row);
		}
		refreshSlots();
		return rootLayout;
	}

}
