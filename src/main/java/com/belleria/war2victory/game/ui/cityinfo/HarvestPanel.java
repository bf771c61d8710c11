/*
 * A two-panel window that offers to collect part of the category 5 resource. updateAmount computes
 * the amount from ResourceManager and writes it and a total to the body labels, both on
 * construction and on each resume. The footer button's HarvestClickListener turns that amount into
 * an order and hands it to applyTo.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.protocol.message.PacketHandler;
import com.belleria.war2victory.game.protocol.message.StatusMessage;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.util.UiUtils;

public final class HarvestPanel extends TwinPanelWindow {

  private TextView amountLabel;

  private final byte kind = (byte) 2;

  /**
   * Set by HarvestClickListener just before applyTo; null until the first click.
   */
  StatusMessage order;

  int amount;

  private TextView totalLabel;

  public HarvestPanel(Context context, PopupView parent) {
    super(context, parent);
    this.setTitleRes(StringIds.harvestTitle);
    this.onCreateContentView();
    // Runs after onCreateContentView because it writes to the labels that createRightView looks
    // up.
    this.updateAmount();
  }

  @Override
  protected final View createLeftView() {
    return View.inflate(this.getContext(), LayoutIds2.harvestHeader, null);
  }

  @Override
  protected final View createRightView() {
    View view = View.inflate(this.getContext(), LayoutIds2.harvestBody, null);
    this.amountLabel = (TextView) view.findViewById(ViewIds.amountText);
    this.totalLabel = (TextView) view.findViewById(ViewIds.totalText);
    return view;
  }

  @Override
  public final View createFooter() {
    View view = View.inflate(this.getContext(), LayoutIds2.harvestFooter, null);
    Button button = (Button) view.findViewById(ViewIds.harvestButton);
    button.setText(StringIds.harvestTitle);
    button.setOnClickListener(new HarvestClickListener(this));
    return view;
  }

  @Override
  public final void onHide() {
  }

  @Override
  public final void onResume() {
    this.updateAmount();
  }

  private void updateAmount() {
    ResourceManager resourceManager = ResourceManager.getInstance();
    long stock = resourceManager.getStock(5);
    long available = resourceManager.getCapacity(5) - stock;
    // At most a tenth of the current stock, never beyond the free capacity
    long limit = (stock / 10);
    // For example, with stock 500 and capacity 520 the free space is 20 and a tenth is 50, so
    // amount is 20. With capacity 600 the free space is 100, so amount is 50.
    this.amount = available <= limit ? (int) available : (int) limit;
    // Free space is negative when stock exceeds capacity, so the amount is clamped to 0.
    if (this.amount < 0) {
      this.amount = 0;
    }
    this.amountLabel.setText("   +" + UiUtils.formatNumber(this.amount));
    this.totalLabel.setText(UiUtils.formatNumber(stock * 10));
  }

  public final void applyTo(PacketHandler handler) {
    handler.handle(this.order);
  }
}
