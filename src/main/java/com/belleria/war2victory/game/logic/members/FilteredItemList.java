/*
 * Supplies the members of the 7004 ranking whose status has bit 0 set, kept in one reused list.
 * The list is built in the constructor. getItems rebuilds it only while the last load found no
 * members list, so once loaded it is returned unchanged.
 */
package com.belleria.war2victory.game.logic.members;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.social.MemberEntry;
import com.belleria.war2victory.net.protocol.social.RankingResponse;

import java.util.ArrayList;
import java.util.List;

public final class FilteredItemList implements ItemSource {
	private List items;
	private boolean loaded;

	public FilteredItemList() {
		reload();
	}

	// Keeps the ranking members whose status has the lowest bit set.
	private void reload() {
		final RankingResponse ranking = (RankingResponse) NetworkManager.getInstance()
				.createRequest(7004);
		if (items == null) {
			items = new ArrayList(10);
		} else {
			items.clear();
		}
		// A null members list leaves items empty and loaded false, so the next getItems call tries
		// again.
		if (ranking.members != null) {
			this.loaded = true;
			for (final MemberEntry member : (ArrayList<MemberEntry>) ranking.members) {
				if ((member.status & 1) == 1) {
					items.add(member);
				}
			}
		} else {
			this.loaded = false;
		}
	}

	@Override
	public final List getItems() {
		if (this.items == null || !this.loaded) {
			this.reload();
		}
		return this.items;
	}
}
