/*
 * Adapter base class for lists of radio-button rows, where each row can also carry a detail view
 * supplied by a subclass. Views are reused through a ViewHolder kept in each row's tag. The
 * selected field decides which radio is checked, and OptionClickListener updates it and reports
 * the choice to the SelectionListener.
 */
package com.belleria.war2victory.game.ui.dialog2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;

public abstract class RadioOptionAdapter extends SelectableAdapter {

    protected Context context;
    /**
     * Index of the checked row; it starts at 0 because Java gives int fields that default.
     */
    protected int selected;
    /**
     * May be null, in which case clicks only change the selection.
     */
    SelectionListener listener;
	
    @Override
    public abstract int getCount();
    /**
     * Receives the detail view from the last binding of this row, or null for a new row. If it
     * returns null, the row's detail area is left as it was.
     */
    public abstract View createDetailView(final int position, final View convertView);

    public RadioOptionAdapter(final Context context, final SelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }
	
    @Override
    public final View createItemView(final int position, final View convertView) {
        View view = convertView;
        final ViewHolder holder;
        // Only a newly inflated row gets a holder; a reused row must already carry one in its tag.
        if ( view == null ) {
            view = View.inflate(context, LayoutIds2.radioOption, null);
            holder = new ViewHolder(this, (byte)0);
            holder.radio = (RadioButton)view.findViewById(ViewIds.optionRadio);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        holder.radio.setChecked((position == selected));
        // A new listener is set on every binding, so a recycled row reports its current position
        // and not an old one.
        holder.radio.setOnClickListener(new OptionClickListener(this, position));
        holder.detail = createDetailView(position, holder.detail);
        if ( holder.detail != null ) {
            final ViewGroup detailContainer = (ViewGroup)view.findViewById(ViewIds.optionContent);
            // Emptying the container first keeps a reused row from holding two detail views.
            detailContainer.removeAllViews();
            detailContainer.addView(holder.detail);
        }
        return view;
    }
}
