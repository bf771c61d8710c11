/*
 * Abstract countdown dialog whose right pane holds an icon, a title, a text, a close button and a
 * countdown list. createRightView picks the long or short layout from totalMillis and leaves
 * filling the views to subclass methods. It wires the button to onClose2 through
 * DetailPanelClickListener.
 */
package com.belleria.war2victory.game.ui.prompt;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.NoScrollListView;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.protocol.message.TeamInfo;
import com.belleria.war2victory.game.ui.countdown2.CountdownAdapter;
import com.belleria.war2victory.game.ui.countdown2.CountdownDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;

public abstract class DetailPanel extends CountdownDialog
{

    public DetailPanel(final Context context, final String titleRes, final long hatFilter, final long leftMargin, final PopupView width)
    {
        super(context, titleRes, hatFilter, leftMargin, width);
        // compact stays false until createRightView works it out from totalMillis.
        compact = false;
    }

    /**
     * Called instead of bindShortLayout when the countdown lasts more than five minutes.
     */
    public abstract void bindLongLayout();

    public abstract void bindShortLayout();

    @Override
    protected final View createRightView()
    {
        final View view = View.inflate(getContext(), LayoutIds2.countdown_detail, null);
        title = (ImageView)view.findViewById(ViewIds.countdown_icon);
        titleText = (TextView)view.findViewById(ViewIds.countdown_title);
        subtitle = (TextView)view.findViewById(ViewIds.countdown_text);
        mContentView = (ImageButton)view.findViewById(ViewIds.countdown_button);
        mContentView.setOnClickListener(new DetailPanelClickListener(this));
        // longer than five minutes (300000 ms)
        compact = totalMillis > 0x493e0L;
        // Example: 600000 ms sets compact and calls bindLongLayout, while exactly 300000 does not.
        // The bind methods run after the four view fields are set but before listView is.
        if(compact)
            bindLongLayout();
        else
            bindShortLayout();
        listView = (NoScrollListView)view.findViewById(ViewIds.countdown_list);
        // The list receives the showAll value from before this call; every later call passes true.
        listView.setShowAll(showAll);
        showAll = true;
        adapter = new CountdownAdapter(this, getContext());
        listView.setAdapter(adapter);
        return view;
    }

    public abstract void onClose2();

    /**
     * Empty by default, so taps on a team row do nothing unless a subclass overrides this.
     */
    @Override
    public void onItemClick(final TeamInfo clipDrawable)
    {
    }

    protected TextView subtitle;
    protected ImageView title;
    protected TextView titleText;
    protected ImageButton mContentView;
    protected boolean compact;
}
