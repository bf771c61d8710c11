/*
 * Builds the tabbed popup for an officer, choosing its tabs from a boolean flag and an int
 * position. It reads the cached 11002 record once at construction and uses its general's kind to
 * decide whether an event page is included. All tabs are added before the title, mode and content
 * view are set, so onCreateContentView runs with the full tab set.
 */
package com.belleria.war2victory.game.ui.officer2.army;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.officer.detail.EventPage;
import com.belleria.war2victory.game.ui.officer.detail.OfficerActionPanel;
import com.belleria.war2victory.game.ui.recruit.RecruitListDialog;
import com.belleria.war2victory.game.ui.treasure.TreasureDialog;
import com.belleria.war2victory.game.ui.officer2.army.troop.TroopDetailPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;

public final class ArmyTabDialog extends TabHostWindow {
	private OfficerRecord playerData;

	public ArmyTabDialog(Context context, PopupView popupview, boolean flag, int i) {
		super(context, popupview, (byte) 0);
		playerData = (OfficerRecord) NetworkManager.getInstance().createRequest(11002);
		// When flag is true, i is ignored and the same four tabs as case 7 are added, each panel
		// built with false as its boolean and position 0.
		if (flag) {
			addTab(new OfficerActionPanel(context, false, this, 0));
			addTab(new TreasureDialog(context, true));
			addTab(new RecruitListDialog(context, false, this));
			addTab(new TroopDetailPanel(context, false, 0));
		} else {
			// Positions 3 and 5 get only the action panel, and any position not listed adds no tab
			// at all.
			switch (i) {
			default:
				break;

			case 7:
				addTab(new OfficerActionPanel(context, false, this, 0));
				addTab(new TreasureDialog(context, true));
				addTab(new RecruitListDialog(context, false, this));
				addTab(new TroopDetailPanel(context, false, 0));
				break;

			case 0:
			case 1:
			case 2:
			case 4:
			case 6:
			case 8:
			case 9:
				// For these positions the panels get true as their boolean and receive i, which
				// TroopDetailPanel uses as its ship index.
				addTab(new OfficerActionPanel(context, true, this, i));
				addTab(new TreasureDialog(context, false));
				addTab(new RecruitListDialog(context, true, this));
				// The event page is inserted before the troop tab only for a kind 1 general, so
				// the troop tab's place shifts by one between kinds.
				if (playerData.general.kind == 1)
					addTab(new EventPage(GameActivity.instance));
				addTab(new TroopDetailPanel(context, true, i));
				break;

			case 3:
			case 5:
				addTab(new OfficerActionPanel(context, true, this, i));
				break;
			}
		}
		setTitleRes(StringIds.fl);
		setMode(10);
		onCreateContentView();
	}
}
