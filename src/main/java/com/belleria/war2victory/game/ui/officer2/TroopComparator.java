package com.belleria.war2victory.game.ui.officer2;

import com.belleria.war2victory.net.protocol.city.OfficerInfo;

import java.util.Comparator;

final class TroopComparator implements Comparator {
	TroopComparator() {
	}

	@Override
	public final int compare(Object first, Object second) {
		OfficerInfo left = (OfficerInfo) first;
		OfficerInfo right = (OfficerInfo) second;
		// Kind 1 goes ahead of any other kind, and among the rest a higher rank goes first. Zero
		// is returned for two kind-1 units or two other units of equal rank.
		if ((left.kind == 1) != (right.kind == 1)) {
			return left.kind == 1 ? -1 : 1;
		}
		if (left.kind == 1) {
			return 0;
		}
		return left.rank < right.rank ? 1 : (left.rank > right.rank ? -1 : 0);
	}
}
