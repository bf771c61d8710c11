/*
 * Builds the taxation tab. createBodyView binds the body's buttons and seek bar to listener
 * classes. When a CityTimerWatcher has entries, it also adds one timer row per entry and registers
 * this tab with the watcher. refresh fills the body from the ResourceManager and the protocol 2027
 * object, so it needs createBodyView to have run first. update, from the Updatable interface,
 * rewrites each row's time, and onResult handles the protocol 8007 reply.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.PlayerListResponse;
import com.belleria.war2victory.protocol.city.ReportItem;
import com.belleria.war2victory.protocol.city.ResourceSummaryResponse;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.protocol.guild.MemberInfo;
import com.belleria.war2victory.game.common.Updatable;
import com.belleria.war2victory.game.logic.city.CityTimerWatcher;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.cityinfo.ExchangePanel;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.TwinPanelTab;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.layout.view.NewTaxationSeekBar;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public final class TaxationDialog extends TwinPanelTab
   implements ProtocolCallback, BitmapCallback, Updatable
{
   /**
    * A copy of info.stone taken in refresh; the same value sets the seek bar progress.
    */
   protected byte taxRate;
   NewTaxationSeekBar taxationSeekBar;
   TextView spentText;
   TextView rateText;
   ImageView statusIcon2;
   private TextView valueText;
   private TextView countText;
   ImageView cityIconView;
   private View contentView;
   private TextView capacityText;
   private ImageView statusIcon1;
   private TextView cashText;
   /**
    * Time TextViews of the timer rows, in the same order as the watcher's entries; it stays null
    * when the watcher had no entries.
    */
   private List incomeViews;
   final MainPanel parent;
   /**
    * A new watcher is created in each createBodyView call; update reads its entries.
    */
   private CityTimerWatcher stratagemData;

   public TaxationDialog(Context context, MainPanel owner)
   {
      super(context, StringIds.taxation_title);
      this.parent = owner;
   }

   /**
    * Loads the icon named by the 1005 object into cityIconView, so createLeftView must have
    * assigned that view first.
    */
   private void updateCityIcon()
   {
      CityActionHandler city = (CityActionHandler)NetworkManager.getInstance()
         .createRequest(1005);
      ImageLoader.showImage(city.name, ImageCategory.cityicon,
         this.cityIconView);
   }

   @Override
   public View createSummaryView()
   {
      return null;
   }

   @Override
   public void onBitmapLoaded(Bitmap bitmap)
   {
   }

   @Override
   public void onResult(ProtocolRequest req)
   {
      switch (req.protocolId)
      {
         case 8007:
            // The overlay is hidden before either outcome.
            GameActivity.instance.hideLoadingOverlay();

            // State code 1 opens the exchange panel on the owner; any other code shows the reply's
            // message text in a popup.
            if (req.stateCode == 1)
            {
               new ExchangePanel(GameActivity.instance,
                  getOwner()).showNow();
            }
            else
            {
               GameActivity activity = GameActivity.instance;
               TextPopup popup = new TextPopup(GameActivity.instance,
                  req.message);
               PopupManager.show(popup);
            }
            break;
      }
   }

   @Override
   public View createBodyView()
   {
      // The superclass builds the body layout, and every view below is looked up in it.
      contentView = super.createBodyView();
      capacityText = ((TextView)contentView.findViewById(ViewIds.tax_capacity));
      statusIcon1 = ((ImageView)contentView.findViewById(ViewIds.tax_status_icon_first));
      cashText = ((TextView)contentView.findViewById(ViewIds.tax_cash));

      // Each button gets its own listener holding this tab; the click behavior lives in those
      // classes.
      Button taxTip = (Button)contentView
         .findViewById(ViewIds.tax_tip_button);
      taxTip.setOnClickListener(new TaxTipListener(this));

      Button serviceRequest = (Button)contentView
         .findViewById(ViewIds.tax_service_button);
      serviceRequest
         .setOnClickListener(new ServiceRequestClickListener(this));

      Button fetchRequest = (Button)contentView
         .findViewById(ViewIds.tax_fetch_button);
      fetchRequest.setOnClickListener(new FetchRequestClickListener(this));

      Button taxHelp = (Button)contentView
         .findViewById(ViewIds.tax_help_button);
      taxHelp.setOnClickListener(new TaxHelpListener(this));

      valueText = ((TextView)contentView.findViewById(ViewIds.tax_value));
      statusIcon2 = ((ImageView)contentView.findViewById(ViewIds.tax_status_icon_second));
      countText = ((TextView)contentView.findViewById(ViewIds.tax_count));
      spentText = ((TextView)contentView.findViewById(ViewIds.tax_spent));
      rateText = ((TextView)contentView.findViewById(ViewIds.tax_rate));
      this.taxationSeekBar = ((NewTaxationSeekBar)contentView
         .findViewById(ViewIds.tax_seek_bar));
      ImageButton inputOpen = (ImageButton)contentView
         .findViewById(ViewIds.tax_input_button);

      inputOpen.setOnClickListener(new InputOpenClickListener(this));

      // Slider moves go to a SliderChangeListener bound to this tab.
      this.taxationSeekBar.setListener(new SliderChangeListener(this));

      Button detailOpen = (Button)contentView
         .findViewById(ViewIds.tax_detail_button);
      detailOpen.setOnClickListener(new DetailOpenClickListener(this));

      Button dialogOpen = (Button)contentView
         .findViewById(ViewIds.tax_dialog_button);
      dialogOpen.setOnClickListener(new DialogOpenClickListener(this));

      Button panelOpen = (Button)contentView
         .findViewById(ViewIds.tax_panel_button);
      panelOpen.setOnClickListener(new PanelOpenClickListener(this));

      stratagemData = new CityTimerWatcher();
      // Timer rows are built only when getRemaining is positive. That value also sizes the
      // incomeViews list, while the rows themselves come from getEntries.
      if (stratagemData.getRemaining() > 0)
      {
         incomeViews = new ArrayList(stratagemData.getRemaining());

         ViewGroup timersView = (ViewGroup)contentView
            .findViewById(ViewIds.tax_timer_container);
         // The container is made visible only on this branch; with no entries it keeps the
         // visibility set in the layout.
         timersView.setVisibility(View.VISIBLE);

         List members = stratagemData.getEntries();
         for (int i = 0; i < members.size(); ++i)
         {
            MemberInfo member = (MemberInfo)members.get(i);

            View cellView = View.inflate(context, LayoutIds2.stratagem_timer_item, null);
            ImageView imageView = (ImageView)cellView
               .findViewById(ViewIds.stratagem_icon);

            Bitmap bitmap = ImageLoader.loadImageById(member.id,
               ImageCategory.stratagem,
               new BitmapLoadCallback(this, imageView));
            // When the loader returns null, the default stratagem icon is shown; the
            // BitmapLoadCallback holding this imageView has been passed to the loader for the real
            // image.
            if (bitmap != null)
            {
               imageView.setImageBitmap(bitmap);
            }
            else
            {
               imageView.setImageBitmap(ImageLoader
                  .loadResource(DrawableIds.stratagem_default_icon));
            }
            TextView nameText = (TextView)cellView
               .findViewById(ViewIds.stratagem_name);
            nameText.setText(member.name);

            TextView timeText = (TextView)cellView
               .findViewById(ViewIds.stratagem_time);
            timeText.setText(UiUtils.formatHms(member.time));

            // Views are added in entry order, so index i here matches entry i in update.
            incomeViews.add(timeText);
            timersView.addView(cellView);
         }
         // With entries, the tab registers itself so update runs; without, it is removed from the
         // watcher.
         stratagemData.addListener(this);
      }
      else
      {
         stratagemData.removeListener(this);
      }
      return contentView;
   }

   @Override
   public void refresh()
   {
      ResourceSummaryResponse info = (ResourceSummaryResponse)NetworkManager
         .getInstance().createRequest(2027);

      ResourceManager resourceManager = ResourceManager.getInstance();

      // Resource 5's stock and capacity are shown as stock/capacity, e.g. 320 of 500 gives
      // 320/500.
      int populationCount = (int)resourceManager.getStock(5);
      int maxPopulation = (int)resourceManager.getCapacity(5);
      capacityText.setText(populationCount + "/" + maxPopulation);

      // Each indicator is off when its source field is 0 and on for any other value, including
      // negatives.
      if (info.ironRate == 0)
      {
         statusIcon1.setImageResource(DrawableIds.indicator_off);
      }
      else
      {
         statusIcon1.setImageResource(DrawableIds.indicator_on);
      }
      // Income of resource 5 at or below zero turns the text to the warning color.
      int cash = (int)resourceManager.computeIncome(5);
      cashText.setText(String.valueOf(cash));
      if (cash <= 0)
      {
         cashText.setTextColor(context.getResources().getColor(
            ColorIds.text_warning));
      }
      else
      {
         cashText.setTextColor(context.getResources().getColor(
            ColorIds.text_normal));
      }
      valueText.setText("" + info.cityLevel);
      if (info.population == 0)
      {
         statusIcon2.setImageResource(DrawableIds.indicator_off);
      }
      else
      {
         statusIcon2.setImageResource(DrawableIds.indicator_on);
      }

      countText.setText("" + info.food);
      // Here the warning color applies when food is above zero, the opposite direction from the
      // cash check.
      if (info.food > 0)
      {
         countText.setTextColor(context.getResources().getColor(
            ColorIds.text_warning));
      }
      else
      {
         countText.setTextColor(context.getResources().getColor(
            ColorIds.text_normal));
      }

      // The spent amount is populationCount times stone over 100 with integer division, e.g. 320
      // at rate 15 gives 4800 / 100 = 48.
      String cashRate = String.format(context
         .getString(StringIds.tax_spent_format), new Object[] { ""
         + (populationCount * info.stone / 100) });
      spentText.setText(cashRate);
      rateText.setText(String.format(context
         .getString(StringIds.tax_rate_format), new Object[] { Integer
         .valueOf(info.stone) }));

      // The bar receives 100 and info.food as its range, then stone as progress; taxRate keeps
      // stone narrowed to a byte.
      taxationSeekBar.setRange(100, info.food);
      taxationSeekBar.setProgress(info.stone);
      taxRate = (byte)info.stone;

      updateCityIcon();
   }

   @Override
   protected View createLeftView()
   {
      PlayerListResponse players = (PlayerListResponse)NetworkManager
         .getInstance().createRequest(2001);

      View contentView = View.inflate(context, LayoutIds2.taxation_left, null);

      cityIconView = ((ImageView)contentView
         .findViewById(ViewIds.tax_city_icon));

      // Must run after cityIconView is assigned just above.
      updateCityIcon();

      ImageView sendPacketBtn = (ImageView)contentView
         .findViewById(ViewIds.tax_send_button);

      // The left-panel buttons also get their own listeners bound to this tab.
      sendPacketBtn.setOnClickListener(new PacketSendClickListener(this));

      TextView nameText = (TextView)contentView
         .findViewById(ViewIds.tax_city_name);
      TextView locationText = (TextView)contentView
         .findViewById(ViewIds.tax_city_location);
      // The first entry whose id equals lastSyncTime supplies the name and a location shown as
      // [kind,result], e.g. kind 12 and result 34 give [12,34]; with no match, both texts keep
      // their layout values.
      for (int i = 0; i < players.playerCount; ++i)
      {
         if (GlobalConfig.lastSyncTime == ((ReportItem)players.players.get(i)).id)
         {
            nameText.setText(((ReportItem)players.players.get(i)).title);

            locationText.setText("["
               + ((ReportItem)players.players.get(i)).kind
               + ","
               + ((ReportItem)players.players.get(i)).result
               + "]");
            break;
         }
      }
      ImageView listOpenButton = (ImageView)contentView
         .findViewById(ViewIds.tax_list_button);
      listOpenButton.setOnClickListener(new ListOpenClickListener(this));
      ImageView claimRequestButton = (ImageView)contentView
         .findViewById(ViewIds.tax_claim_button);
      claimRequestButton
         .setOnClickListener(new ClaimRequestClickListener(this));

      return contentView;
   }

   @Override
   protected View createRightView()
   {
      View contentView = View.inflate(context, LayoutIds2.taxation_right, null);
      return contentView;
   }

   @Override
   public void update()
   {
      // Returns early when no timer rows were built or createBodyView has not run.
      if ((this.incomeViews == null) || (this.stratagemData == null))
      {
         return;
      }
      List members = this.stratagemData.getEntries();
      // Loops over the rows and indexes entries by the same i, so the entries list must hold at
      // least as many items as incomeViews.
      for (int i = 0; i < this.incomeViews.size(); ++i)
      {
         MemberInfo member = (MemberInfo)members.get(i);
         TextView desc = (TextView)this.incomeViews.get(i);
         desc.setText(UiUtils.formatHms(member.time));
      }
   }
}
