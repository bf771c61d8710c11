/*
 * Orders MemberRank objects for ItemSlotList.
 */
package com.belleria.war2victory.protocol.rank;

import java.util.Comparator;

final class LevelComparator implements Comparator {

    final ItemSlotList owner;

    LevelComparator(ItemSlotList itemslotlist) {
        owner = itemslotlist;
    }

    // descending by star, then descending by id
    @Override
    public final int compare(Object first, Object second) {
        MemberRank firstRank = (MemberRank) first;
        MemberRank secondRank = (MemberRank) second;
        // For stars 5 and 3 this gives 3 - 5 = -2, so the star-5 rank sorts first; equal stars
        // compare ids the same way.
        int result = secondRank.star - firstRank.star;
        return result == 0 ? secondRank.id - firstRank.id : result;
    }
}
