/*
 * Tab page for buying diamonds. The summary area is a HeaderView, and the body is a title plus a
 * list of offers built from the ResourceListMessage obtained for request id 7. When that message
 * reports a status other than 1 or no entries, the list is hidden and the title shows the S10906
 * notice in white instead. refresh only updates the header.
 */
package com.belleria.war2victory.market;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2g.mi.R;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.game.ui.trade.HeaderView;
import com.belleria.war2victory.protocol.ResourceListMessage;

public final class DiamondPage extends TabItem {
    final Context context;

    private final HeaderView pageView;

    public DiamondPage(Context context) {
        super(context, R.string.S112);
        this.context = context;
        pageView = new HeaderView(this.context, false);
    }

    @Override
    public final View createSummaryView() {
        return pageView.getRoot();
    }

    @Override
    public final View createBodyView() {
        LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.market_diamond_title, null);
        TextView titleText = (TextView) layout.findViewById(R.id.market_diamond_title_textview);
        ResourceListMessage message =
                (ResourceListMessage) NetworkManager.getInstance().createRequest(7);
        titleText.setText(message.title);

        // TextUtils.isEmpty is true for null as well as empty text; in both cases the title and
        // the info line are hidden.
        if (TextUtils.isEmpty(message.title)) {
            titleText.setVisibility(View.GONE);
            layout.findViewById(R.id.infoline).setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            layout.findViewById(R.id.infoline).setVisibility(View.VISIBLE);
        }

        ListView listView = (ListView) layout.findViewById(R.id.diamond_list);

        // This check runs after the title setup and can override it, replacing the text with
        // S10906 and forcing it visible even when the title was empty.
        if (message.status != 1 || message.count <= 0) {
            titleText.setText(R.string.S10906);
            titleText.setVisibility(View.VISIBLE);
            titleText.setTextColor(this.context.getResources().getColor(R.color.white));
            listView.setVisibility(View.GONE);
        } else {
            // A DiamondListAdapter is built only in this branch. Zero divider height and a
            // ColorDrawable of 0, which is transparent, remove row separators and the press
            // highlight.
            listView.setAdapter(new DiamondListAdapter(this));
            listView.setVisibility(View.VISIBLE);
            listView.setVerticalFadingEdgeEnabled(false);
            listView.setDividerHeight(0);
            listView.setSelector(new ColorDrawable(0));
        }

        return layout;
    }

    @Override
    public final void refresh() {
        pageView.refresh();
    }
}
