/*
 * Mirrors a troop slider's value in its text view and forwards the unit's buildingType and the new
 * value to the owner's listener when one is set.
 */
package com.belleria.war2victory.game.ui.march;

import android.widget.TextView;

import com.belleria.war2victory.protocol.city.BuildingInfo;
import com.belleria.war2victory.game.ui.widget.GameSeekBarValueListener;

final class TroopSliderListener implements GameSeekBarValueListener{

	final ArmySliderList owner;
	final TextView valueView;
	final BuildingInfo troopInfo;
    
    
	TroopSliderListener(ArmySliderList owner, TextView textView,BuildingInfo info){
		this.owner = owner;
		this.valueView = textView;
		this.troopInfo = info;
	}
	
	@Override
	public final void onValueChanged(long value) {
		valueView.setText(String.valueOf(value));
        if(owner.listener!=null){
        	// The long slider value is narrowed to int before it is passed on.
        	owner.listener.onPair(troopInfo.buildingType,(int)value);
        }
	}

}
