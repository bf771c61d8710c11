package com.belleria.war2victory.game.ui.officer2;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.EntryListReply;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ArmyUnitFilter {
	public ArmyUnitFilter() {
	}

	/**
	 * Types 2–5 each have their own icon; 1 and any other value fall back to the first icon.
	 */
	public static final int getIconRes(int i) {
		switch (i) {
		case 1:
		default:
			return DrawableIds.cD;

		case 2:
			return DrawableIds.cE;

		case 3:
			return DrawableIds.cF;

		case 4:
			return DrawableIds.cG;

		case 5:
			return DrawableIds.cH;
		}
	}

	/**
	 * Lists the troops to offer. It takes units of kind other than 1 from the cached 11027 entry
	 * list that are rank 5, state 0 and have lockState other than 1. It then adds every entry of
	 * the first list and drops any unit whose id appears in the second list. Server entries come
	 * first in the result, followed by the extra ones.
	 */
	public static final List getAvailableTroops(ArrayList arraylist, ArrayList arraylist1) {
		ArrayList arraylist2 = new ArrayList();
		List<OfficerInfo> ls1 = ((EntryListReply) NetworkManager.getInstance().createRequest(11027)).entries;
		for (int j = 0; j < ls1.size(); j++) {
			OfficerInfo officerinfo = ls1.get(j);
			if (officerinfo.rank == 5 && officerinfo.kind != 1 && officerinfo.state == 0 && officerinfo.lockState != 1)
				arraylist2.add(officerinfo);
		}

		// These extra entries skip the rank, state and lock checks; only the kind and exclusion
		// checks below apply to them. An id present in both sources is kept twice.
		arraylist2.addAll(arraylist);
		ArrayList arraylist3 = new ArrayList();
		for (int k = 0; k < arraylist2.size(); k++)
			if (((OfficerInfo) arraylist2.get(k)).kind != 1) {
				boolean flag = false;
				for (int l = 0; l < arraylist1.size(); l++)
					if (((OfficerInfo) arraylist2.get(k)).id == ((OfficerInfo) arraylist1.get(l)).id)
						flag = true;

				if (!flag)
					arraylist3.add(arraylist2.get(k));
			}

		return arraylist3;
	}

	public static final void sortTroops(ArrayList arraylist) {
		Collections.sort(arraylist, new TroopComparator());
	}

	/**
	 * Same as getAvailableTroops, but for kind 1 units and with no rank requirement.
	 */
	public static final List getAvailableOfficers(ArrayList arraylist, ArrayList arraylist1) {
		ArrayList arraylist2 = new ArrayList();
		List<OfficerInfo> ls1 = ((EntryListReply) NetworkManager.getInstance().createRequest(11027)).entries;
		for (int j = 0; j < ls1.size(); j++) {
			OfficerInfo officerinfo = ls1.get(j);
			if (officerinfo.kind == 1 && officerinfo.state == 0 && officerinfo.lockState != 1)
				arraylist2.add(officerinfo);
		}

		arraylist2.addAll(arraylist);
		ArrayList arraylist3 = new ArrayList();
		for (int k = 0; k < arraylist2.size(); k++)
			if (((OfficerInfo) arraylist2.get(k)).kind == 1) {
				boolean flag = false;
				for (int l = 0; l < arraylist1.size(); l++)
					if (((OfficerInfo) arraylist2.get(k)).id == ((OfficerInfo) arraylist1.get(l)).id)
						flag = true;

				if (!flag)
					arraylist3.add(arraylist2.get(k));
			}

		return arraylist3;
	}
}
