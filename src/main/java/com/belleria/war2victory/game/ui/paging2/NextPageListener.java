/*
 * Requests the page after the current one, never going past the last page. It shows the loading
 * overlay until PagingDialog.onResult handles the reply.
 */
package com.belleria.war2victory.game.ui.paging2;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.game.SetStatePacket;

final class NextPageListener
    implements android.view.View.OnClickListener
{

    final PagingDialog owner;

    NextPageListener(PagingDialog pagingdialog)
    {
        owner = pagingdialog;
    }

    @Override
    public final void onClick(View view)
    {
        int i = owner.pages.getPageIndex() + 1;
        SetStatePacket setStatePacket = owner.pages;
        int j;
        // On page 5 of 5, i is 6 and is clamped back to 5, so the request repeats the last page.
        if (i > owner.pages.getTotal())
        {
            j = owner.pages.getTotal();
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
