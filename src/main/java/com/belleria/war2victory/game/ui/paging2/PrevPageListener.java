/*
 * Requests the page before the current one, never going below 1. It uses the same request and
 * overlay path as NextPageListener.
 */
package com.belleria.war2victory.game.ui.paging2;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.game.SetStatePacket;

final class PrevPageListener
    implements android.view.View.OnClickListener
{

    final PagingDialog owner;

    PrevPageListener(PagingDialog pagingdialog)
    {
        owner = pagingdialog;
    }

    @Override
    public final void onClick(View view)
    {
        int i = owner.pages.getPageIndex() - 1;
        SetStatePacket setStatePacket = owner.pages;
        int j;
        // From page 1, i is 0 and is raised back to 1, so the request repeats the first page.
        if (i <= 0)
        {
            j = 1;
        } else
        {
            j = i;
        }
        setStatePacket.setPageSize(j);
        GameActivity.instance.showLoadingOverlay();
        NetworkManager.getInstance().sendByIdsFlagged(false, owner, new int[] {
            24012
        });
    }
}
