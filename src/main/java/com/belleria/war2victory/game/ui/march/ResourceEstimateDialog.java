/*
 * Shows a breakdown of march power: a base built from soldier and level counts, three percentage
 * additions of that base, and their total. All inputs are stored before onCreateContentView,
 * because createBody reads them while building the view. The dialog has no footer.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class ResourceEstimateDialog extends ContentPopup {

	
	private TextView costLabel;
	private final int soldierCount;
	private final int rateA;
	private final int rateB;
	private final int levelCount;
	private short rateC;

	/**
	 * Takes soldiers, level, and three percentages in rate1, rate2 and rate3, in that order.
	 */
	public ResourceEstimateDialog(Context context, PopupView popup,int soldiers,int level,int rate1,int rate2,short rate3) {
		super(context, popup, false);

		this.soldierCount    = soldiers;
		this.levelCount      = level;
		this.rateA           = rate1;
		this.rateB           = rate2;
		this.rateC           = rate3;
		this.setTitleRes(StringIds.kY);
		
		onCreateContentView();
	}
	
	/**
	 * Delegates with rate2 set to 0.
	 */
	public ResourceEstimateDialog(Context context, PopupView popup,int soldiers,int level,int rate1,short rate3) {
		this(context, popup,soldiers,level,rate1, 0, rate3);
		
		if(costLabel != null){
			costLabel.setVisibility(View.INVISIBLE);
		}else{
			costLabel.setVisibility(View.VISIBLE);
		}
	} 
	
	
	

	@Override
	public final void onHide() {
		
	}

	@Override
	public final View createFooter() {
		
		return null;
	}

	@Override
	public final View createBody() {
		ViewGroup mainView = (ViewGroup)View.inflate(getContext(),
				LayoutIds2.W, null);

		TextView soldiersSum  = (TextView) mainView.findViewById(ViewIds.Fn);
		TextView levelSum     = (TextView) mainView.findViewById(ViewIds.EP);
		TextView rateALabel   = (TextView) mainView.findViewById(ViewIds.FY);
		TextView rateCLabel   = (TextView) mainView.findViewById(ViewIds.EO);
		costLabel             = (TextView) mainView.findViewById(ViewIds.Fg);
		TextView sumRate      = (TextView) mainView.findViewById(ViewIds.Ey);
		
	    
		// Base is soldiers * 10000 plus level * 100; soldiers 2 and level 30 give 23000.
		int armySum = soldierCount * 10000;
		int lvSum   = this.levelCount * 100;
		
	    int armyAdd = armySum + lvSum;

	    // Each percentage applies to the same base with integer division, so rateA 10 gives 2300
	    // and rateB 5 gives 1150.
	    int addNum  = this.rateA * armyAdd / 100;
	    int delNum  = this.rateB * armyAdd / 100;
	    
	    StringBuilder builder =  new StringBuilder();
        soldiersSum.setText(String.valueOf(armySum));
        levelSum.setText(String.valueOf(lvSum));
        
        builder.delete(0, builder.length());
        builder.append(addNum).append(" (").append(this.rateA).append("%)");
        rateALabel.setText(builder.toString());
        
        builder.delete(0, builder.length());
        builder.append(delNum).append(" (").append(this.rateB).append("%)");
        costLabel.setText(builder.toString());
        
        // The third percentage follows the same rule, and a zero rate adds nothing.
        int reCall = this.rateC *  armyAdd / 100;
        rateCLabel.setText(reCall + " (" + this.rateC + "%)");
        
        // The total is the base plus all three additions, 23000 + 2300 + 1150 + 0 = 26450 in the
        // example above.
        int sum = armyAdd + addNum + delNum + reCall;
        sumRate.setText(sum +"");
		return mainView;
	}
	
	@Override
	public final void onResume() {
		
	}
	

}
