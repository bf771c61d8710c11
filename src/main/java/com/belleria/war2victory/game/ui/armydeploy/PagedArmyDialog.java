/*
 * Tab page that lists army groups from the 11045 reply, ten per page. The summary view holds prev
 * and next buttons, a page number field, a page total label and two jump buttons. The body is a
 * ListPanel fed by PageAdapter. The click listeners change currentPage directly, then call
 * pagerAdapter.refreshItems and pager.refresh, and reset the arrow buttons from pageCount.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.GroupListReply;
import com.belleria.war2victory.game.ui.popup.TabItem;

// ------------------------------------------------------------------------------
// Army tabs dialog: multi-page slot view (10 slots per page)
// ------------------------------------------------------------------------------

public final class PagedArmyDialog extends TabItem {
    ListPanel pager;
    PageAdapter pagerAdapter;
    Button prevButton;
    Button nextButton;
    /**
     * Zero-based page index; the page field shows it plus 1.
     */
    int currentPage = 0;
    GroupListReply armyList = (GroupListReply) NetworkManager.getInstance().createRequest(11045);
    /**
     * Rounds up with a remainder check: 25 groups give 3 pages, 20 give 2, and 0 give 0. The value
     * is computed once when the object is built.
     */
    int pageCount = this.armyList.count % 10 == 0 ? this.armyList.count / 10 : this.armyList.count / 10 + 1;

    public PagedArmyDialog(Context context) {
        super(context, StringIds.br);
    }

    @Override
    public final View createSummaryView() {
        View summary = View.inflate(this.context, LayoutIds2.gm, null);
        this.prevButton = (Button) summary.findViewById(ViewIds.yn);
        // Prev starts disabled on page 0, and next is enabled only when there is more than one
        // page. With 0 pages, 0 < −1 is false, so next stays disabled.
        this.prevButton.setEnabled(false);
        this.nextButton = (Button) summary.findViewById(ViewIds.yl);
        this.nextButton.setEnabled(this.currentPage < this.pageCount - 1);
        EditText pageInput = (EditText) summary.findViewById(ViewIds.hK);
        pageInput.setText("" + 1);
        TextView pageLabel = (TextView) summary.findViewById(ViewIds.Dj);
        // Shows the total, for example "/3".
        pageLabel.setText("" + "/" + this.pageCount);

        Button jumpButton = (Button) summary.findViewById(ViewIds.yh);
        Button confirmButton = (Button) summary.findViewById(ViewIds.fh);

        this.prevButton.setOnClickListener(new PrevPageClickListener(this, pageInput));
        this.nextButton.setOnClickListener(new NextPageClickListener(this, pageInput));
        // The page field and both jump buttons share the same field and button pair, so any of
        // them can show or hide the jump controls.
        pageInput.setOnClickListener(new PageInputClickListener(this, pageInput, jumpButton, confirmButton));
        jumpButton.setOnClickListener(new PageInputConfirmListener(this, pageInput, jumpButton, confirmButton));
        confirmButton.setOnClickListener(new PageJumpListener(this, pageInput, jumpButton, confirmButton));

        return summary;
    }

    @Override
    public final View createBodyView() {
        // The listeners dereference pagerAdapter and pager, so they need this body view to exist
        // before any summary button is clicked.
        this.pagerAdapter = new PageAdapter(this);
        this.pager = new ListPanel(PanelSize.MIDDLE);
        this.pager.setAdapter(this.pagerAdapter);
        return this.pager.getRoot();
    }

    @Override
    public final void refresh() {
        // Empty
    }
}
