/*
 * Shows the stock, capacity and income breakdown of one resource category and picks one of three
 * layouts from the category. Below 4 it shows a full resource breakdown, and 4 shows an alternate
 * breakdown that uses the city status response and buff entry 2. 5 shows an officer summary with a
 * collect and recruit footer. createBody looks up and caches the body's text views, then fills
 * them from ResourceManager. The tab registers with TickScheduler for resourceUpdate ticks; each
 * tick runs onResume, which refreshes ResourceManager and rewrites only the stock label. onHide
 * removes the registration.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.CityStatusResponse;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.state.BuffManager;
import com.belleria.war2victory.game.state.ResourceDetail;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.util.UiUtils;

import java.util.Observable;
import java.util.Observer;

public final class EconomyTab extends TwinPanelWindow implements Observer {

  /**
   * Seven labels of the category 4 body, in the order stock, capacity, base, income, buff bonus,
   * buff percent and net income; filled in createBody.
   */
  private TextView[] altValues;

  private ImageView altIcon;

  private Button collectButton;

  private Button recruitButton;

  /**
   * The object NetworkManager returns for protocol 2003; its taxRate, wallLevel and academyLevel
   * fields feed the category 4 and 5 views.
   */
  private final CityStatusResponse cityInfo = (CityStatusResponse) NetworkManager.getInstance()
      .createRequest(2003);

  /**
   * Fourteen labels of the resource body for categories below 4, built once in createBody; the
   * fill code relies on the index order set there.
   */
  private TextView[] cityValues;

  private ImageView cityIcon;

  private ImageView statusIcon;

  /**
   * Counts onResume calls; once it passes 30 it goes back to 0, so it stays in the range 0 to 30.
   */
  private int refreshCount;

  /**
   * Indexes ResourceIds.resourceNames and ResourceIds.resourceKeys, so it must be a valid index into
   * both.
   */
  private final int category;

  /**
   * Stock, capacity and base labels of the officer body; index 2 is the one drawn in the highlight
   * color when positive.
   */
  private TextView[] officerValues;

  private ImageView headerIcon;

  public EconomyTab(Context context,
                    PopupView parent,
                    int category)
  {
    super(context, parent);
    this.category = category;
    // The title comes from resourceNames, so a category outside that array throws here before any
    // view is built.
    this.setTitleRes(ResourceIds.resourceNames[category]);
    TickScheduler.getInstance().registerObserver(StateCodes.resourceUpdate, this);
    this.onCreateContentView();
  }

  @Override
  protected final View createLeftView() {
    View view = View.inflate(this.getContext(), LayoutIds2.economyHeader, null);
    TextView icon = (TextView) view.findViewById(ViewIds.headerLabel);
    TextView label = (TextView) view.findViewById(ViewIds.titleLabel);

    // Categories below 4 and category 4 label the header with different strings. Any higher
    // category hides the header row instead, since visibility 4 is View.INVISIBLE.
    if (this.category < 4) {
      icon.setText(StringIds.economyHeaderResource);
    } else if (this.category == 4) {
      icon.setText(StringIds.economyHeaderAlt);
    } else {
      view.findViewById(ViewIds.headerRow).setVisibility(4);
    }
    label.setText(ResourceIds.resourceNames[this.category]);

    return view;
  }

  @Override
  protected final View createRightView() {
    // Same split as the header: below 4 gets the resource body, 4 the alternate body, and every
    // category of 5 or above the officer body.
    if (this.category < 4) {
      return View.inflate(this.getContext(), LayoutIds2.economyResourceBody, null);
    }
    else if (this.category == 4) {
      return View.inflate(this.getContext(), LayoutIds2.economyAltBody, null);
    }
    return View.inflate(this.getContext(), LayoutIds2.economyOfficerBody, null);
  }

  @Override
  public final void onResume() {
    // Refreshes the manager before reading so the stock shown is current; every resourceUpdate
    // tick takes this path through update.
    ResourceManager manager = ResourceManager.getInstance();
    manager.refresh();
    long stock = manager.getStock(this.category);
    TextView label;
    // Only label 0 of the matching array, the stock, is rewritten here; the rest of the breakdown
    // keeps the values from the last createBody.
    if (this.category >= 0 && this.category < 4) {
      label = this.cityValues[0];
    } else if (this.category == 4) {
      label = this.altValues[0];
    } else {
      label = this.officerValues[0];
    }
    label.setText(UiUtils.formatNumber(stock));
    // For example, from 30 the increment gives 31, which is above 30, so the count resets to 0.
    this.refreshCount += 1;
    if (this.refreshCount > 30) {
      this.refreshCount = 0;
    }
  }

  @Override
  public final View createBody() {
    View view = super.createBody();
    Context context = this.getContext();
    ResourceManager manager = ResourceManager.getInstance();
    // Colors for non-negative and negative amounts, resolved once and shared by all three
    // branches.
    int positiveColor = context.getResources().getColor(ColorIds.normalText);
    int negativeColor = context.getResources().getColor(ColorIds.negativeText);

    if (this.category < 4) {
      // Icon and labels are looked up only on the first call; later calls reuse the cached
      // references.
      if (this.cityIcon == null) {
        this.cityIcon = (ImageView) view.findViewById(ViewIds.resourceIcon);
      }
      ImageLoader.showImage(ResourceIds.resourceKeys[this.category],
          ImageCategory.other, this.cityIcon);

      if (this.cityValues == null) {
        this.cityValues = new TextView[] {
            (TextView) view.findViewById(ViewIds.stockText),
            (TextView) view.findViewById(ViewIds.capacityText),
            (TextView) view.findViewById(ViewIds.baseText),
            (TextView) view.findViewById(ViewIds.incomeText),
            (TextView) view.findViewById(ViewIds.bonusText),
            (TextView) view.findViewById(ViewIds.bonusPercentText),
            (TextView) view.findViewById(ViewIds.taxText),
            (TextView) view.findViewById(ViewIds.taxPercentText),
            (TextView) view.findViewById(ViewIds.upkeepText),
            (TextView) view.findViewById(ViewIds.upkeepPercentText),
            (TextView) view.findViewById(ViewIds.extraText),
            (TextView) view.findViewById(ViewIds.extraPercentText),
            (TextView) view.findViewById(ViewIds.stockLimitText),
            (TextView) view.findViewById(ViewIds.netIncomeText),
        };
      }

      long stock = manager.getStock(this.category);
      this.cityValues[0].setText(UiUtils.formatNumber(stock));
      // A stock of 0 counts as positive here; only values below zero get the negative color.
      if (stock < 0) {
        this.cityValues[0].setTextColor(negativeColor);
      } else {
        this.cityValues[0].setTextColor(positiveColor);
      }
      this.cityValues[1].setText(UiUtils.formatNumber(manager.getCapacity(this.category)));

      long base = manager.getBase(this.category);
      this.cityValues[2].setText(UiUtils.formatNumber(base));
      if (base < 0) {
        this.cityValues[2].setTextColor(negativeColor);
      } else {
        this.cityValues[2].setTextColor(positiveColor);
      }

      // detail carries the per-source amounts and percentages; each amount goes to an even index
      // from 4 and its percent to the next odd index.
      ResourceDetail detail = manager.getDetail(this.category);
      // Income (flatBonus) always gets a leading plus. The other detail amounts are shown as formatted.
      this.cityValues[3].setText("+" + UiUtils.formatNumber(detail.flatBonus));
      this.cityValues[4].setText(UiUtils.formatNumber(detail.primaryAmount));
      // A primaryPercent of 15 shows as " (15%)"; the leading space separates it from the amount.
      this.cityValues[5].setText(" (" + detail.primaryPercent + "%)");
      this.cityValues[6].setText(UiUtils.formatNumber(detail.secondaryAmount));
      this.cityValues[7].setText(" (" + detail.secondaryPercent + "%)");
      this.cityValues[8].setText(UiUtils.formatNumber(detail.tertiaryAmount));
      this.cityValues[9].setText(" (" + detail.tertiaryPercent + "%)");
      this.cityValues[10].setText(UiUtils.formatNumber(detail.vipAmount));
      this.cityValues[11].setText(" (" + detail.vipPercent + "%)");

      // Only category 0 shows the stock limit and makes both its label and its row visible; the
      // others remove both from the layout with GONE.
      if (this.category == 0) {
        this.cityValues[12].setText(UiUtils.formatNumber(manager.stockLimit));
        this.cityValues[12].setVisibility(View.VISIBLE);
      (view.findViewById(ViewIds.stockLimitRow)).setVisibility(View.VISIBLE);
      } else {
        this.cityValues[12].setVisibility(View.GONE);
        (view.findViewById(ViewIds.stockLimitRow)).setVisibility(View.GONE);
      }

      // computeIncome gives the net income shown last; a negative result is drawn in the negative
      // color, and zero in the positive one.
      long income = manager.computeIncome(this.category);
      this.cityValues[13].setText(UiUtils.formatNumber(income));
      if (income < 0) {
        this.cityValues[13].setTextColor(negativeColor);
      } else {
        this.cityValues[13].setTextColor(positiveColor);
      }
    } else if (this.category == 4) {
      if (this.altIcon == null) {
        this.altIcon = (ImageView) view.findViewById(ViewIds.resourceIcon);
      }
      ImageLoader.showImage(ResourceIds.resourceKeys[this.category],
          ImageCategory.other, this.altIcon);

      if (this.altValues == null) {
        this.altValues = new TextView[7];
        this.altValues[0] = (TextView) view.findViewById(ViewIds.stockText);
        this.altValues[1] = (TextView) view.findViewById(ViewIds.capacityText);
        this.altValues[2] = (TextView) view.findViewById(ViewIds.baseText);
        this.altValues[3] = (TextView) view.findViewById(ViewIds.incomeText);
        this.altValues[4] = (TextView) view.findViewById(ViewIds.buffBonusText);
        this.altValues[5] = (TextView) view.findViewById(ViewIds.buffPercentText);
        this.altValues[6] = (TextView) view.findViewById(ViewIds.netIncomeText);
      }

      long stock = manager.getStock(this.category);
      this.altValues[0].setText(UiUtils.formatNumber(stock));
      if (stock < 0) {
        this.altValues[0].setTextColor(negativeColor);
      } else {
        this.altValues[0].setTextColor(positiveColor);
      }
      this.altValues[1].setText(UiUtils.formatNumber(manager.getCapacity(this.category)));

      long base = manager.getBase(this.category);
      this.altValues[2].setText(UiUtils.formatNumber(base));
      if (this.cityInfo.taxRate < 0) {
        this.altValues[2].setTextColor(negativeColor);
      } else {
        this.altValues[2].setTextColor(positiveColor);
      }
      this.altValues[3].setText("-" + UiUtils.formatNumber(this.cityInfo.wallLevel));
      this.altValues[3].setTextColor(negativeColor);
      int bonusValue = 0;
      int bonusPercent = 0;
      BuffManager buffManager = BuffManager.getInstance();
      // An active buff adds a quarter of the tax rate
      if (buffManager.getEntry(2).isRunning()) {
        // Integer division truncates: a taxRate of 10 gives a bonus of 2, and any rate from 0 to 3
        // gives 0. Without the buff both values stay 0.
        bonusValue = this.cityInfo.taxRate / 4;
        bonusPercent = 25;
      }
      this.altValues[4].setText(UiUtils.formatNumber(bonusValue));
      // Unlike the resource body, this percent has no leading space, so 25 shows as (25%).
      this.altValues[5].setText("(" + bonusPercent + "%)");

      long income = manager.computeIncome(this.category);
      this.altValues[6].setText(String.valueOf(income));
      if (income < 0) {
        this.altValues[6].setTextColor(negativeColor);
      } else {
        this.altValues[6].setTextColor(positiveColor);
      }
    } else if (this.category == 5) {
      // Category 5 binds the officer body; any category above 5 gets no values bound.
      this.bindOfficerRow(view, manager, positiveColor, negativeColor);
    }

    return view;
  }

  /**
   * Fills the officer body with stock from stockF, the category's capacity and senaryRate, then
   * sets the status icon from academyLevel.
   */
  private void bindOfficerRow(View view,
                              ResourceManager manager,
                              int positiveColor,
                              int negativeColor)
  {

    if (this.headerIcon == null) {
      this.headerIcon = (ImageView) view.findViewById(ViewIds.resourceIcon);
    }
    ImageLoader.showImage(ResourceIds.resourceKeys[this.category],
        ImageCategory.other, this.headerIcon);

    if (this.officerValues == null) {
      this.officerValues = new TextView[3];
      this.officerValues[0] = (TextView) view.findViewById(ViewIds.stockText);
      this.officerValues[1] = (TextView) view.findViewById(ViewIds.capacityText);
      this.officerValues[2] = (TextView) view.findViewById(ViewIds.baseText);

    }
    // values holds the same three numbers as the labels so the loop below can color them by index.
    long[] values = new long[3];
    values[0] = manager.stockF;
    values[1] = manager.getCapacity(this.category);
    values[2] = manager.senaryRate;
    this.officerValues[0].setText(UiUtils.formatNumber(manager.stockF));
    this.officerValues[1].setText(UiUtils.formatNumber(manager.getCapacity(this.category)));
    this.officerValues[2].setText(UiUtils.formatNumber(manager.senaryRate));
    for (int i = 0; i < this.officerValues.length; ++i) {
      this.officerValues[i].setText(UiUtils.formatNumber(values[i]));
      // Here zero counts as negative: a senaryRate of 0 is drawn in the negative color. A value of
      // 5 at index 2 gets the highlight color, and 5 at index 0 or 1 gets the normal one.
      if (values[i] <= 0) {
        this.officerValues[i].setTextColor(negativeColor);
      } else if (i == 2) {
        this.officerValues[i].setTextColor(this.getContext()
            .getResources().getColor(ColorIds.highlightText));
      } else {
        this.officerValues[i].setTextColor(positiveColor);
      }
    }

    if (this.statusIcon == null) {
      this.statusIcon = (ImageView) view.findViewById(ViewIds.statusIcon);
    }
    // A positive academyLevel selects the active status image; 0 or below selects the inactive
    // one.
    if (this.cityInfo.academyLevel > 0) {
      this.statusIcon.setImageBitmap(ImageLoader.loadResource(DrawableIds.statusActive));
    } else {
      this.statusIcon.setImageBitmap(ImageLoader.loadResource(DrawableIds.statusInactive));
    }
  }

  @Override
  public final View createFooter() {
    View view = null;

    // Only category 5 has a footer; every other category returns null.
    if (this.category == 5) {
      view = View.inflate(this.getContext(), LayoutIds2.economyFooter, null);
      // Listeners are attached once: collect opens a HarvestPanel, and recruit sends protocol 8007
      // and opens an ExchangePanel on success.
      if (this.collectButton == null) {
        this.collectButton = (Button) view.findViewById(ViewIds.collectButton);
        this.collectButton.setOnClickListener(new CollectClickListener(this));
      }

      if (this.recruitButton == null) {
        this.recruitButton = (Button) view.findViewById(ViewIds.recruitButton);
        this.recruitButton.setOnClickListener(new SendRequestClickListener(this));
      }
    }

    return view;
  }

  @Override
  public final void onHide() {
    // Stops the resourceUpdate ticks registered in the constructor, so update no longer reaches
    // this tab.
    TickScheduler.getInstance().deleteObserver(this);
  }

  @Override
  public final void update(Observable observable, Object data) {
    // The observable and data arguments are ignored; any notification triggers the same refresh as
    // onResume.
    this.onResume();
  }
}
