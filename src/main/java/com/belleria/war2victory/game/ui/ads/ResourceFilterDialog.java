/*
 * Popup for choosing which exchange listings to search for. It offers a grid of five resource
 * types, the first of which (code -1) stands for all, plus two mutually exclusive checkboxes and a
 * keyword field. The constructor records the filter the menu currently uses and then builds the
 * content, and createBody restores that state by setting the checkboxes and selecting the grid
 * cell whose code matches. The footer's search button hands the choices to the owning ExchangeMenu
 * with page 1.
 */
package com.belleria.war2victory.game.ui.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * Resource filter dialog for filtering the exchange listing by resource type.
 */
public final class ResourceFilterDialog extends ContentPopup {
    
    /**
     * typeNames, typeCodes and typeSelected run in parallel: index i names, encodes and marks the
     * same grid cell, so all three must keep the same length and order.
     */
    static final String[] typeNames = { "resource_all", "res_0", "res_1", "res_2",
        "res_3" };
    static final byte[] typeCodes = new byte[] { -1, 0, 1, 2, 3 };
    /**
     * Exactly one entry is true at any time, starting at index 0 to match selectedIndex.
     */
    final boolean[] typeSelected    = new boolean[] { true, false, false, false,
        false                   };
    
    final ExchangeMenu owner;
    final Context context;
    
    private ItemGridAdapter typeAdapter;
    
    CheckBox allCheck;
    CheckBox otherCheck;
    
    private final byte initialType;
    private final boolean initialAll;
    private final boolean initialOther;
    
    int selectedIndex = 0;
    TextView hintView;
    
    public ResourceFilterDialog(Context context, PopupView parentPopup, byte filterType,
                                boolean showAll, boolean showOther) {
        
        super(context, parentPopup);
        this.context = context;
        this.initialType = filterType;
        this.initialAll = showAll;
        this.initialOther = showOther;
        this.owner = (ExchangeMenu) parentPopup;
        
        setTitleRes(StringIds.trade_filter);
        // Called last, so owner and the initial* fields are already set when the content is built.
        onCreateContentView();
    }
    
    @Override
    public final View createFooter() {
        ViewGroup includeView = (ViewGroup) View
            .inflate(this.context, LayoutIds.dialog_button_bar, null);
        Button okButton = (Button) includeView.findViewById(ViewIds.confirm_button);
        okButton.setText(StringIds.trade_search);
        okButton.setOnClickListener(new SearchClickListener(this));
        return includeView;
    }
    
    @Override
    public final void onResume() {}
    
    /**
     * When the choice changes, every flag is cleared and only index is marked. The adapter is
     * refreshed in both cases, so the grid redraws even on a repeated tap. index must lie between
     * 0 and 4.
     */
    void selectType(int index) {
        if (index != this.selectedIndex) {
            this.selectedIndex = index;
            for (int i = 0; i < this.typeSelected.length; i++) {
                this.typeSelected[i] = false;
            }
            this.typeSelected[index] = true;
        }
        typeAdapter.notifyDataSetChanged();
    }
    
    @Override
    public final View createBody() {
        
        ViewGroup bodyView = (ViewGroup) View
            .inflate(this.context, LayoutIds.trade_filter_body, null);
        
        allCheck = (CheckBox) bodyView
            .findViewById(ViewIds.filter_all_check);
        otherCheck = (CheckBox) bodyView
            .findViewById(ViewIds.filter_other_check);
        
        // Listeners are attached before setChecked, so restoring both flags still applies the
        // mutual exclusion: if both flags were true, checking other unchecks all and other wins.
        allCheck.setOnCheckedChangeListener(new SelectAllCheckListener(this));
        allCheck.setChecked(this.initialAll);
        otherCheck.setOnCheckedChangeListener(new SelectOtherCheckListener(this));
        otherCheck.setChecked(this.initialOther);
        hintView = ((TextView) bodyView.findViewById(ViewIds.filter_keyword_input));
        
        GridView gridView = (GridView) bodyView.findViewById(ViewIds.filter_type_grid);
        gridView.setSelector(new ColorDrawable(0));
        typeAdapter = new ItemGridAdapter(this);
        gridView.setAdapter(typeAdapter);
        
        // Selects the cell whose code equals the menu's type. If none matches, the selection stays
        // at index 0.
        for (int i = 0; i < typeCodes.length; i++) {
            if (typeCodes[i] == this.initialType) {
                selectType(i);
                break;
            }
        }
        
        return bodyView;
    }
    
    @Override
    public final void onHide() {}
}
