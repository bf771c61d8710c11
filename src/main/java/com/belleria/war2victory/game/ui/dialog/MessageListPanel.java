/*
 * Shows a popup with a total from the 5001 data and a list of name/value rows. The rows come from
 * ItemListAdapter in panel mode, which reads the 14014 data. The body is built during
 * onCreateContentView, and the background color is applied after it.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.Unit;
import com.belleria.war2victory.net.packet.StatusInfo;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class MessageListPanel extends ContentPopup {
    final Context context;

    public MessageListPanel(Context context, PopupView onHideListener) {
        super(context, onHideListener);
        this.context = context;
        setTitleRes(StringIds.messageListTitle);
        onCreateContentView();
        // contentRoot is read only after onCreateContentView has run in this constructor.
        this.contentRoot.setBackgroundColor(this.context.getResources().getColor(ColorIds.panelBackground));
    }

    @Override
    public final View createFooter() {
        return null;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final View createBody() {
        View view = View.inflate(this.context, LayoutIds2.messageListPanel, null);
        TextView textView = (TextView) view.findViewById(ViewIds.messageListTotal);
        ListView listView = (ListView) view.findViewById(ViewIds.messageList);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(this.context.getResources().getColor(ColorIds.listCacheHint));
        // The total is the value of the first Unit in the 5001 items list. That list must have at
        // least one element.
        textView.setText(Integer.toString(((Unit) ((StatusInfo) NetworkManager.getInstance().createRequest(5001)).items.get(0)).value));
        // Passing this panel selects ItemListAdapter's name/value mode.
        listView.setAdapter(new ItemListAdapter(this));
        return view;
    }

    @Override
    public final void onHide() {
    }
}
