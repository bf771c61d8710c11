/*
 * Caches the views of one record row so that RecordAdapter.getView can fill reused rows without
 * looking the views up again.
 */
package com.belleria.war2victory.game.ui.paging2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{

    public TextView idView;
    public TextView nameView;
    public TextView rankView;
    public TextView scoreView;
    public TextView stateView;
    public ImageView headView;
    public View rowView;
    final RecordAdapter adapter;

    private ViewHolder(RecordAdapter adapter)
    {
        this.adapter = adapter;
    }

    // 包私有构造：供 RecordAdapter 创建
    ViewHolder(RecordAdapter adapter, byte flag)
    {
        // Forwards to the private constructor, which stores only the adapter.
        this(adapter);
    }
}
