/*
 * Orders MemberEntry objects for RankingResponse. owner is stored, but compare uses only the two
 * scores.
 */
package com.belleria.war2victory.net.protocol.social;

import java.util.Comparator;

final class RankComparator implements Comparator
{
    final RankingResponse owner;
    
    // Sorts by score, highest first.
    @Override
    public final int compare(Object lhs, Object rhs)
    {
        MemberEntry first = (MemberEntry) lhs;
        MemberEntry second = (MemberEntry) rhs;
        // Compares the scores instead of subtracting them, so it returns only -1, 0 or 1. Example:
        // scores 90 and 40 give -1, so 90 sorts first.
        int result = first.score >= second.score ? ((int) (first.score != second.score ? -1 : 0)) : 1;
        return result;
    }
    
    RankComparator(RankingResponse ranking)
    {
        owner = ranking;
    }
}
