package com.belleria.war2victory.game.ui.officer2;

import com.belleria.war2victory.net.protocol.city.OfficerInfo;

import java.util.Comparator;

final class TroopComparator implements Comparator {
	TroopComparator() {
	}

	@Override
	public final int compare(Object obj, Object obj1) {
		OfficerInfo officerinfo = (OfficerInfo) obj;
		OfficerInfo officerinfo1 = (OfficerInfo) obj1;
		// Kind 1 goes ahead of any other kind, and among the rest a higher rank goes first. Zero
		// is returned for two kind-1 units or two other units of equal rank.
		if ((officerinfo.kind == 1) != (officerinfo1.kind == 1)) {
			return officerinfo.kind == 1 ? -1 : 1;
		}
		if (officerinfo.kind == 1) {
			return 0;
		}
		return officerinfo.rank < officerinfo1.rank ? 1 : (officerinfo.rank > officerinfo1.rank ? -1 : 0);
	}
}
