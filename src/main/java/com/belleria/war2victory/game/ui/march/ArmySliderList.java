/*
 * Builds the slider rows for the allocation page. Units come from the UnitListReply held for
 * protocol 19009. A unit is kept only when its buildingId is above 0, MapUtil reports terrain type
 * 1 for its buildingType, and that type is neither 3 nor 9. Each kept unit gets an inflated row
 * with its icon and name, both looked up with the client build value, and a GameSeekBar starting
 * at 0 whose TroopSliderListener is built with this list. refresh repeats the filtering and
 * rebuilds the rows.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.protocol.city.BuildingInfo;
import com.belleria.war2victory.e.a.battle.UnitListReply;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of army sliders.
 */
public final class ArmySliderList {
    private final Context context;
    private final List candidates = new ArrayList ();
    private final List views = new ArrayList ();
    final PairCallback listener;
    private final int type;
    
    
    /**
     * Constructor.
     * 
     * @param context
     * @param listener
     */
    public ArmySliderList (Context context, PairCallback listener) {
        this.context = context;
        this.listener = listener;
        // Read once at construction, so later changes to GlobalConfig.clientBuild do not affect
        // image paths or names.
        type = GlobalConfig.clientBuild;
        
        // Order matters: buildViews walks candidates, so the candidates must be loaded first.
        this.loadCandidates ();
        this.buildViews ();
    }
    
    
    /**
     * Helper method, builds all sliders.
     */
    private void buildViews () {
        for (int i = 0; i < candidates.size (); ++ i) {
            BuildingInfo unit = (BuildingInfo) candidates.get (i);
            
            View view = View.inflate (context, LayoutIds.armySliderItem, null);
            TextView textLabel = (TextView) view.findViewById (ViewIds.sliderCountText);
            ViewGroup barContainer = (ViewGroup) view.findViewById (ViewIds.sliderContainer);
            
            // SeekBar:
            GameSeekBar bar = new GameSeekBar (context,
                    new TroopSliderListener (this, textLabel, unit),
                    0/*progress*/, unit.buildingId);
            barContainer.addView (bar);
            
            // Header:
            ImageView imageView = (ImageView) view.findViewById (ViewIds.unitIcon);
            TextView nameView = (TextView) view.findViewById (ViewIds.unitName);
            
            String path = MapUtil.buildPath (unit.buildingType, type);
            ImageLoader.showImage (path, ImageCategory.army, imageView);
            
            String name = ProtocolTables.getEntryDescription (type, unit.buildingType);
            nameView.setText (name);
            
            views.add (view);
        }
    }
    
    /**
     * Helper method, loads data from the network manager.
     */
    private void loadCandidates () {
        // Cleared so that a refresh does not append the same units a second time.
        candidates.clear ();
        
        UnitListReply reply = (UnitListReply) NetworkManager.getInstance ().createRequest (19009);
        List units = reply.units;
        int count = units.size ();
        
        for (int i = 0; i < count; ++ i) {
            BuildingInfo unit = (BuildingInfo) units.get (i);
            
            // Example: a unit with buildingId 4 and buildingType 3 is skipped even when its
            // terrain type is 1.
            if (unit.buildingId > 0
                    && MapUtil.getTerrainType (unit.buildingType) == 1
                    && unit.buildingType != 3
                    && unit.buildingType != 9) {
                candidates.add (unit);
            }
        }
    }
    
    
    /**
     * Update.
     */
    public void refresh () {
        loadCandidates ();
        // The same list object is cleared and refilled, so a caller holding the result of getViews
        // sees the new rows in it; views already added to a layout are not removed.
        views.clear ();
        buildViews ();
    }
    
    /**
     * Get the slider views.
     */
    public List getViews () {
        // Returns the live list, not a copy.
        return views;
    }
}
