/*
 * Shows a two-panel window for splitting the city income, read as value from the protocol 2014
 * object, into four percentage shares. The left panel shows the count of built type-12 buildings,
 * the income and the unallocated remainder. The right panel holds four GameSeekBars, each driven
 * by its own share listener. The percent, amount, text and seek bar fields are package-visible
 * because those listeners read and write them directly. AllocationSubmitListener reads the four
 * percents from here when the footer button is pressed.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.StatusPacket;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;
import com.belleria.war2victory.util.UiUtils;

public final class ResourceDistributionView extends TwinPanelWindow
{
   private final Context context;
   private TextView militaryCountText;
   private TextView incomeText;
   /**
    * Written by createLeftView and again by every share listener after an amount changes.
    */
   TextView remainingText;

   final StatusPacket cityInfo;
   private ImageView iconView;

   GameSeekBar firstSeekBar;
   GameSeekBar secondSeekBar;
   GameSeekBar thirdSeekBar;
   GameSeekBar fourthSeekBar;

   TextView firstAmountText;
   TextView firstPercentText;
   TextView secondAmountText;
   TextView secondPercentText;
   TextView thirdAmountText;
   TextView thirdPercentText;
   TextView fourthAmountText;
   TextView fourthPercentText;

   /**
    * Current share of income per slot, in percent; loaded from the 2014 flags in createRightView
    * and overwritten by the matching listener.
    */
   int firstPercent;
   int secondPercent;
   int thirdPercent;
   int fourthPercent;

   /**
    * Income times the matching percent divided by 100, truncated; the remaining text is income
    * minus all four of these.
    */
   long firstAmount;
   long secondAmount;
   long thirdAmount;
   long fourthAmount;

   private final int totalPercent = 100;

   public ResourceDistributionView(Context ctx)
   {
      super(ctx, null);
      // Assigned first because createLeftView and createRightView read context and cityInfo, and
      // onCreateContentView is called only after both are set.
      this.context = ctx;
      // The view keeps the protocol 2014 reply object. The slider listeners read value (income) from
      // it again on every move.
      this.cityInfo = (StatusPacket)NetworkManager.getInstance().createRequest(2014);
      String title = ctx.getString(StringIds.allocation_title);
      int level = ArmyBonus.getCurrentCityLevel();
      // The title is the localized allocation title followed by the level from ArmyBonus,
      // formatted through the level format string.
      this.setTitle(title + String.format(context.getString(StringIds.allocation_level_format), new Object[] {Integer.valueOf(level)}));
      this.setTabIndex(27000);
      this.setMode(12);
      this.onCreateContentView();
   }

   @Override
   public View createFooter()
   {
      // The submit listener keeps a reference to this view, so it reads the percents when the
      // button is clicked rather than when the footer is built.
      ViewGroup body = (ViewGroup)View.inflate(this.context, LayoutIds2.allocation_body, (ViewGroup)null);
      Button submitButton = (Button)body.findViewById(ViewIds.allocation_submit_button);
      submitButton.setOnClickListener(new AllocationSubmitListener(this));
      return body;
   }

   @Override
   protected View createLeftView()
   {
      ViewGroup leftPanel = (ViewGroup)View.inflate(this.context, LayoutIds2.allocation_left, (ViewGroup)null);

      this.militaryCountText = ((TextView)leftPanel.findViewById(ViewIds.allocation_building_count));
      this.incomeText = ((TextView)leftPanel.findViewById(ViewIds.allocation_total));
      this.remainingText = ((TextView)leftPanel.findViewById(ViewIds.allocation_remaining));
      this.iconView = ((ImageView)leftPanel.findViewById(ViewIds.allocation_icon));

      int armyCount = 0;

      // Count the built buildings of type 12
      CityBuilding[] cityBuildings = GameActivity.instance.getGameState().getCityLayer().items;
      for (CityBuilding building : cityBuildings)
      {
         // A building counts only when its item id is 12 and its level is above 0; e.g. type-12
         // entries with levels 2, 0 and 5 give a count of 2.
         if ((building.data.itemId == 12) && (building.data.level > 0))
         {
            ++armyCount;
         }
      }
      this.militaryCountText.setText(Integer.toString(armyCount));
      this.incomeText.setText(UiUtils.formatNumber(this.cityInfo.value));
      // The amounts stay zero until createRightView loads the flags, so if this panel is built
      // first, the remainder shows the full income until a slider moves.
      this.remainingText.setText(UiUtils.formatNumber(this.cityInfo.value - this.firstAmount - this.secondAmount - this.thirdAmount - this.fourthAmount));

      // The icon uses the same building type 12 that is counted above.
      this.iconView.setImageBitmap(UiUtils.getBuildingBitmap(12));

      return leftPanel;
   }

   @Override
   protected View createRightView()
   {
      // Each bar is paired with the listener for its slot; a listener knows its slot only by which
      // owner fields it touches.
      this.firstSeekBar = new GameSeekBar(this.context, new FirstShareSliderListener(this), 0, 100);
      this.secondSeekBar = new GameSeekBar(this.context, new SecondShareSliderListener(this), 0, 100);
      this.thirdSeekBar = new GameSeekBar(this.context, new ThirdShareSliderListener(this), 0, 100);
      this.fourthSeekBar = new GameSeekBar(this.context, new FourthShareSliderListener(this), 0, 100);

      ViewGroup rightPanel = (ViewGroup)View.inflate(this.context, LayoutIds2.allocation_right, (ViewGroup)null);

      this.firstAmountText = ((TextView)rightPanel.findViewById(ViewIds.allocation_first_amount));
      this.firstPercentText = ((TextView)rightPanel.findViewById(ViewIds.allocation_first_percent));
      this.secondAmountText = ((TextView)rightPanel.findViewById(ViewIds.allocation_second_amount));
      this.secondPercentText = ((TextView)rightPanel.findViewById(ViewIds.allocation_second_percent));
      this.thirdAmountText = ((TextView)rightPanel.findViewById(ViewIds.allocation_third_amount));
      this.thirdPercentText = ((TextView)rightPanel.findViewById(ViewIds.allocation_third_percent));
      this.fourthAmountText = ((TextView)rightPanel.findViewById(ViewIds.allocation_fourth_amount));
      this.fourthPercentText = ((TextView)rightPanel.findViewById(ViewIds.allocation_fourth_percent));

      // The seek bars are created in code and inserted into the four placeholder LinearLayouts
      // from the inflated layout.
      LinearLayout first = (LinearLayout)rightPanel.findViewById(ViewIds.allocation_first_bar);
      LinearLayout second = (LinearLayout)rightPanel.findViewById(ViewIds.allocation_second_bar);
      LinearLayout third = (LinearLayout)rightPanel.findViewById(ViewIds.allocation_third_bar);
      LinearLayout fourth = (LinearLayout)rightPanel.findViewById(ViewIds.allocation_fourth_bar);

      first.addView(this.firstSeekBar);
      second.addView(this.secondSeekBar);
      third.addView(this.thirdSeekBar);
      fourth.addView(this.fourthSeekBar);

      // The starting shares come from the 2014 object's four flags, in slot order A to D.
      this.firstPercent = this.cityInfo.flagA;
      this.secondPercent = this.cityInfo.flagB;
      this.thirdPercent = this.cityInfo.flagC;
      this.fourthPercent = this.cityInfo.flagD;

      // Example: income 5000 with flagA 25 gives 125000 / 100 = 1250.
      this.firstAmount = (this.cityInfo.value * this.firstPercent / 100L);
      this.secondAmount = (this.cityInfo.value * this.secondPercent / 100L);
      this.thirdAmount = (this.cityInfo.value * this.thirdPercent / 100L);
      this.fourthAmount = (this.cityInfo.value * this.fourthPercent / 100L);

      this.firstAmountText.setText(UiUtils.formatNumber(this.firstAmount));
      this.secondAmountText.setText(UiUtils.formatNumber(this.secondAmount));
      this.thirdAmountText.setText(UiUtils.formatNumber(this.thirdAmount));
      this.fourthAmountText.setText(UiUtils.formatNumber(this.fourthAmount));

      this.firstPercentText.setText(this.firstPercent + "%");
      this.secondPercentText.setText(this.secondPercent + "%");
      this.thirdPercentText.setText(this.thirdPercent + "%");
      this.fourthPercentText.setText(this.fourthPercent + "%");

      // The bars are moved last, after the percent and amount fields hold the loaded values, so if
      // setValue notifies a listener, it clamps against the loaded shares.
      this.firstSeekBar.setValue(this.firstPercent);
      this.secondSeekBar.setValue(this.secondPercent);
      this.thirdSeekBar.setValue(this.thirdPercent);
      this.fourthSeekBar.setValue(this.fourthPercent);

      return rightPanel;
   }

   @Override
   public void onResume()
   {
   }

   @Override
   public void onHide()
   {
   }
}
