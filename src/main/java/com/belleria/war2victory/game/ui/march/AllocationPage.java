/*
 * Popup for splitting a pool of soldiers across eligible unit types, with one ArmySliderList row
 * per type. The pool size maxCount comes from the pageIndex of the request object held for 2013
 * when the page is secondary, and for 2010 otherwise. Slider moves reach AllocationChangeListener,
 * which stores counts in allocations and updates countText and confirmButton. Pressing confirm
 * runs AllocationClickListener, whose server round trip ends in AllocationResponseListener going
 * back on success.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.FirstItemSource;
import com.belleria.war2victory.protocol.city.SecondItemSource;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.util.UiUtils;

import java.util.List;

/**
 * Popup for allocating soldiers among unit types.
 */
public final class AllocationPage extends ContentPopup {
    private final ArmySliderList allocationList;
    final boolean isSecondary;
    /**
     * Holds the count per type id as reported through onPair; the 5 is only the initial capacity.
     */
    final SparseIntArray allocations = new SparseIntArray (5);
    public int maxCount;
    
    /**
     * Package-private, like confirmButton, so the listeners can update them; both stay null until
     * the body and footer are built.
     */
    TextView countText;
    Button confirmButton;
    
    
    /**
     * Constructor.
     * 
     * @param context
     * @param owner
     * @param isSecondary
     */
    public AllocationPage (Context context, PopupView owner, boolean isSecondary) {
        super (context, owner, false);
        
        this.isSecondary = isSecondary;
        if (isSecondary) {
            maxCount = ((FirstItemSource) NetworkManager.getInstance ().createRequest (2013)).pageIndex;
        } else {
            maxCount = ((SecondItemSource) NetworkManager.getInstance ().createRequest (2010)).pageIndex;
        }
        // Built before onCreateContentView because createBody reads its views.
        allocationList = new ArmySliderList (getContext (), new AllocationChangeListener (this));
        
        // Set UI components:
        setTitleRes (StringIds.allocationTitle);
        onCreateContentView ();
    }
    
    
    /*
     * Method implement for ContentPopup.
     */
    
    /**
     * Create bottom part, the button bar.
     */
    @Override
    public final View createFooter () {
        View view = View.inflate (getContext (), LayoutIds.allocationButtonBar, null);
        
        // Load widgets:
        confirmButton = (Button) view.findViewById (ViewIds.confirmButton);
        
        // Apply listeners:
        confirmButton.setOnClickListener (new AllocationClickListener (this));
        
        return view;
    }
    
    /**
     * nothing.
     */
    @Override
    public final void onHide () {
        
    }
    
    /**
     * Refresh the army list.
     */
    @Override
    public final void onResume () {
        // Reloads the candidates and rebuilds the list's row views; allocations already recorded
        // are kept.
        allocationList.refresh ();
    }
    
    /**
     * Create main body.
     */
    @Override
    public final View createBody () {
        ViewGroup mainLayout = (ViewGroup) View.inflate (getContext (), LayoutIds.allocationBody, null);
        
        // Load widgets:
        countText = (TextView) mainLayout.findViewById (ViewIds.remainingText);
        
        // Update data:
        new StringBuilder ("maxCount == ").append (maxCount);
        // Nothing is allocated yet, so the remaining amount starts at maxCount.
        countText.setText (getContext ().getString (StringIds.remainingLabel) + UiUtils.formatNumber (maxCount));
        
        // Load army list:
        ViewGroup layout = (ViewGroup) mainLayout.findViewById (ViewIds.sliderList);
        List views = allocationList.getViews ();
        
        for (int i = 0; i < views.size (); ++ i) {
            View view = (View) views.get (i);
            // Rows 0, 2, 4 and so on get the stripe background, while odd rows keep the layout's
            // own.
            if (i % 2 == 0) {
                view.setBackgroundResource (DrawableIds.listRowBackground);
            }
            layout.addView (view);
        }
        
        return mainLayout;
    }
}
