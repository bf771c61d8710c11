/*
 * Dispatch tab with two panels and a summary row. The left panel shows the first officer whose
 * state is 2 in the EntryListReply held for protocol 11027. It shows the portrait, name, level and
 * a star image, plus attack, defence and morale, each with its bonus added; if no officer has that
 * state, an empty panel is shown instead. The right panel lists one row per ArmyListAdapter item.
 * The summary's dispatch button hands off to OfficerPageClickListener, which sends the requests
 * whose replies ConfirmResponseListener waits for.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.EntryListReply;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.game.ui.cityinfo.ArmyListAdapter;
import com.belleria.war2victory.game.ui.popup.TwinPanelTab;

/**
 * The officer page, a tabbed panel showing the dispatched officer and the army list.
 */
public final class OfficerPage extends TwinPanelTab {
    private ArmyListAdapter adapter;
    
    /**
     * Indexed by stars minus one, so 1 star picks officerStar1 and 5 stars picks officerStar5.
     */
    private static final int[] starIcons = { DrawableIds.officerStar1, DrawableIds.officerStar2, DrawableIds.officerStar3, DrawableIds.officerStar4, DrawableIds.officerStar5 };
    
    
    /**
     * Constructor.
     * 
     * @param context
     */
    public OfficerPage (Context context) {
        super (context);
        
        // Set UI components:
        setTitleRes (StringIds.officerPageTitle);
    }
    
    
    /**
     * Create bottom part, the summary/description part.
     */
    @Override
    public final View createSummaryView () {
        // Only the dispatch button is wired here; the rest of the summary layout stays as
        // inflated.
        View view = View.inflate (context, LayoutIds.officerSummary, null);
        
        // Load widgets:
        Button submitButton = (Button) view.findViewById (ViewIds.dispatchButton);
        
        // Apply listeners:
        submitButton.setOnClickListener (new OfficerPageClickListener (this));
        
        return view;
    }
    
    /**
     * Create the left part.
     */
    @Override
    protected final View createLeftView () {
        View view = View.inflate (context, LayoutIds.officerLeftPanel, null);
        
        // Get officer info:
        OfficerInfo officer = null;
        EntryListReply reply = (EntryListReply) NetworkManager.getInstance ().createRequest (11027);
        
        // Stops at the first match, so later officers with state 2 are ignored.
        for (int i = 0; i < reply.entries.size (); ++ i) {
            OfficerInfo entry = (OfficerInfo) reply.entries.get (i);
            if (entry.state == 2) {
                officer = entry;
                break;
            }
        }
        
        // Load widgets:
        View officerPanel = view.findViewById (ViewIds.officerPanel);
        View emptyPanel = view.findViewById (ViewIds.emptyOfficerPanel);
        
        // Only one of the two panels is visible at a time.
        if (officer != null) {
            officerPanel.setVisibility (View.VISIBLE);
            emptyPanel.setVisibility (View.GONE);
            
            ImageView imageView = (ImageView) view.findViewById (ViewIds.officerIcon);
            ImageLoader.showImage (officer.portraitId, ImageCategory.officer, imageView);
            TextView nameView = (TextView) view.findViewById (ViewIds.officerName);
            nameView.setText (officer.name);
            TextView rankView = (TextView) view.findViewById (ViewIds.officerLevel);
            // Produces the level label text, a space, then the number, so level 12 shows as the
            // label followed by " 12".
            String str = "" + context.getString (StringIds.officerLevelLabel) + " " + officer.level;
            rankView.setText (str);
            ImageView starsView = (ImageView) view.findViewById (ViewIds.officerStars);
            // A stars value of 0 or above 5 throws ArrayIndexOutOfBoundsException.
            starsView.setImageResource (starIcons [officer.stars - 1]);
            
            // Attribute totals:
            TextView attackView = (TextView) view.findViewById (ViewIds.officerAttack);
            TextView defenceView = (TextView) view.findViewById (ViewIds.officerDefence);
            TextView moraleView = (TextView) view.findViewById (ViewIds.officerMorale);
            // The parentheses make the sum numeric before string conversion; without them, attack
            // 120 and bonus 30 would print "12030" instead of "150".
            attackView.setText ("" + (officer.attack + officer.attackBonus));
            defenceView.setText ("" + (officer.defense + officer.defenseBonus));
            moraleView.setText ("" + (officer.morale + officer.moraleBonus));
        } else {
            officerPanel.setVisibility (View.GONE);
            emptyPanel.setVisibility (View.VISIBLE);
        }
        
        return view;
    }
    
    /**
     * Create the right part.
     */
    @Override
    protected final View createRightView () {
        View view = View.inflate (context, LayoutIds.officerRightPanel, null);
        
        // Load widgets:
        ViewGroup groupLayout = (ViewGroup) view.findViewById (ViewIds.armyList);
        // Rows are added only once here; refresh does not rebuild them.
        adapter = new ArmyListAdapter (context);
        
        for (int i = 0; i < adapter.getCount (); ++ i) {
            // Each row is requested with a null convertView and a null parent, and every index is
            // added in order.
            groupLayout.addView (adapter.getView (i, null, null));
        }
        
        return view;
    }
    
    /**
     * Empty, so nothing on this tab is reloaded when refresh is called.
     */
    @Override
    public final void refresh () {
        
    }
}
